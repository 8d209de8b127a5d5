/*
 * Flags a player whose average movement per position packet leaves a remainder modulo 0.1 that 0.1
 * divides almost exactly, counting hits in a buffer before failing. Each call to handle derives
 * separate keys from the incoming key for the packet, exemption, buffer and fail calls.
 * Non-position packets, bypassing players, raised walk speed, strong speed effects and listed
 * exempt states end the check early. The failure message uses strings, which the static
 * initializer fills once when the class loads.
 */
package me.frep.vulcan.spigot.check.impl.movement.motion;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Motion", type = 'E', complexType = "Modulo",
        description = "Impossible movement values.", experimental = false)
public class MotionE extends AbstractCheck {
    public MotionE(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;
        if (!packet.isPosition(new Object[]{packetKey})) {
            return;
        }
        if (this.isBypassing(new Object[0])) {
            return;
        }
        final double walkSpeed = data.getPlayer(new Object[0]).getWalkSpeed();
        if (walkSpeed > 0.25) {
            return;
        }
        if (data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) > 3) {
            return;
        }
        final double average = data.getPositionProcessor(new Object[0]).getAverageDelta(new Object[0]);
        // Worked example: an average near 0.125 leaves about 0.025 after % 0.1, and 0.1 % 0.025 is
        // near zero, so the test below passes. An exact multiple of 0.1 gives an inner remainder
        // of zero, so this value is NaN and never compares below 1.0E-8.
        final double modulo = 0.1 % (average % 0.1);
        boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.TELEPORT, ExemptType.RIPTIDE, ExemptType.GLIDING, ExemptType.STAIRS, ExemptType.VELOCITY, ExemptType.JOINED, ExemptType.FLIGHT, ExemptType.CREATIVE, ExemptType.VEHICLE, ExemptType.WORLD_CHANGE, ExemptType.DOLPHINS_GRACE, ExemptType.SOUL_SPEED, ExemptType.SLIME, ExemptType.HONEY, ExemptType.DEATH, ExemptType.RIPTIDE, ExemptType.SLEEPING, ExemptType.LEVITATION, ExemptType.LIQUID, ExemptType.ANVIL, ExemptType.SERVER_POSITION, ExemptType.PISTON, ExemptType.WEB}});
        if (average > 0.11 && modulo < 1.0E-8 && !exempt) {
            // A single suspicious packet is not enough; the buffer has to climb past maxBuffer
            // first.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                fail(new Object[]{failKey, strings[0] + average + strings[1] + modulo});
            }
        } else {
            // Exempt players and normal packets both take this branch, so the buffer drains
            // between suspicious packets.
            decreaseBuffer(new Object[0]);
        }
    }

    private static final String[] strings;

    // Decodes the message parts: segments are xor-ed with 61 and a key cycling every seven characters
    static {
        // Entries are filled in order through count, so the array length caps how many segments
        // can be stored.
        String[] decoded = {"", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char segmentLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] charArray = encoded.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 54;
                        break;
                    case 2:
                        key = 30;
                        break;
                    case 3:
                        key = 8;
                        break;
                    case 4:
                        key = 126;
                        break;
                    case 5:
                        key = 100;
                        break;
                    default:
                        key = 60;
                        break;
                }
                if (index < charArray.length) charArray[index] = (char) (charArray[index] ^ (61 ^ key));
                index++;
            } while (index < charArray.length);
            decoded[count++] = new String(charArray).intern();
            // Each segment after the first is preceded by one character giving its length, read
            // here before the next pass.
            if ((offset += segmentLength) < encodedLength) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    private static RuntimeException passThrough(RuntimeException ex) {
        return ex;
    }
}

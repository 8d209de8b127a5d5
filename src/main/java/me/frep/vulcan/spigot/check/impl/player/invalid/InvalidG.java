/*
 * Flags horizontal movement that is too fast for a player, reading a key and a packet per call.
 * The key's sign and the array from InvalidJ pick one of several paths. The main path compares
 * this tick's XZ distance against a base speed limit, raised by any velocity the player has taken.
 * Speeding raises a buffer inherited from AbstractCheck, and a fail is reported only once that
 * buffer passes maxBuffer. In-bound movement decays the buffer.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Invalid", type = 'G', complexType = "Invalid X/Z movement", description = "Impossible X/Z change.")
public class InvalidG extends AbstractCheck {
    /**
     * The two text pieces placed around deltaXZ in the fail message; the current distance goes
     * between them, and lastDeltaXZ goes at the end.
     */
    private static final String[] MESSAGE_PARTS;

    static {
        // Decodes length-prefixed chunks of the encoded text into the message parts
        String[] decoded = {"", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The XOR mask cycles over seven values by character position, so each chunk is
                // decoded with a repeating pattern that starts again at index zero.
                switch (index % 7) {
                    case 0:
                        mask = 109;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 32;
                        break;
                    default:
                        mask = 85;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (63 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // After each chunk, the character at the new offset gives the next chunk's length,
            // until the offset reaches the end of the encoded text.
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
            } else {
                break;
            }
        }
        MESSAGE_PARTS = decoded;
    }

    public InvalidG(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each call below is given its own key, made by XORing the incoming key with a fixed
        // constant.
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long speedKey = key ^ 0x24cc193d454dL;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;
        // The key and this array steer the flow; the regular check runs with a positive key and the array present
        final String[] flags = InvalidJ.getFlowKey();
        if (flags != null) {
            // With the array present, only position packets that are not part of a teleport are
            // measured.
            if (!packet.isPosition(new Object[]{packetKey}) || this.isTeleporting(new Object[0])) {
                return;
            }
        } else if (packet.isPosition(new Object[]{packetKey})) {
            return;
        }
        final double deltaXZ = this.data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        double maxSpeed = PlayerUtil.getBaseSpeed(new Object[]{speedKey, this.data, 1.0F});
        final boolean velocityExempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.VELOCITY}});
        boolean generalExempt = false;
        if (flags != null) {
            if (velocityExempt) {
                // When exempt for velocity, the limit grows by the horizontal velocity; a base of
                // 0.3 plus velocity 0.2 allows 0.5 before the buffer moves.
                maxSpeed += this.data.getVelocityProcessor(new Object[0]).getVelocityXZ(new Object[0]);
            }
            generalExempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.JOINED, ExemptType.HIGH_FLY_SPEED, ExemptType.DOLPHINS_GRACE,
                    ExemptType.FISHING_ROD, ExemptType.ATTRIBUTE_MODIFIER, ExemptType.ELYTRA, ExemptType.GLIDING,
                    ExemptType.RIPTIDE, ExemptType.VEHICLE, ExemptType.ENDER_PEARL, ExemptType.CHORUS_FRUIT,
                    ExemptType.SLIME, ExemptType.AROUND_SLIME}});
        }
        boolean flightExempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FLIGHT}});
        if (flags != null) {
            // With the array present, a negative key inverts the flight exemption. A positive key
            // keeps it only while the position processor reports the player as not flying.
            flightExempt = key < 0L
                    ? !flightExempt
                    : flightExempt && !this.data.getPositionProcessor(new Object[0]).isFlying(new Object[0]);
        }
        // A fly speed above 0.11 skips the speed comparison and only decays the buffer.
        final boolean highFlySpeed = this.data.getPositionProcessor(new Object[0]).getFlySpeed(new Object[0]) > 0.11F;
        if (flags == null) {
            if (!flightExempt) {
                return;
            }
            this.fail(new Object[]{failKey, MESSAGE_PARTS[0] + deltaXZ + MESSAGE_PARTS[1]
                    + this.data.getPositionProcessor(new Object[0]).getLastDeltaXZ(new Object[0])});
            if (key > 0L) {
                this.decayBuffer(new Object[0]);
            }
            return;
        }
        if (key < 0L) {
            if (flightExempt) {
                this.decayBuffer(new Object[0]);
                return;
            }
            this.fail(flags);
            return;
        }
        // For a positive key, the check is skipped unless flightExempt still holds and no listed
        // general exemption applies.
        final boolean exempt = key > 0L ? !flightExempt || generalExempt : flightExempt;
        // A skip, a distance at or under the limit, or a high fly speed each lower the buffer
        // instead of raising it.
        if (exempt || !(deltaXZ > maxSpeed) || highFlySpeed) {
            this.decayBuffer(new Object[0]);
            return;
        }
        // One fast tick alone does not fail. The buffer has to climb past maxBuffer across
        // repeated fast ticks that are not offset by decays.
        if (this.increaseBuffer(new Object[]{bufferKey}) > this.maxBuffer) {
            this.fail(new Object[]{failKey, MESSAGE_PARTS[0] + deltaXZ + MESSAGE_PARTS[1]
                    + this.data.getPositionProcessor(new Object[0]).getLastDeltaXZ(new Object[0])});
        }
    }
}

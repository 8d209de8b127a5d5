/*
 * Flags upward elytra movement whose vertical step passes a height limit, judged only on position
 * packets. handle derives per-call keys by XORing the incoming key with fixed constants and passes
 * them to the packet, exemption, buffer and fail calls. ElytraM's shared state and the sign of the
 * key choose which branches run. With state 0 and a positive key, a gliding player fails the move
 * when deltaY passes the limit, pitch is above -20, no exemption applies, the player has at least
 * 200 air ticks and 50 ticks existed, and has at least 400 glide ticks. That raises the buffer,
 * failing past maxBuffer; any clearing condition lowers it.
 */
package me.frep.vulcan.spigot.check.impl.movement.elytra;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Elytra", type = 'L', description = "Moving up wrongly.", complexType = "Ascending")
public class ElytraL extends AbstractCheck {

    public ElytraL(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;

        // the shared state and the sign of the key select the evaluation path
        final int flow = ElytraM.getState();

        // Only position packets carry a deltaY to judge; any other packet returns before the
        // buffer changes.
        if(!packet.isPosition(new Object[]{packetKey})) return;

        // With flow 0, bypassing players are skipped and a non-negative key also requires gliding;
        // with any other flow neither gate applies.
        if (flow == 0) {
            if (isBypassing(new Object[0])) return;
            if (key >= 0L && !playerData.getActionProcessor(new Object[0]).isGliding(new Object[0])) return;
        }

        double deltaY = playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        float pitch = playerData.getRotationProcessor(new Object[0]).getPitch(new Object[0]);

        int exempt;
        if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.DRAGON_DAMAGE, ExemptType.EXPLOSION, ExemptType.FIREWORK, ExemptType.TELEPORT, ExemptType.FISHING_ROD, ExemptType.RIPTIDE, ExemptType.BUBBLE_COLUMN, ExemptType.LIQUID, ExemptType.SLIME, ExemptType.PISTON, ExemptType.BUKKIT_VELOCITY, ExemptType.WORLD_CHANGE, ExemptType.SWIMMING, ExemptType.BED, ExemptType.LEVITATION, ExemptType.FLIGHT}})) {
            exempt = 1;
        } else if (flow != 0) {
            exempt = 0;
        } else {
            // With a non-positive key exempt keeps the raw air tick count.
            exempt = playerData.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
            // For a positive key the count becomes a flag: 1 under 200 air ticks or under 50 ticks
            // existed, so short flights and fresh joins are not judged.
            if (key > 0L) {
                exempt = exempt < 200 || playerData.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 50 ? 1 : 0;
            }
        }

        // Each boost level adds 0.1 to the limit, so level 2 gives 1.45 + 0.2 = 1.65.
        double heightLimit = 1.45;
        int glideTicks;

        final int boostLevel = playerData.getActionProcessor(new Object[0]).getBoostLevel(new Object[0]);
        // With nonzero flow the boost level stands in for glideTicks and the limit stays at 1.45.
        if (flow != 0) {
            glideTicks = boostLevel;
        } else {
            if (boostLevel > 0) {
                heightLimit += playerData.getActionProcessor(new Object[0]).getBoostLevel(new Object[0]) * 0.1;
            }
            glideTicks = playerData.getPositionProcessor(new Object[0]).getGlideTicks(new Object[0]);
        }

        int earlyGlide;
        // On the main path earlyGlide is 1 below 400 glide ticks, sparing the start of a glide; a
        // non-positive key compares glideTicks with flow instead.
        if (key > 0L) {
            earlyGlide = flow == 0 ? (glideTicks < 400 ? 1 : 0) : glideTicks;
        } else {
            earlyGlide = glideTicks < flow ? 1 : 0;
        }

        int invalid;
        if (flow != 0) {
            // A three-way sign: 1 above the limit, 0 exactly at it, -1 below; only 1 later reaches
            // fail.
            invalid = deltaY > heightLimit ? 1 : deltaY == heightLimit ? 0 : -1;
        } else if (key > 0L) {
            // Example: limit 1.65, deltaY 1.7 and pitch -10 give 1; the same move with pitch -30
            // gives 0.
            invalid = deltaY > heightLimit && pitch > -20.0F ? 1 : 0;
        } else {
            invalid = deltaY > heightLimit ? 1 : 0;
        }

        int result = invalid;
        // Checks run as invalid, exempt, earlyGlide; on this path the first that clears the move
        // lowers the buffer and returns.
        if (key >= 0L && flow == 0) {
            if (result == 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            result = exempt;
            if (result != 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            result = earlyGlide;
        }

        if (flow == 0) {
            if (result != 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            // A positive key fails only once increaseBuffer returns more than maxBuffer; other
            // keys reach fail without the buffer.
            if (key > 0L && !(increaseBuffer(new Object[]{bufferKey}) > maxBuffer)) return;
        } else if (result <= 0) {
            return;
        }

        fail(new Object[]{failKey, parts[0] + deltaY + parts[1] + pitch + parts[2] + glideTicks});

        // With nonzero flow and a non-negative key the buffer is lowered after each fail.
        if (key >= 0L && flow != 0) {
            decreaseBuffer(new Object[0]);
        }
    }

    /**
     * Text fragments placed between the values in the fail message, filled once by the static
     * initializer.
     */
    private static final String[] parts;

    // decodes the message parts from the segmented string
    static {
        String[] decoded = {"", "", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char segmentLength = (char) encodedLength;
        int offset = -1;
        // Each segment's length is the char stored just before it; offset starts at -1 so the
        // first substring begins at 0.
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Each char is XORed with 92 XOR a mask picked by its index mod 7, so the masks
                // repeat every seven chars.
                switch (index % 7) {
                    case 0:
                        mask = 98;
                        break;
                    case 1:
                        mask = 22;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 106;
                        break;
                    case 4:
                        mask = 126;
                        break;
                    case 5:
                        mask = 115;
                        break;
                    default:
                        mask = 86;
                        break;
                }

                if (index < chars.length) chars[index] = (char) (chars[index] ^ (92 ^ mask));
                index++;
            } while (index < chars.length);

            // Segments fill parts in order; once offset passes the end the array is published and
            // the loop stops.
            decoded[count++] = new String(chars).intern();
            offset += segmentLength;
            if (offset < encodedLength) {
                segmentLength = encoded.charAt(offset);
            } else {
                parts = decoded;
                break;
            }
        }
    }
}

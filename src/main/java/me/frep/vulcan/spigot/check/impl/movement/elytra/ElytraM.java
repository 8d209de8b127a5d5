/*
 * Flags elytra ascension whose vertical step fits a 0.01 grid too closely, judged on position
 * packets. It also owns the static state ElytraL reads. checkState turns state 0 into flow 13 and
 * any other state into 0, so at state 0 both checks take their gated branch. On that branch with a
 * non-negative key, a gliding player moving more than 0.01 vertically is tested with 0.01 %
 * (deltaY % 0.01). A non-exempt remainder below 1e-8 raises the buffer, failing past maxBuffer,
 * while other results lower it.
 */
package me.frep.vulcan.spigot.check.impl.movement.elytra;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Elytra", type = 'M', description = "Invalid ascension pattern.", complexType = "Ascending")
public class ElytraM extends AbstractCheck {

    public ElytraM(PlayerData data) {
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
        final int flow = checkState();

        if(!packet.isPosition(new Object[]{packetKey})) return;

        // Only sizes the array passed to getPositionProcessor: flow for a negative key, otherwise
        // 0.
        int argumentCount = 0;
        if (flow != 0) {
            if (isBypassing(new Object[0])) return;
            if (key < 0L) {
                argumentCount = flow;
            } else if (!playerData.getActionProcessor(new Object[0]).isGliding(new Object[0])) {
                return;
            }
        }

        double deltaY = playerData.getPositionProcessor(new Object[argumentCount]).getDeltaY(new Object[0]);

        double remainder = Math.abs(deltaY);

        if (key >= 0L) {
            if (flow == 0) {
                // With flow 0 the remainder is just |deltaY| modulo 0.01.
                remainder %= 0.01;
            } else {
                // Moves of 0.01 or less, or a NaN deltaY, return without touching the buffer.
                if (!(remainder > 0.01)) return;
                // Example: if deltaY % 0.01 is 0.005, 0.01 % 0.005 is 0, below 1e-8; if it is 0
                // the result is NaN, which is neither below nor equal to 1e-8 and so lands on 1.
                remainder = 0.01 % (deltaY % 0.01);
            }
        }

        // Any listed exemption makes exempt 1.
        int exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FLIGHT, ExemptType.SLIME, ExemptType.SLOW_FALLING, ExemptType.LEVITATION, ExemptType.LIQUID, ExemptType.BUBBLE_COLUMN, ExemptType.LIQUID, ExemptType.RIPTIDE, ExemptType.BUKKIT_VELOCITY}}) ? 1 : 0;

        // Three-way sign of the remainder against 1e-8: -1 below, 0 equal, 1 above.
        int result = remainder < 1e-08 ? -1 : remainder == 1e-08 ? 0 : 1;
        // Here only a remainder below 1e-8 goes on, and the exemption flag then becomes the
        // result.
        if (key >= 0L && flow != 0) {
            if (result >= 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            result = exempt;
        }

        // With flow 0 a positive result goes straight to fail without the buffer; otherwise a
        // nonzero result lowers the buffer and returns.
        if (flow == 0) {
            if (result <= 0) return;
        } else {
            if (result != 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            // A non-negative key fails only once increaseBuffer returns more than maxBuffer.
            if (key >= 0L && !(increaseBuffer(new Object[]{bufferKey}) > maxBuffer)) return;
        }

        fail(new Object[]{failKey, parts[0] + deltaY + parts[1] + remainder});

        // With a positive key and flow 0 the buffer is lowered after each fail.
        if (key > 0L && flow == 0) {
            decreaseBuffer(new Object[0]);
        }
    }

    /**
     * One value shared by every ElytraM instance and read by ElytraL through getState.
     */
    private static int state;

    public static void setState(int newState) {
        state = newState;
    }

    public static int getState() {
        return state;
    }

    // 13 while the shared state is 0, otherwise 0
    public static int checkState() {
        int state = getState();

        if (state != 0) {
            return 0;
        }

        return 13;
    }

    private static final String[] parts;

    // decodes the message parts from the segmented string
    static {
        String[] decoded = {"", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        // Sets the shared state before any handle runs, so checkState yields 13 until setState
        // changes it.
        setState(0);
        char segmentLength = (char) encodedLength;
        int offset = -1;

        while (true) {
            ++offset;
            // Segments are read as in ElytraL, each preceded by its length char.
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 59;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 10;
                        break;
                }

                // Each char is XORed with 90 XOR a mask picked by its index mod 7.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (90 ^ mask));
                ++index;
            } while (index < chars.length);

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

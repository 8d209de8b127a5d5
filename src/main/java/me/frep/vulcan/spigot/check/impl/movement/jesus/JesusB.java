/*
 * Flags a player whose vertical speed in liquid suddenly drops almost to zero after a larger
 * vertical move, using a buffer so that a single sample does not fail the check. Each position
 * packet runs the same chain: the exemptions are gathered, then a series of comparisons is carried
 * in one `state` variable, and finally the buffer is either raised, possibly failing the check, or
 * lowered. Which steps run depends on the sign of the incoming key and on
 * `JesusE.isInitialized()`. With a positive key and initialization done, a sample counts only when
 * the player is in liquid, not exempt, moving less than 0.015 vertically, and had a previous
 * vertical change above the threshold.
 */
package me.frep.vulcan.spigot.check.impl.movement.jesus;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Jesus", type = 'B', complexType = "Motion", description = "Invalid Y-change in water.")
public class JesusB extends AbstractCheck {


    public JesusB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        Packet packet = (Packet) args[1];

        // Each downstream call gets its own key, derived by XOR from the one passed into this
        // handler.
        long failKey = key ^ 0x35706b63828cL;
        long packetKey = key ^ 0x2b6f6a4c2a79L;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;

        boolean initialized = JesusE.isInitialized();

        if (packet.isPosition(new Object[]{packetKey})) {
            double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
            double lastDeltaY = data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]);

            boolean inLiquid = data.getPositionProcessor(new Object[0]).isInLiquid(new Object[0]);

            // Any one of these conditions exempts the sample from the check.
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.LILY_PAD, ExemptType.STAIRS, ExemptType.SLAB, ExemptType.CAMPFIRE, ExemptType.CARPET, ExemptType.END_ROD, ExemptType.FENCE, ExemptType.BOAT, ExemptType.CANCELLED_PLACE, ExemptType.CHAIN, ExemptType.SNOW, ExemptType.SWIMMING_JESUS, ExemptType.BED, ExemptType.TRAPDOOR, ExemptType.BOAT, ExemptType.FULLY_SUBMERGED, ExemptType.BUBBLE_COLUMN, ExemptType.VELOCITY, ExemptType.DEPTH_STRIDER, ExemptType.DOLPHINS_GRACE, ExemptType.SWIMMING_ON_OLD_VERSION, ExemptType.SPECTATOR, ExemptType.SOUL_SAND, ExemptType.NOT_MOVING, ExemptType.NEAR_SOLID, ExemptType.CHUNK, ExemptType.SKULL, ExemptType.SCAFFOLDING, ExemptType.SLOW_FALLING}});
            if (initialized && !exempt) {
                // Climbable blocks are checked only when the listed exemptions did not already
                // apply.
                exempt = data.getPositionProcessor(new Object[0]).isOnClimbable(new Object[0]);
                if (key > 0L && !exempt) {
                    // Nearby walls, plants, cobweb, honey or waterlogged blocks also exempt the
                    // sample, as does the player's first 20 ticks.
                    exempt = data.getPositionProcessor(new Object[0]).isNearWall(new Object[0])
                            || data.getPositionProcessor(new Object[0]).isNearKelp(new Object[0])
                            || data.getPositionProcessor(new Object[0]).isNearSeagrass(new Object[0])
                            || data.getPositionProcessor(new Object[0]).isNearCobweb(new Object[0])
                            || data.getPositionProcessor(new Object[0]).isNearHoney(new Object[0])
                            || data.getPositionProcessor(new Object[0]).isNearWaterlogged(new Object[0])
                            || data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 20;
                }
            }

            // Threshold that the previous vertical change must exceed; it is raised to 0.16 while
            // the player has spent fewer than 10 ticks in liquid.
            double minVertical = 0.11;

            int liquidTicks = data.getPositionProcessor(new Object[0]).getLiquidTicks(new Object[0]);

            // result of the latest comparison, carried between the steps below
            int state = liquidTicks;
            if (key > 0L && initialized) {
                if (liquidTicks < 10) {
                    minVertical += 0.05;
                }
                // Leaving liquid makes `state` 0, which returns at the next step before any buffer
                // change.
                state = inLiquid ? 1 : 0;
            }

            if (key >= 0L && initialized) {
                if (state == 0) {
                    return;
                }
                // From here, a nonzero `state` means the sample is exempt and ends the handler.
                state = exempt ? 1 : 0;
            }

            if (key > 0L && initialized) {
                if (state != 0) {
                    return;
                }
                double change = Math.abs(deltaY);
                // A three-way comparison: -1 means the vertical change is below 0.015, the only
                // case that continues toward the buffer.
                state = change < 0.015 ? -1 : change == 0.015 ? 0 : 1;
            }

            // Breaking out of `decrease` lowers the buffer; breaking out of `setFlag` skips the
            // failure but still marks the player flagged; breaking out of `check` skips the buffer
            // increase.
            decrease: {
                setFlag: {
                    check: {
                        if (key >= 0L) {
                            if (initialized) {
                                if (state >= 0) {
                                    break decrease;
                                }
                                // Example: if `liquidTicks` is 5, then `minVertical` is 0.16, so a
                                // `lastDeltaY` of 0.2 gives 1 and the buffer grows, while 0.1
                                // gives -1 and the buffer is lowered.
                                state = lastDeltaY > minVertical ? 1 : lastDeltaY == minVertical ? 0 : -1;
                            }
                            if (key <= 0L) {
                                break check;
                            }
                        }
                        if (!initialized) {
                            break check;
                        }
                        if (state <= 0) {
                            break decrease;
                        }
                        if (key < 0L || !initialized) {
                            break setFlag;
                        }
                        // The buffer increase alone never fails the check; the check fails only
                        // when the new value is strictly above `maxBuffer`.
                        double buffer = increaseBuffer(new Object[]{bufferKey});
                        state = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
                    }

                    // A buffer at or below the limit returns here, so the increased buffer is
                    // neither failed nor lowered on this sample.
                    if (state <= 0) {
                        return;
                    }
                    // The failure message joins the two stored parts around the current and
                    // previous vertical changes.
                    fail(new Object[]{failKey, JesusB.messageParts[0] + deltaY + JesusB.messageParts[1] + lastDeltaY});
                }

                data.getActionProcessor(new Object[0]).setFlagged(new Object[]{true});
                // On the initialized path, the handler returns after a failure, so the buffer is
                // not lowered straight after it rises past the limit.
                if (key < 0L || initialized) {
                    return;
                }
            }

            // Reached when the sample does not look like a sudden stop.
            decreaseBuffer(new Object[0]);
        }
    }

    /**
     * Holds the two text pieces placed around the values in the failure message, filled once when
     * the class loads.
     */
    private static final String[] messageParts;

    static {
        String[] parts = {"", ""};
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        int offset = -1;
        // Reads length-prefixed chunks from the encoded text in turn; each chunk becomes the next
        // entry of `parts`.
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            // every character is XORed with a fixed seed and a repeating seven-value key
            do {
                int key;
                switch (position % 7) {
                    case 0:
                        key = 104;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 11;
                        break;
                    case 3:
                        key = 102;
                        break;
                    case 4:
                        key = 103;
                        break;
                    case 5:
                        key = 15;
                        break;
                    default:
                        key = 86;
                        break;
                }
                // Each character is XORed with 86 and with the key for its position, taken from
                // positions 0 to 6 in turn.
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (86 ^ key));
                position++;
            } while (position < chars.length);
            parts[index++] = new String(chars).intern();
            // The character after a chunk gives the next chunk's length; the loop ends when the
            // offset reaches the end of the text.
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            messageParts = parts;
            break;
        }
    }
}

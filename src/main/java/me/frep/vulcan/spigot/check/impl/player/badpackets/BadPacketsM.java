/*
 * Flags a block place that lands just after a movement packet when the next movement packet
 * follows at a suspicious spacing. A block place under 5 ms after the last flying packet sets
 * suspicious. The next flying packet is judged if no exemption applies: a gap over 40 and under
 * 100 ms since the previous flying packet raises the buffer and fails above maxBuffer, and any
 * other gap lowers it. Because lastFlyingTime and suspicious carry over between calls, the block
 * place must come before the flying packet that judges it. materialNames supplies item-name
 * fragments and the fail text prefix.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'M', complexType = "Post BlockPlace", description = "Post BlockPlace packets.")
public class BadPacketsM extends AbstractCheck {

    public BadPacketsM(PlayerData data) {
        super(data);
    }

    /**
     * This is the millisecond time of the last flying packet. Only the marker path updates it, and
     * there every flying packet sets it before returning.
     */
    private long lastFlyingTime = 0;

    /**
     * A fast block place sets this, and it is cleared only when a later flying packet is actually
     * evaluated, so an exempt flying packet leaves it set for the next one.
     */
    private boolean suspicious = false;

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long flyingKey = key ^ 0x70c05c39a637L;
        long placeKey = key ^ 0x6faa1f4655c8L;
        String[] flowFlags = BadPacketsZ.getMarkers();

        boolean matched = packet.isFlying(new Object[]{flyingKey});

        // without the shared flow state the block place itself is treated like the following packet
        if (flowFlags != null) {
            if (matched) {
                long delta = System.currentTimeMillis() - lastFlyingTime;

                ExemptType[] exemptTypes = new ExemptType[]{
                        ExemptType.CREATIVE,
                        ExemptType.SPECTATOR,
                        ExemptType.WEB,
                        ExemptType.LIQUID,
                        ExemptType.EMPTIED_BUCKET
                };

                boolean exempt = isExempt(new Object[]{exemptKey, exemptTypes});

                // && binds tighter than ||, so the off-hand clause counts only on servers with
                // off-hand support, and there a negative key alone exempts. Fewer than 50 ticks,
                // or a main-hand item whose type name contains materialNames[0], also exempts.
                boolean heldItemExempt = data.getTickProcessor(new Object[0]).getTicks(new Object[0]) < 50
                        || data.getPlayer(new Object[0]).getItemInHand().getType().toString().contains(materialNames[0])
                        || ServerUtil.supportsOffHand(new Object[0])
                        && (key < 0L || data.getPlayer(new Object[0]).getInventory().getItemInOffHand().getType()
                                .toString().contains(materialNames[2]));

                if (key > 0L && suspicious && !exempt && !heldItemExempt) {
                    // Example: flying packet at 0 ms, block place at 3 ms (delta 3 < 5 sets
                    // suspicious), next flying packet at 60 ms. That gives delta 60, inside the
                    // window, so the buffer rises.
                    if (delta > 40L && delta < 100L) {
                        if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                            fail(new Object[]{failKey, materialNames[1] + delta});
                        }
                    } else {
                        decreaseBuffer(new Object[0]);
                    }

                    suspicious = false;
                }

                // Returning here keeps a flying packet from also being tested as a block place
                // below.
                lastFlyingTime = System.currentTimeMillis();
                return;
            }

            // matched is reused so the shared block below sees the block-place test on this path
            // and the flying test when markers are absent.
            matched = packet.isBlockPlacePacket(new Object[]{placeKey});
        }

        if (matched) {
            long delta = System.currentTimeMillis() - lastFlyingTime;

            if (key > 0L && delta < 5L) {
                suspicious = true;
            }
        }
    }
    private static final String[] materialNames;

    static {
        String[] strings = {"", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = (char) packedLength;
        int position = -1;
        // each segment is followed by the length of the next one
        while (true) {
            position++;
            // For the first segment, position goes from -1 to 0 and segmentLength is the whole
            // packed length. Later segments start one char past their length char.
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 65;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 41;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (33 ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // Jump to the next length char and stop once it would lie at or past the end. strings
            // has three slots, matching indices 0 to 2 read above.
            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
            } else {
                break;
            }
        }
        materialNames = strings;
    }
}

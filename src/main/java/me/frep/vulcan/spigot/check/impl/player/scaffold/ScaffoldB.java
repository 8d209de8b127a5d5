/*
 * Scores block placements through the inherited buffer when the placement is marked invalid, its
 * face against the supporting block is SELF, and it comes soon after the previous one. Like
 * ScaffoldA, handle derives per-call keys from the incoming key and reads ScaffoldO's marker. The
 * marker chooses how the event is obtained, what counts as invalid, how tooFast is computed and
 * which buffer branch runs. lastPlaceTime is the only per-instance state. Failure messages join
 * two strings decoded in the static initializer with the elapsed time and face.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'B', complexType = "Interact", experimental = false, description = "Invalid interact.")
public class ScaffoldB extends AbstractCheck {

    /**
     * Wall-clock millis of the last handled placement. It starts at 0, so the first gap is the
     * whole current time.
     */
    private long lastPlaceTime;

    public ScaffoldB(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        final long failKey = key ^ 0x35706B63828CL;
        final long bridgeKey = key ^ 0xF35414F4990L;
        final long shapeKey = key ^ 0x33E2B10462D9L;
        final long materialKey = key ^ 0x1A1A4BFD8EEBL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long exemptKey = key ^ 0x5BE4134688A2L;
        final long blockPlaceKey = key ^ 0x35CA5D7E5CE8L;
        final String marker = ScaffoldO.getMarker();

        Object source = packet;
        if (marker == null) {
            if (!packet.isBlockPlace(new Object[]{blockPlaceKey})) return;
            source = packet.getHandle(new Object[0]).getEvent(new Object[0]);
        }
        final BlockPlaceEvent event = (BlockPlaceEvent) source;

        // With no marker, cancelled placements return early and invalid becomes PlaceUtil's
        // bridging result. With a marker set, invalid is just the cancelled flag.
        boolean invalid = event.isCancelled();
        if (marker == null) {
            if (invalid) return;
            invalid = PlaceUtil.isBridging(new Object[]{bridgeKey, event});
        }
        // This is measured before lastPlaceTime is refreshed, so placements at 1000 and 1250 ms
        // give 250.
        final long timeSinceLastPlace = System.currentTimeMillis() - lastPlaceTime;
        final BlockFace face = event.getBlockAgainst().getFace(event.getBlock());

        // The shape exemption is always checked. The material exemption is checked only with no
        // marker and no shape exemption.
        boolean exemptBlock = BlockUtil.isExemptBlockShape(new Object[]{shapeKey, event.getBlock()});
        if (marker == null && !exemptBlock) {
            exemptBlock = BlockUtil.isExemptMaterial(new Object[]{materialKey, event.getBlock()});
        }

        final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.LIQUID, ExemptType.CREATIVE, ExemptType.FLIGHT, ExemptType.TURTLE_EGG, ExemptType.SLAB}});

        int tooFast = 0;
        if (invalid && face == BlockFace.SELF) {
            // Long.compare yields -1, 0 or 1. Without a marker this becomes 1 for gaps under 300
            // ms and 0 otherwise, so 250 gives 1 and 300 gives 0. With a marker the raw result
            // stays, so only gaps above 300 are positive.
            tooFast = Long.compare(timeSinceLastPlace, 300L);
            if (marker == null) {
                tooFast = tooFast < 0 ? 1 : 0;
            }
        }

        if (marker != null) {
            if (tooFast > 0) {
                fail(new Object[]{failKey, messageParts[1] + timeSinceLastPlace + messageParts[0] + face.toString().toLowerCase()});
                decreaseBuffer(new Object[0]);
            }
        } else if (key <= 0L) {
            if (tooFast != 0) {
                decreaseBuffer(new Object[0]);
            } else if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                fail(new Object[]{failKey, messageParts[1] + timeSinceLastPlace + messageParts[0] + face.toString().toLowerCase()});
            }
        } else if (tooFast == 0 || exempt || exemptBlock) {
            decreaseBuffer(new Object[0]);
        } else if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
            fail(new Object[]{failKey, messageParts[1] + timeSinceLastPlace + messageParts[0] + face.toString().toLowerCase()});
        }

        // Refreshed after every branch, so the next gap starts here. The early returns for
        // non-place packets and cancelled events skip this.
        lastPlaceTime = System.currentTimeMillis();
    }

    /**
     * In messages, index 1 comes before the elapsed time and index 0 before the face.
     */
    private static final String[] messageParts;

    // Decodes the obfuscated message parts: the first part is 6 chars long, each later one's length is the char before it.
    static {
        final String[] parts = {"", ""};
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        char partLength = (char) packedLength;
        int offset = -1;

        while (true) {
            offset++;
            // Each slice is XORed with 62 XOR a seven-position cycling mask, then interned and
            // stored in order.
            final char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 94;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 8;
                        break;
                    case 3:
                        mask = 112;
                        break;
                    case 4:
                        mask = 29;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (62 ^ mask));
                index++;
            } while (index < chars.length);
            parts[count++] = new String(chars).intern();

            // After a part, offset moves past it. If characters remain, the one at offset gives
            // the next length, and the loop's offset++ steps over it.
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        messageParts = parts;
    }
}

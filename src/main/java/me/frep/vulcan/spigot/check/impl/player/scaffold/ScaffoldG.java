/*
 * Flags placements made while bridging with near-zero vertical movement, a small pitch change and
 * under 300 ms since the previous counted placement. Each call reads a long key and a packet from
 * its arguments, turns the packet into a BlockPlaceEvent, and filters out cancelled, exempt and
 * non-bridging placements. It then grows or shrinks the inherited buffer and calls fail once the
 * buffer passes maxBuffer. The only state kept between calls is the time of the last counted
 * placement.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Scaffold G
 *
 * - Prevents players from placing blocks too quickly
 */
@CheckInfo(name = "Scaffold", type = 'G', complexType = "Speed", experimental = false, description = "Bridging too quickly.")
public class ScaffoldG extends AbstractCheck {

    /**
     * Wall-clock time in milliseconds of the last placement that passed every filter; it starts at
     * zero, so the first delay is very large and never suspicious.
     */
    private long lastPlace;

    public ScaffoldG(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        // Each derived key is the incoming key XORed with a fixed constant and is passed only to
        // the call that needs it.
        final long failKey = key ^ 0x35706B63828CL;
        final long bridgeKey = key ^ 0xF35414F4990L;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long exemptKey = key ^ 0x5BE4134688A2L;
        final long placeKey = key ^ 0x35CA5D7E5CE8L;

        // When ScaffoldO reports a marker, args[1] is cast to the event directly and the
        // block-place test is skipped.
        final String marker = ScaffoldO.getMarker();
        final Object source;
        if (marker != null) {
            // With a marker present, the packet itself is cast to the event
            source = packet;
        } else {
            if (!packet.isBlockPlace(new Object[]{placeKey})) {
                return;
            }
            source = packet.getHandle(new Object[0]).getEvent(new Object[0]);
        }
        final BlockPlaceEvent event = (BlockPlaceEvent) source;

        // The sign of the key decides which exemptions are checked
        boolean skip = event.isCancelled();
        // A negative key checks only cancellation; zero adds the block-type and action-processor
        // exemptions, and a positive key also adds the slab exemption.
        if (key >= 0L) {
            if (skip) {
                return;
            }
            skip = BlockUtil.isExemptType(event.getBlock().getType());
            if (skip) {
                return;
            }
            skip = data.getActionProcessor(new Object[0]).isExempt(new Object[0]);
            if (key > 0L) {
                if (skip) {
                    return;
                }
                skip = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.SLAB}});
            }
        }
        // Non-bridging placements return early and do not update lastPlace.
        if (skip || !PlaceUtil.isBridging(new Object[]{bridgeKey, event})) {
            return;
        }

        long delay = System.currentTimeMillis() - lastPlace;
        float deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);

        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        Block block = event.getBlock();
        boolean exemptBlock = BlockUtil.isExemptBlock(new Object[]{block});

        final boolean suspicious;
        if (key < 0L) {
            suspicious = deltaY < 0.001;
        } else {
            // Example: placements at 1000 and 1250 ms give a delay of 250, so with deltaY 0.0005
            // and deltaPitch 1.5 this is true.
            suspicious = deltaY < 0.001 && deltaY > 0.0 && delay < 300L && deltaPitch < 2.0F;
        }

        // The conditional operator binds more loosely than ||, so with a non-negative key the
        // buffer decays unless the placement is suspicious and the block is not exempt.
        if (key < 0L ? suspicious : !suspicious || exemptBlock) {
            decreaseBuffer(new Object[0]);
        } else if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
            fail(new Object[]{failKey, STRINGS[2] + deltaPitch + STRINGS[0] + delay + STRINGS[1] + deltaY});
        }
        // Updated only after the buffer step, so each counted placement is timed against the
        // previous counted one.
        lastPlace = System.currentTimeMillis();
    }

    /**
     * Message parts joined with the pitch, delay and deltaY values to build the fail detail.
     */
    private static final String[] STRINGS;

    // Decodes the message parts
    static {
        final String[] decoded = {"", "", ""};
        int count = 0;
        final String encoded = "";
        final int encodedLength = encoded.length();
        // Each part's length is read from the character just before it, so the first length comes
        // from here.
        char partLength = (char) encodedLength;
        int position = -1;
        while (true) {
            position++;
            final char[] chars = encoded.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 63;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                // Every character is XORed with 43 combined with a mask that repeats every seven
                // positions.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (43 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position >= encodedLength) {
                break;
            }
            // The next part's length is read from the position just past the current part.
            partLength = encoded.charAt(position);
        }
        STRINGS = decoded;
    }

}

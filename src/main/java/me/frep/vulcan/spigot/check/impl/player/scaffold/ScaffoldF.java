/*
 * Flags a player who toggles sneak while placing bridging blocks in quick succession and moving
 * horizontally faster than their base speed. Block-place and sneak packets only record timing and
 * state in fields kept between calls, and a later position packet judges that state. A buffer
 * raises or decays the violation count. A marker from ScaffoldO, when non-null, turns block-place
 * packets into the judging case and makes the verdict depend only on the sneaking flag.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerAction;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInEntityAction;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'F', complexType = "Packet", description = "Invalid rotations")
public class ScaffoldF extends AbstractCheck {

    /**
     * The time fields hold the wall-clock millisecond of the last counted event, and the delays
     * hold the gap between successive events; both start at zero, so the first placeDelay equals
     * the current epoch time and is far above the 400 ms limit.
     */
    private long placeTime, placeDelay, sneakStartTime, sneakDelay;
    /**
     * The sneaking flag is set by a sneak action and cleared after every position evaluation, so a
     * verdict only counts a sneak toggle seen since the previous position packet.
     */
    private boolean placed, sneaking;

    public ScaffoldF(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // The args array holds a long key first and the packet second; every derived key below is
        // passed to a call that expects it.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        // keys expected by the called methods
        final long failKey = key ^ 0x35706b63828cL;
        final long bridgingKey = key ^ 0xf35414f4990L;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long entityActionKey = key ^ 0x71682a80fc2dL;
        final long actionKey = key ^ 0x78bbf28612e3L;
        final long blockPlaceKey = key ^ 0x35ca5d7e5ce8L;
        final long baseSpeedKey = key ^ 0x24cc193d454dL;
        final long positionKey = key ^ 0x2b6f6a4c2a79L;
        final String state = ScaffoldO.getMarker();

        final boolean blockPlace = packet.isBlockPlace(new Object[]{blockPlaceKey});
        final boolean position;
        if (state != null) {
            position = blockPlace;
        } else if (blockPlace) {
            final BlockPlaceEvent blockPlaceEvent = (BlockPlaceEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);
            boolean ignored = blockPlaceEvent.isCancelled();
            if (key > 0L) {
                if (ignored) {
                    return;
                }
                ignored = BlockUtil.isExemptType(blockPlaceEvent.getBlock().getType());
            }
            // Cancelled, exempt-type or non-solid placements return early without touching the
            // timing, so placeDelay only spans counted placements.
            if (ignored || !blockPlaceEvent.getBlock().getType().isSolid()) {
                return;
            }
            placed = PlaceUtil.isBridging(new Object[]{bridgingKey, blockPlaceEvent});
            // For example, counted placements at 1000 ms and 1300 ms give a placeDelay of 300,
            // which is under the 400 ms limit.
            placeDelay = System.currentTimeMillis() - placeTime;
            placeTime = System.currentTimeMillis();
            position = false;
        } else if (packet.isEntityAction(new Object[]{entityActionKey})) {
            final Vulcan_WrappedPacketInEntityAction entityAction = packet.getEntityActionWrapper(new Object[0]);
            // Both start and stop actions refresh sneakDelay, so it measures the gap between
            // toggles rather than how long the sneak lasted.
            if (entityAction.getAction(new Object[]{actionKey}) == Vulcan_PlayerAction.START_SNEAKING
                    || key >= 0L && entityAction.getAction(new Object[]{actionKey}) == Vulcan_PlayerAction.STOP_SNEAKING) {
                sneakDelay = System.currentTimeMillis() - sneakStartTime;
                sneaking = true;
                sneakStartTime = System.currentTimeMillis();
            }
            position = false;
        } else {
            position = packet.isPosition(new Object[]{positionKey});
        }

        if (position) {
            final double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            final double baseSpeed = PlayerUtil.getBaseSpeed(new Object[]{baseSpeedKey, data, 0.27F});
            final boolean exempt = isExempt(new Object[]{exemptKey,
                    new ExemptType[]{ExemptType.LIQUID, ExemptType.FLIGHT, ExemptType.CREATIVE}});

            final boolean invalid;
            if (state != null) {
                invalid = sneaking;
            } else if (key > 0L) {
                // If sneaking and placed are both true, deltaXZ is 0.31 against a base speed of
                // 0.28, and placeDelay is 250, the movement is invalid.
                invalid = sneaking && placed && deltaXZ > baseSpeed && placeDelay < 400L;
            } else if (key == 0L) {
                invalid = sneaking && placeDelay < 400L;
            } else {
                invalid = false;
            }

            boolean flag = false;
            boolean decay = false;
            // This chain decides whether to report, to decay the buffer, or neither; valid
            // movement decays the buffer.
            if (state != null) {
                flag = invalid;
                decay = invalid;
            } else if (key >= 0L && !invalid) {
                decay = true;
            } else if (key == 0L) {
                flag = exempt;
            } else if (key > 0L && exempt) {
                decay = true;
            } else {
                // The buffer grows on each hit and reports only past maxBuffer, so a lone
                // coincidence later decays away.
                flag = increaseBuffer(new Object[]{bufferKey}) > maxBuffer;
            }

            if (flag) {
                // The report joins placeDelay, deltaXZ and sneakDelay with fixed text fragments.
                final String info = strings[2] + placeDelay + strings[0] + deltaXZ + strings[1] + sneakDelay;
                fail(new Object[]{failKey, info});
            }
            if (decay) {
                decreaseBuffer(new Object[0]);
            }
            // Sneaking is cleared even after a report, so each sneak toggle is judged at most
            // once.
            sneaking = false;
        }

        // Once global flags exist, the shared marker is reset to an empty string instead of null.
        if (key >= 0L && AbstractCheck.getFlags() != null) {
            ScaffoldO.setMarker("");
        }
    }

    /**
     * The message fragments are built once at class load and shared by all instances.
     */
    private static final String[] strings;

    // decodes the check's message fragments
    static {
        final String[] decoded = {"", "", ""};
        int index = 0;
        final String data = "";
        final int dataLength = "".length();
        char chunkLength = (char) dataLength;
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                // The mask cycles with a period of seven positions, and each char is XORed with
                // 112 ^ mask.
                switch (position % 7) {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 119;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 19;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 45;
                        break;
                }
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (112 ^ mask));
                position++;
            } while (position < chars.length);

            decoded[index++] = new String(chars).intern();
            // The char following each chunk gives the length of the next chunk, and the loop stops
            // at the end of the data.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
            } else {
                break;
            }
        }
        strings = decoded;
    }
}

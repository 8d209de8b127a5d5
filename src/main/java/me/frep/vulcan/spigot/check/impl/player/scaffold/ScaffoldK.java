/*
 * Limits how fast a player places blocks while bridging. A block place that passes the cancel,
 * block-type, slab, lag and action exemptions is timestamped in placeTimes under a rising
 * placeIndex. It must also come more than 20 ticks after the last sneak action. Once more than a
 * second has passed since the window's first entry, the count is compared with
 * Config.scaffoldLimit, the buffer is raised or lowered, and the window resets. Sneak entity
 * actions set sneakTicks, which the place path reads, so both packet kinds must reach the same
 * instance.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerAction;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInEntityAction;

import java.util.HashMap;
import java.util.Map;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'K', complexType = "Limit", description = "Bridging too quickly.")
public class ScaffoldK extends AbstractCheck {

    public ScaffoldK(PlayerData data) {
        super(data);
    }

    /**
     * placeIndex numbers places since the last reset starting at 1, so placeTimes.get(1) is the
     * window's first place; sneakTicks holds ticksExisted at the last sneak action seen.
     */
    private int placeIndex, sneakTicks;
    /**
     * Maps place number to wall-clock millis, so its size is the number of places counted in the
     * current window.
     */
    private final Map<Integer, Long> placeTimes = new HashMap<>();

    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bridgeKey = key ^ 0xf35414f4990L;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long entityActionKey = key ^ 0x71682a80fc2dL;
        final long actionKey = key ^ 0x78bbf28612e3L;
        final long placeKey = key ^ 0x35ca5d7e5ce8L;
        final String marker = ScaffoldO.getMarker();

        // Without a marker, a packet that is not a block place is tested again below as an entity
        // action.
        boolean matched = packet.isBlockPlace(new Object[] { placeKey });

        if (marker == null) {
            if (matched) {
                final BlockPlaceEvent event = (BlockPlaceEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);

                boolean result = event.isCancelled();

                // Each key-gated step returns if the previous exemption held and then computes the
                // next; with a positive key the order is cancelled, exempt block type, slab
                // exemption, then server lag.
                if (key > 0) {
                    if (result) return;
                    result = BlockUtil.isExemptType(event.getBlock().getType());
                }

                if (key >= 0) {
                    if (result) return;
                    result = isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.SLAB } });
                }

                if (key > 0) {
                    if (result) return;
                    result = ServerUtil.isLagging(new Object[0]);
                }

                // During server lag the action processor's exemption is checked before bridging;
                // otherwise bridging is tested directly.
                if (result) {
                    result = data.getActionProcessor(new Object[0]).isExempt(new Object[0]);

                    if (key >= 0) {
                        if (result) return;
                        result = PlaceUtil.isBridging(new Object[] { bridgeKey, event });
                    }
                } else {
                    result = PlaceUtil.isBridging(new Object[] { bridgeKey, event });
                }

                if (key >= 0) {
                    if (!result) return;
                    // Places within 20 ticks of the last sneak action are ignored and never
                    // timestamped.
                    if (data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) - sneakTicks <= 20) return;

                    placeIndex++;
                    placeTimes.put(placeIndex, System.currentTimeMillis());

                    // Example: places at 10000, 10400 and 10900 ms keep the window open; one at
                    // 11001 gives 1001 > 1000, so the window is evaluated with four entries.
                    result = (System.currentTimeMillis() - placeTimes.get(1)) > 1000L;
                }

                if (!result) return;

                final int placed = placeTimes.size();

                if (key < 0) {
                    if (placed > 0) {
                        fail(new Object[] { failKey, prefix + placed });
                    } else {
                        placeTimes.clear();
                    }
                } else if (placed < Config.scaffoldLimit) {
                    decreaseBuffer(new Object[0]);
                    placeTimes.clear();
                } else if (increaseBuffer(new Object[] { bufferKey }) > maxBuffer) {
                    fail(new Object[] { failKey, prefix + placed });
                    if (key > 0) placeTimes.clear();
                } else {
                    placeTimes.clear();
                }

                // Resetting placeIndex makes the next place key 1 again, so get(1) reads the new
                // window's start.
                placeIndex = 0;
                return;
            }

            matched = packet.isEntityAction(new Object[] { entityActionKey });
        }

        if (matched) {
            final Vulcan_WrappedPacketInEntityAction wrapper = packet.getEntityActionWrapper(new Object[0]);

            // With a positive key and no marker, an action other than START_SNEAKING is read again
            // and compared with STOP_SNEAKING, so either sneak transition stamps sneakTicks.
            Vulcan_PlayerAction action = wrapper.getAction(new Object[] { actionKey });
            Vulcan_PlayerAction expected = Vulcan_PlayerAction.START_SNEAKING;

            if (key > 0 && marker == null && action != expected) {
                action = wrapper.getAction(new Object[] { actionKey });
                expected = Vulcan_PlayerAction.STOP_SNEAKING;
            }

            if (action != expected) return;

            sneakTicks = data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]);
        }
    }

    /**
     * The failure message is this prefix followed by the number of places in the window.
     */
    private static final String prefix;

    static {
        // Decodes the prefix string
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            final int salt;
            // Character i is XORed with 121 ^ salt[i % 7], with the salt cycling through seven
            // values.
            switch (index % 7) {
                case 0:
                    salt = 127;
                    break;
                case 1:
                    salt = 51;
                    break;
                case 2:
                    salt = 15;
                    break;
                case 3:
                    salt = 1;
                    break;
                case 4:
                    salt = 41;
                    break;
                case 5:
                    salt = 50;
                    break;
                default:
                    salt = 75;
                    break;
            }

            if (index < chars.length) chars[index] = (char) (chars[index] ^ (121 ^ salt));
            index++;
        } while (index < chars.length);

        // Interning gives every instance the same String object for the prefix.
        prefix = new String(chars).intern();
    }
}

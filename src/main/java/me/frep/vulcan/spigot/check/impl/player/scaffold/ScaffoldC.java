/*
 * Flags a player who places bridging blocks in quick succession while sprinting. handle reacts
 * only to uncancelled block-place packets. It asks PlaceUtil whether the placement is a bridge,
 * measures the time since the previous handled placement, and reads the sprint tick count from the
 * player's action processor. Suspicious placements that are not exempt raise a buffer, and the
 * check fails once the buffer exceeds maxBuffer; any other placement lowers the buffer. lastTime
 * is the only state kept between calls.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'C', complexType = "Sprint", description = "Sprinting while bridging.")
public class ScaffoldC extends AbstractCheck {

    /**
     * Wall-clock time at which the last uncancelled block placement reached the end of handle; it
     * starts at zero, so the first delay equals the current time and cannot pass the 300 ms test.
     */
    private long lastTime;

    /**
     * Holds the two text pieces placed before the sprint ticks and before the delay in the failure
     * info.
     */
    private static final String[] messages;

    static {
        // Decodes the message parts, stored as length-prefixed chunks.
        String[] decoded = {"", ""};
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = (char) packedLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 41;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    case 4:
                        mask = 2;
                        break;
                    case 5:
                        mask = 81;
                        break;
                    default:
                        mask = 31;
                        break;
                }
                if (pos < chars.length) chars[pos] = (char) (chars[pos] ^ (116 ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        messages = decoded;
    }

    public ScaffoldC(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args carries the key first and the packet second; the casts throw if that order or those
        // types differ.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];

        // Per-call keys expected by the invoked methods.
        long failKey = key ^ 0x35706b63828cL;
        long bridgeKey = key ^ 0xf35414f4990L;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long placeKey = key ^ 0x35ca5d7e5ce8L;

        if (!packet.isBlockPlace(new Object[]{placeKey})) {
            return;
        }
        // Reached only for block-place packets, so the event is cast to BlockPlaceEvent; cancelled
        // placements return without touching lastTime or the buffer.
        BlockPlaceEvent event = (BlockPlaceEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);
        if (event.isCancelled()) {
            return;
        }

        boolean bridging = PlaceUtil.isBridging(new Object[]{bridgeKey, event});
        // Measured against lastTime before it is reset at the end, so placements at 1000 and 1250
        // ms give a delay of 250.
        long delay = System.currentTimeMillis() - lastTime;
        int sprintingTicks = data.getActionProcessor(new Object[0]).getSprintingTicks(new Object[0]);

        ExemptType[] exemptTypes = {ExemptType.LIQUID, ExemptType.CREATIVE, ExemptType.FLIGHT};
        boolean exempt = isExempt(new Object[]{exemptKey, exemptTypes});

        // Placing bridge blocks in quick succession while having sprinted for several ticks.
        boolean invalid = bridging && delay < 300L && sprintingTicks > 5;

        // For example, a bridge placed after 250 ms with 6 sprint ticks is invalid, while 5 ticks
        // or a 300 ms delay is not, because both comparisons are strict.
        if (invalid && !exempt) {
            // Only buffer values above maxBuffer report, so a few isolated hits are absorbed.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                String info = messages[0] + sprintingTicks + messages[1] + delay;

                fail(new Object[]{failKey, info});
            }
        } else {
            // Valid placements and exempt ones both lower the buffer, so flagged placements must
            // outpace normal ones to report.
            decreaseBuffer(new Object[0]);
        }

        // Set after the check so the next call measures from this placement, whether or not it was
        // flagged.
        this.lastTime = System.currentTimeMillis();
    }
}

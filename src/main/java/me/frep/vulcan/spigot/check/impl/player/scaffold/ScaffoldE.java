/*
 * Flags a rotation shortly after a bridging block placement when its yaw is above 8 and its pitch
 * above 100. An uncancelled placement records whether it is bridging, the time since the previous
 * placement, and resets a rotation counter. Later rotation packets raise that counter, and only
 * the first two after a suspicious placement under 400 ms are judged, each raising or lowering the
 * buffer. The fields carry state from the placement path to the rotation path, so a placement must
 * come before the rotations it governs.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'E', description = "Invalid rotations.", complexType = "Rotations [2]", experimental = false)
public class ScaffoldE extends AbstractCheck {

    /**
     * Filled once by the static block; handle reads indexes 1 and 0 to label the fail info.
     */
    private static final String[] strings;

    public ScaffoldE(final PlayerData data) {
        super(data);
    }

    /**
     * The first placement sees lastTime 0, so its delay is huge and its rotations are skipped;
     * placements at 1000 and 1300 ms give delay 300, which passes.
     */
    private long lastTime, delay;
    private boolean suspicious;
    /**
     * Rotation packets seen since the last uncancelled placement.
     */
    private int count;

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        if (packet.isBlockPlace(new Object[]{key ^ 0x35ca5d7e5ce8L})) {
            final BlockPlaceEvent event = (BlockPlaceEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);

            // A cancelled placement leaves the previous state in place, so later rotations are
            // still judged against the earlier placement.
            if (event.isCancelled()) return;

            suspicious = PlaceUtil.isBridging(new Object[]{key ^ 0xf35414f4990L, event});
            // Must run before lastTime is overwritten, or the delay would always be near zero.
            delay = System.currentTimeMillis() - lastTime;
            count = 0;
            lastTime = System.currentTimeMillis();
            return;
        }

        if (!packet.isRotation(new Object[]{key ^ 0x70c05c39a637L})) return;
        // Counting comes before the cutoff, so rotations 1 and 2 after a placement are judged and
        // the third returns.
        count += 1;

        // Only the first rotations after a quick, suspicious placement are checked.
        if (count >= 3) return;
        if (!suspicious || delay >= 400) return;

        final float yaw = data.getRotationProcessor(new Object[0]).getYaw(new Object[0]);
        final float pitch = data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);

        if (yaw > 8.f && pitch > 100) {
            // Fails only once the buffer goes strictly above maxBuffer.
            if (increaseBuffer(new Object[]{key ^ 0x591986148a2dL}) > maxBuffer) {
                final String info = strings[1] + pitch + strings[0] + yaw;

                fail(new Object[]{key ^ 0x35706b63828cL, info});
            }
        } else {
            decreaseBuffer(new Object[0]);
        }
    }

    // Decodes the strings used in the fail info.
    static {
        // Reads parts of partLength chars, XORs each char once with seed ^ a mask picked by
        // position modulo 7, and interns each part in order.
        final String[] decoded = {"", ""};
        int index = 0;
        final String encoded = "";
        final int encodedLength = "".length();
        // The first part's length is taken from encodedLength; each later length is the char just
        // before its part.
        char partLength = (char) encodedLength;
        int offset = -1;
        decoding:
        while (true) {
            offset++;
            final char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            final int limit = chars.length;
            int position = 0;
            final int seed = 21;
            // Whatever its start value, this flag alternates so each position is XORed once before
            // the part is stored.
            boolean check = limit > 1;
            while (true) {
                if (!check) {
                    final int mask;
                    switch (position % 7) {
                        case 0:
                            mask = 79;
                            break;
                        case 1:
                            mask = 81;
                            break;
                        case 2:
                            mask = 20;
                            break;
                        case 3:
                            mask = 112;
                            break;
                        case 4:
                            mask = 51;
                            break;
                        case 5:
                            mask = 50;
                            break;
                        default:
                            mask = 126;
                            break;
                    }
                    if (position < chars.length) chars[position] = (char) (chars[position] ^ (seed ^ mask));
                    position++;
                    check = true;
                    continue;
                }
                if (limit <= position) {
                    decoded[index++] = new String(chars).intern();
                    if ((offset += partLength) < encodedLength) {
                        // The offset++ at the loop top skips this length char before the next part
                        // is read.
                        partLength = encoded.charAt(offset);
                        break;
                    }
                    // Assigned once, after every part has been read.
                    strings = decoded;
                    break decoding;
                }
                check = false;
            }
        }
    }
}

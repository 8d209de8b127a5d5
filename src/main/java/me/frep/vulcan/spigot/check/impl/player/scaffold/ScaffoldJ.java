/*
 * Checks uncancelled block placements that count as bridging for a suspicious pitch change. handle
 * takes a long key and a Packet, and XORs the key with fixed constants to get the key each helper
 * call receives. ScaffoldO's marker decides whether the packet is first checked as a block place
 * or cast directly to the event. The rotation processor on the shared PlayerData supplies the
 * pitch and its change. A failure message joins both numbers with two strings built once in the
 * static block.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'J', complexType = "Acceleration [2]", experimental = false, description = "Invalid pitch change.")
public class ScaffoldJ extends AbstractCheck {

    public ScaffoldJ(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a Long key followed by a Packet, since other types make these casts throw
        // ClassCastException.
        final long key = (long) args[0];
        Packet packet = (Packet) args[1];
        // The same XOR constants for fail, bridge and place keys appear in ScaffoldK, so both
        // checks hand the helpers matching keys.
        final long valueKey = key ^ 0x361e500056baL;
        final long failKey = key ^ 0x35706b63828cL;
        final long bridgeKey = key ^ 0xf35414f4990L;
        final long placeKey = key ^ 0x35ca5d7e5ce8L;
        final String marker = ScaffoldO.getMarker();

        // Without a marker the packet must be a block place; otherwise the packet itself is cast
        Object source = packet;
        if (marker == null) {
            if (!packet.isBlockPlace(new Object[] { placeKey })) return;

            // The handle's event is cast to BlockPlaceEvent below, so a handle carrying another
            // event type would throw ClassCastException.
            source = packet.getHandle(new Object[0]).getEvent(new Object[0]);
        }

        final BlockPlaceEvent event = (BlockPlaceEvent) source;

        // Cancelled placements and those PlaceUtil does not treat as bridging stop here, before
        // any rotation data is read.
        if (event.isCancelled() || !PlaceUtil.isBridging(new Object[] { bridgeKey, event })) return;

        final double deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        final float pitch = data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);

        // Example: with a positive key, a suspicious delta at pitch 20 is invalid, while the same
        // delta at pitch 15 is not; a key of zero or below drops the pitch limit.
        final boolean invalid = MathUtil.isSuspicious(new Object[] { valueKey, deltaPitch }) && (key <= 0L || pitch > 18f);

        // A negative key never reaches fail, even when invalid is true.
        if (key >= 0 && invalid) {
            // The message is strings[0], the delta, strings[1] and the pitch, joined in that
            // order.
            fail(new Object[] { failKey, strings[0] + deltaPitch + strings[1] + pitch });
        }
    }
    /**
     * Filled once by the static initializer: index 0 goes before deltaPitch and index 1 before
     * pitch.
     */
    private static final String[] strings;

    static {
        // Decodes the packed string table
        final String[] decoded = {"", ""};
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = (char) packedLength;
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                final int salt;
                // The salt cycles through seven values by position, so character i is XORed with
                // 97 ^ salt[i % 7].
                switch (index % 7) {
                    case 0:
                        salt = 57;
                        break;
                    case 1:
                        salt = 123;
                        break;
                    case 2:
                        salt = 43;
                        break;
                    case 3:
                        salt = 95;
                        break;
                    case 4:
                        salt = 104;
                        break;
                    case 5:
                        salt = 126;
                        break;
                    default:
                        salt = 92;
                        break;
                }

                // The do-while body runs once before its length test, so this guard keeps an empty
                // chunk from being indexed.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (97 ^ salt));
                index++;
            } while (index < chars.length);

            decoded[count++] = new String(chars).intern();

            // offset moves past the chunk just read and stops at the end; otherwise the next char
            // gives the following chunk's length, and the increment at the loop top steps over it.
            if ((offset += chunkLength) >= packedLength) {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        strings = decoded;
    }
}

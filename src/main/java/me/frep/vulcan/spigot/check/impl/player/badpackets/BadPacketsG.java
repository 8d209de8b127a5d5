/*
 * Flags a client that selects the same hotbar slot it selected last time, unless the server
 * changed the held slot within the last 100 ticks. handle receives each packet with a key in
 * args[0]. A client slot packet compares the slot reported by the inventory processor with
 * lastSlot and then stores it. A server slot packet only records the tick in serverSlotTicks. Both
 * fields live on the check instance, so the comparison spans separate packets.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'G', complexType = "Hotbar", description = "Invalid HeldItemSlot packet.")
public class BadPacketsG extends AbstractCheck {
    /**
     * lastSlot starts at -1, so the first slot packet matches only if the processor reports -1.
     * serverSlotTicks starts at 0, so until a server slot packet arrives, the elapsed time is the
     * full current tick count.
     */
    private int lastSlot = -1, serverSlotTicks;

    public BadPacketsG(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        if (packet.isHeldItemSlot(new Object[]{key ^ 0x7ffd2eb45d16L})) {
            final int slot = data.getInventoryProcessor(new Object[0]).getSlot(new Object[0]);
            // Example: a server slot change recorded at tick 80 and a repeat at tick 150 give 70,
            // which is below 100, so there is no flag. A repeat at tick 200 gives 120, and it
            // flags.
            final int sinceServerSlot = getTicks(new Object[0]) - serverSlotTicks;
            // the same slot sent again is only tolerated within 100 ticks of the last reset
            if (slot == lastSlot && sinceServerSlot >= 100) {
                fail(new Object[]{key ^ 0x35706b63828cL, messageParts[0] + slot + messageParts[1] + lastSlot});
            }
            // Updated whether or not the check flagged, so each comparison is against the
            // immediately preceding client slot packet.
            lastSlot = slot;
            return;
        }
        if (packet.isServerHeldItemSlot(new Object[]{key ^ 0x3e2b375baa8L})) {
            serverSlotTicks = getTicks(new Object[0]);
        }
    }

    /**
     * The two text pieces placed before and after the current slot in the failure message, which
     * also ends with lastSlot. They are built once in the static block below.
     */
    private static final String[] messageParts;

    static {
        final String[] parts = {"", ""};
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
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 114;
                        break;
                    case 4:
                        mask = 125;
                        break;
                    case 5:
                        mask = 53;
                        break;
                    default:
                        mask = 59;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (39 ^ mask));
                index++;
            } while (index < chars.length);
            parts[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        messageParts = parts;
    }
}

/*
 * Measures how fast a player sends start-sneaking entity actions. Each call derives per-helper
 * keys from the incoming key by XOR, ignores any packet that is not a START_SNEAKING action, and
 * takes the milliseconds since the previous one. It then raises or lowers the inherited buffer
 * according to the BadPacketsZ markers and the key's sign. fail gets logPrefix plus the delta, and
 * lastSneakTime is the only state kept between calls.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerAction;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInEntityAction;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'K', complexType = "Sneak", description = "Sending EntityAction packets too quickly")
public class BadPacketsK extends AbstractCheck {

    public BadPacketsK(PlayerData data) {
        super(data);
    }

    /**
     * With the -1 start value, the first delta is the current epoch time plus one, far above the
     * 90 ms threshold.
     */
    private long lastSneakTime = -1L;

    private static final String logPrefix;

    static {
        // The do-while body runs once even for a zero-length array, so the index check on the
        // write keeps it in bounds.
        char[] chars = "".toCharArray();
        int index = 0;
        // every character is xored with 98 and a key that repeats every seven characters
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 53;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 104;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 61;
                    break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (98 ^ mask));
            index++;
        } while (index < chars.length);
        logPrefix = new String(chars).intern();
    }

    @Override
    public void handle(Object[] args) {
        // Index 0 must hold a boxed Long and index 1 a Packet, otherwise the casts throw
        // ClassCastException.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x71682a80fc2dL;
        long actionKey = key ^ 0x78bbf28612e3L;
        String[] flowFlags = BadPacketsZ.getMarkers();

        if (packet.isEntityAction(new Object[]{packetKey})) {
            Vulcan_WrappedPacketInEntityAction wrapper = packet.getEntityActionWrapper(new Object[0]);
            // Other entity actions return before the timestamp update, so start-sneaking packets
            // are only spaced against each other.
            if (wrapper.getAction(new Object[]{actionKey}) != Vulcan_PlayerAction.START_SNEAKING) {
                return;
            }

            final long currentTime = System.currentTimeMillis();

            final long delta = currentTime - lastSneakTime;

            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FAST}});

            // the shared flow state and the sign of the key select the evaluated path
            if (flowFlags == null) {
                if (delta > 90L) {
                    fail(new Object[]{failKey, logPrefix + delta});
                    decreaseBuffer(new Object[0]);
                }
            } else if (key < 0L) {
                // On this path a gap of exactly 90 ms raises the buffer, and any other gap lowers
                // it.
                if (delta != 90L) {
                    decreaseBuffer(new Object[0]);
                } else if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, logPrefix + delta});
                }
            } else if (delta < 90L && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, logPrefix + delta});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }

            // This runs on every start-sneaking packet whatever the branch, so each delta covers
            // only the latest gap.
            this.lastSneakTime = currentTime;
        }
    }

}

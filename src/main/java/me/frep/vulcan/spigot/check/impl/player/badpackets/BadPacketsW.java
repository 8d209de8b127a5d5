/*
 * Flags window clicks sent just after a movement (flying) packet when the next flying packet
 * follows at a normal gap. Each flying packet records its time in lastTime, and a click arriving
 * under 5 ms later sets flagged. At the next flying packet, a gap of 41–99 ms with TPS above 0.1
 * and no elytra exemption raises the buffer, failing above maxBuffer; other gaps lower it.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'W', complexType = "Post WindowClick", experimental = false, description = "Post WindowClick packets.")
public class BadPacketsW extends AbstractCheck {

    /**
     * Time of the last flying packet; clicks and later flying packets both measure their delay
     * against it.
     */
    private long lastTime = 0L;
    private boolean flagged = false;

    public BadPacketsW(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long windowClickKey = (long) args[0] ^ 0x5bbe5300d018L;
        final long bufferKey = (long) args[0] ^ 0x591986148a2dL;
        final long exemptKey = (long) args[0] ^ 0x5be4134688a2L;
        final long failKey = (long) args[0] ^ 0x75ce0f382e02L;
        final long flyingKey = (long) args[0] ^ 0x70c05c39a637L;

        final Packet packet = (Packet) args[1];

        if (packet.isFlying(new Object[]{flyingKey})) {
            // Example: flying at 0 ms, click at 3 ms sets flagged, next flying at 50 ms gives
            // delay 50, inside the window.
            long delay = System.currentTimeMillis() - lastTime;
            double tps = plugin.getServerState(new Object[0]).getValue(new Object[0]);
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.ELYTRA}});
            if ((long) args[0] > 0 && flagged) {
                // The click came right after a flying packet; a normal delay to this one means it was sent after it
                if (delay > 40 && delay < 100 && tps > 0.1D && !exempt) {
                    if ((long) args[0] >= 0 && increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                        fail(new Object[]{failKey});
                    }
                } else {
                    decreaseBuffer(new Object[0]);
                }

                // Cleared either way, so each flagged click is judged at only one flying packet.
                flagged = false;
            }

            lastTime = System.currentTimeMillis();
            return;
        }

        if (packet.isWindowClick(new Object[]{windowClickKey})) {
            long delay = System.currentTimeMillis() - lastTime;
            if ((long) args[0] > 0 && delay < 5) {
                flagged = true;
            }
        }
    }
}

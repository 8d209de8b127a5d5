/*
 * Flags arm-swing packets sent just after a flying packet, using the same timing as the
 * window-click check but without the TPS test. Flying packets store their time in lastTime, and a
 * swing under 5 ms later sets flagged. The next flying packet raises the buffer if its gap is
 * 41–99 ms, failing above maxBuffer, and lowers it otherwise.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'X', complexType = "Post ArmAnimation", experimental = false, description = "Post ArmAnimation packets.")
public class BadPacketsX extends AbstractCheck {

    private long lastTime = 0L;
    private boolean flagged = false;

    public BadPacketsX(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long bufferKey = (long) args[0] ^ 0x591986148a2dL;
        final long exemptKey = (long) args[0] ^ 0x5be4134688a2L;
        final long failKey = (long) args[0] ^ 0x75ce0f382e02L;
        final long flyingKey = (long) args[0] ^ 0x70c05c39a637L;
        final long armAnimationKey = (long) args[0] ^ 0x1a4673662421L;

        final Packet packet = (Packet) args[1];

        if (packet.isFlying(new Object[]{flyingKey})) {
            long delay = System.currentTimeMillis() - lastTime;
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.CLIENT_VERSION, ExemptType.SERVER_VERSION}});
            // An exempt client or server version returns before the flag is cleared or lastTime is
            // updated, so both keep their old values.
            if ((long) args[0] >= 0 && exempt) return;
            if ((long) args[0] >= 0 && flagged) {
                // The swing came right after a flying packet; a normal delay to this one means it was sent after it
                if (delay > 40 && delay < 100) {
                    if ((long) args[0] >= 0 && increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                        fail(new Object[]{failKey});
                    }
                } else {
                    decreaseBuffer(new Object[0]);
                }

                flagged = false;
            }

            lastTime = System.currentTimeMillis();
            return;
        }

        if (packet.isArmAnimation(new Object[]{armAnimationKey})) {
            long delay = System.currentTimeMillis() - lastTime;
            // Delay is measured from the last flying packet; e.g. 4 ms sets the flag, 5 ms does
            // not.
            if ((long) args[0] > 0 && delay < 5) {
                flagged = true;
            }
        }
    }
}

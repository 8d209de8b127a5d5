/*
 * Flags a held-item-slot packet sent while the action processor reports the player is placing,
 * that is, a hotbar switch during a placement. The check keeps no state of its own and reads the
 * placing status from the action processor. It therefore relies on that processor having seen the
 * placement packet first. The client version, server version, creative and spectator exemptions
 * skip the flag.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'J', complexType = "Held Item Slot", description = "Sent HeldItemSlot while placing.")
public class BadPacketsJ extends AbstractCheck {

    public BadPacketsJ(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        if (packet.isHeldItemSlot(new Object[]{key ^ 0x7ffd2eb45d16L})) {
            final boolean placing = data.getActionProcessor(new Object[0]).isPlacing(new Object[0]);
            final ExemptType[] exemptions = {ExemptType.CLIENT_VERSION, ExemptType.SERVER_VERSION, ExemptType.CREATIVE,
                    ExemptType.SPECTATOR};
            final boolean exempt = isExempt(new Object[]{key ^ 0x5be4134688a2L, exemptions});
            if (!exempt && placing) {
                fail(new Object[]{key ^ 0x75ce0f382e02L});
            }
        }
    }
}

/*
 * Flags a use-entity packet that arrives while the action processor reports the player is sending
 * an entity action. Nothing is stored here. The state comes from the action processor, so this
 * check depends on that processor having handled the earlier action packets first. The server
 * version, client version, FAST, spectator and death exemptions suppress the flag.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'I', complexType = "Entity Action", description = "Sent EntityAction while attacking.")
public class BadPacketsI extends AbstractCheck {

    public BadPacketsI(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        if (packet.isUseEntity(new Object[]{key ^ 0x3f4e60cb98fL})) {
            final boolean sendingAction = data.getActionProcessor(new Object[0]).isSendingAction(new Object[0]);
            final ExemptType[] exemptions = {ExemptType.SERVER_VERSION, ExemptType.CLIENT_VERSION, ExemptType.FAST,
                    ExemptType.SPECTATOR, ExemptType.DEATH};
            final boolean exempt = isExempt(new Object[]{key ^ 0x5be4134688a2L, exemptions});
            // Any use-entity action counts here, not only attacks, and the failure carries no
            // extra message.
            if (sendingAction && !exempt) {
                fail(new Object[]{key ^ 0x75ce0f382e02L});
            }
        }
    }
}

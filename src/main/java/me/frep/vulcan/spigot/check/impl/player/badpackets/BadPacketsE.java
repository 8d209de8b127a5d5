/*
 * Fails a player whose use-entity packet targets their own entity id, unless they are a spectator.
 * When the key is not positive or the BadPacketsZ markers are null, it instead fails any
 * use-entity packet whose target id is 0. The entity id is read through the wrapper with a key
 * derived from the caller's key.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'E', complexType = "Interact", description = "Interacted with themselves.")
public class BadPacketsE extends AbstractCheck {

    public BadPacketsE(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long useEntityKey = key ^ 0x3f4e60cb98fL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long failKey = key ^ 0x75ce0f382e02L;
        final long entityIdKey = key ^ 0x345ab8b47f61L;
        // Only its null state is checked below
        final String[] markers = BadPacketsZ.getMarkers();
        if (packet.isUseEntity(new Object[]{useEntityKey})) {
            final Vulcan_WrappedPacketInUseEntity wrapper = packet.getUseEntityWrapper(new Object[0]);
            // The exemption is worked out before the branch, but only the self-target path uses
            // it.
            final boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[] { ExemptType.SPECTATOR }});
            final int entityId = wrapper.getEntityId(new Object[]{entityIdKey});
            // Both conditions must hold for the self-target test. Otherwise control falls to the
            // zero-id test below.
            if (key > 0L && markers != null) {
                if (entityId == data.getPlayer(new Object[0]).getEntityId() && !exempt) {
                    this.fail(new Object[]{failKey});
                }
            } else if (entityId == 0) {
                this.fail(new Object[]{failKey});
            }
        }
    }
}

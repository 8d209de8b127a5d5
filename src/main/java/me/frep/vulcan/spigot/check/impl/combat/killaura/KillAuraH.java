/*
 * Flags a player who sends an open-inventory client command after an attack packet and before the
 * next flying packet. The boolean flag is the only state: flying packets clear it, attack packets
 * set it, and the client-command branch reads it. A sequence of attack, then inventory open, then
 * flying fails, while attack, flying, inventory open does not.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_ClientCommand;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInClientCommand;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Player;

@CheckInfo(
        name = "Kill Aura",
        type = 'H',
        complexType = "Inventory",
        experimental = false,
        description = "Attacked while opening inventory."
)
public class KillAuraH extends AbstractCheck {

    /**
     * True only between an attack use-entity packet and the next flying packet. It starts false,
     * so an inventory open before any attack never fails.
     */
    private boolean attacked;

    public KillAuraH(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        // Flying packets mark the tick boundary, so clearing here confines a match to one tick's
        // packets.
        if (packet.isFlying(new Object[]{key ^ 0x70c05c39a637L})) {
            attacked = false;
            return;
        }

        if (packet.isUseEntity(new Object[]{key ^ 0x3f4e60cb98fL})) {
            final Vulcan_WrappedPacketInUseEntity wrapper = data.getUseEntityWrapper(new Object[0]);

            // Only the attack action sets the flag; other use-entity actions leave it as it was.
            if (wrapper.getAction(new Object[]{key ^ 0x19810bc24f39L}) == Vulcan_EntityUseAction.ATTACK) {
                attacked = true;
            }
            return;
        }

        if (packet.isClientCommand(new Object[]{key ^ 0x5c681abbf573L})) {
            final Vulcan_WrappedPacketInClientCommand wrapper = new Vulcan_WrappedPacketInClientCommand(packet.getRawPacket(new Object[0]));
            final Vulcan_ClientCommand command = wrapper.getCommand(new Object[0]);

            // Other client commands fall through without effect.
            if (command == Vulcan_ClientCommand.OPEN_INVENTORY_ACHIEVEMENT) {
                if (attacked) {
                    final Player player = this.data.getPlayer(new Object[0]);

                    // Exempt players return before the fail call, so the flag stays set until the
                    // next flying packet.
                    if (PlayerUtil.isExempt(new Object[]{player, key ^ 0x28e79fcd116fL})) {
                        return;
                    }

                    fail(new Object[]{key ^ 0x75ce0f382e02L});
                }
            }
        }
    }
}

/*
 * Flags a player who attacks an entity while the action processor reports them as placing a block.
 * Each call carries a long key, and values derived from it by XOR are passed on to the packet,
 * wrapper, exemption and fail calls. It reads the static flag owned by AutoBlockD, and that static
 * call makes sure AutoBlockD's class initializer has run first.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoblock;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Block", type = 'A', complexType = "Sequence", description = "Attacked while sending BlockPlace packet.")
public class AutoBlockA extends AbstractCheck {

    public AutoBlockA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // args must hold a Long at index 0 and a Packet at index 1, or these casts throw
        // ClassCastException.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        final long actionKey = key ^ 0x19810BC24F39L;
        final long useEntityKey = key ^ 0x3F4E60CB98FL;
        final long versionKey = key ^ 0x5BE4134688A2L;
        final long failKey = key ^ 0x75CE0F382E02L;
        final boolean sharedFlagClear = AutoBlockD.isSharedFlagClear();

        if (packet.isUseEntity(new Object[]{useEntityKey}) && playerData.getUseEntityWrapper(new Object[0]).getAction(new Object[]{actionKey}) == Vulcan_EntityUseAction.ATTACK) {

            final boolean placing = playerData.getActionProcessor(new Object[0]).isPlacing(new Object[0]);
            final boolean versionExempt = isExempt(new Object[]{versionKey, new ExemptType[]{ExemptType.CLIENT_VERSION}});

            // With a positive key and the shared flag clear, an attack without placing returns at
            // once, and the variable then takes the client-version exemption, so a fail needs
            // placing and no exemption; otherwise the placing value alone reaches the test below.
            boolean exempt = placing;
            if (key > 0 && sharedFlagClear) {
                if (!exempt) {
                    return;
                }
                exempt = versionExempt;
            }

            if (!exempt) {
                fail(new Object[]{failKey});
            }
        }
    }
}

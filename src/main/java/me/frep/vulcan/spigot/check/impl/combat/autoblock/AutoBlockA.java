package me.frep.vulcan.spigot.check.impl.combat.autoblock;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Block", type = 'A', complexType = "Sequence", description = "Attacked while sending BlockPlace packet.")
public class AutoBlockA extends AbstractCheck {

    public AutoBlockA(final PlayerData checkManager) {
        super(checkManager);
    }

    @Override
    public void handle(final Object[] objects) {
        final long currentTime = (Long) objects[0];
        final Packet data = (Packet) objects[1];

        final long attackTimeKey = currentTime ^ 0x19810BC24F39L;
        final long allowedExemptionKey = currentTime ^ 0x3F4E60CB98FL;
        final long versionKey = currentTime ^ 0x5BE4134688A2L;
        final long timeToSeconds = currentTime ^ 0x75CE0F382E02L;
        final boolean sharedFlagClear = AutoBlockD.isSharedFlagClear();

        if (data.isUseEntity(new Object[]{allowedExemptionKey}) && playerData.getUseEntityWrapper(new Object[0]).getAction(new Object[]{attackTimeKey}) == Vulcan_EntityUseAction.ATTACK) {

            final boolean isOnGround = playerData.getActionProcessor(new Object[0]).isPlacing(new Object[0]);
            final boolean isValidVersion = isExempt(new Object[]{versionKey, new ExemptType[]{ExemptType.CLIENT_VERSION}});

            boolean exempt = isOnGround;
            if (currentTime > 0 && sharedFlagClear) {
                if (!exempt) {
                    return;
                }
                exempt = isValidVersion;
            }

            if (!exempt) {
                fail(new Object[]{timeToSeconds});
            }
        }
    }
}

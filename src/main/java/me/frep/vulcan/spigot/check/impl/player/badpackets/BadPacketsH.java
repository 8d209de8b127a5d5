/*
 * Flags an entity attack that was not preceded by an arm swing since the last movement packet. An
 * arm-animation packet sets swung, a flying packet clears it, and a use-entity packet with the
 * ATTACK action checks it. The expected order within one tick is therefore swing, then attack. The
 * server version, client version and FAST exemptions only suppress the flag. Use-entity packets
 * never change swung.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'H', complexType = "Packet Order", description = "Invalid attack packet order.")
public class BadPacketsH extends AbstractCheck {
    /**
     * Per-player state shared across packets. It is true only between an arm animation and the
     * next flying packet.
     */
    private boolean swung;

    public BadPacketsH(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        if (packet.isUseEntity(new Object[]{key ^ 0x3f4e60cb98fL})) {
            final Vulcan_WrappedPacketInUseEntity wrapper = packet.getUseEntityWrapper(new Object[0]);
            final ExemptType[] exemptions = {ExemptType.SERVER_VERSION, ExemptType.CLIENT_VERSION, ExemptType.FAST};
            final boolean exempt = isExempt(new Object[]{key ^ 0x5be4134688a2L, exemptions});
            // Only ATTACK counts. Other use-entity actions return without flagging and leave swung
            // as it was.
            final boolean attack = wrapper.getAction(new Object[]{key ^ 0x19810bc24f39L}) == Vulcan_EntityUseAction.ATTACK;
            if (attack && !exempt && !swung) {
                // Because of the condition above, swung is false whenever this message is built,
                // so it always ends with false.
                fail(new Object[]{key ^ 0x35706b63828cL, logPrefix + swung});
            }
            return;
        }
        if (packet.isArmAnimation(new Object[]{key ^ 0x1a4673662421L})) {
            swung = true;
            return;
        }
        // Clearing on flying starts a new tick, so a swing from an earlier tick does not cover a
        // later attack.
        if (packet.isFlying(new Object[]{key ^ 0x70c05c39a637L})) {
            swung = false;
        }
    }

    private static final String logPrefix;

    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 9;
                    break;
                case 5:
                    mask = 90;
                    break;
                default:
                    mask = 71;
                    break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (21 ^ mask));
            index++;
        } while (index < chars.length);
        logPrefix = new String(chars).intern();
    }
}

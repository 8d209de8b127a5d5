/*
 * Catches respawn requests sent while the player still has more than 4 health. Each such request
 * raises a buffer, and the check fails only once that buffer passes maxBuffer. The marker array
 * from BadPacketsZ chooses the path. When it is non-null, client commands are examined and flying
 * packets let the buffer decay. When it is null, client commands only decay the buffer and nothing
 * fails.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_ClientCommand;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInClientCommand;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.GameRule;

@CheckInfo(name = "Bad Packets", type = 'D', complexType = "Respawn", description = "Spoofed Respawn packet.")
public class BadPacketsD extends AbstractCheck {
    /**
     * Text placed before the health value in the failure message.
     */
    private final static String prefix;

    // Decoded once when the class loads
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 27;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 16;
                    break;
                case 4:
                    mask = 9;
                    break;
                case 5:
                    mask = 25;
                    break;
                default:
                    mask = 8;
                    break;
            }
            // Same position-cycled XOR scheme as the other checks, here with base 115.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (115 ^ mask));
            index++;
        } while (index < chars.length);
        prefix = new String(chars).intern();
    }

    public BadPacketsD(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long flyingKey = key ^ 0x70c05c39a637L;
        final long clientCommandKey = key ^ 0x5c681abbf573L;
        // Only its null state is checked below
        final String[] markers = BadPacketsZ.getMarkers();
        final boolean clientCommand = packet.isClientCommand(new Object[]{clientCommandKey});
        // This branch always returns, so client commands on the marker path never reach the decay
        // at the bottom.
        if (clientCommand && markers != null) {
            final Vulcan_WrappedPacketInClientCommand wrapper = new Vulcan_WrappedPacketInClientCommand(packet.getRawPacket(new Object[0]));
            // Death, world change, teleport and join are excluded, because a respawn request can
            // be expected around them.
            final boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[] { ExemptType.DEATH, ExemptType.WORLD_CHANGE, ExemptType.TELEPORT, ExemptType.JOINED } });
            if (key > 0L && wrapper.getCommand(new Object[0]) == Vulcan_ClientCommand.PERFORM_RESPAWN && !exempt) {
                final double health = data.getPlayer(new Object[0]).getHealth();
                // Skipped while the immediate respawn game rule is on
                if (ServerUtil.isNewerVersion(new Object[0]) && data.getPlayer(new Object[0]).getWorld().getGameRuleValue(GameRule.DO_IMMEDIATE_RESPAWN)) {
                    return;
                }
                // A health of exactly 4.0 decays the buffer. For example, a request at 20.0 health
                // raises the buffer, while one at 3.5 lowers it.
                if (health > 4.0) {
                    // The comparison is strict, so the buffer must go above maxBuffer, not just
                    // reach it, before the check fails.
                    if (this.increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                        this.fail(new Object[]{failKey, BadPacketsD.prefix + health});
                    }
                } else {
                    this.decreaseBuffer(new Object[0]);
                }
            }
            return;
        }
        // Picks which packet lets the buffer decay: client commands when markers are null, and
        // flying packets otherwise.
        if (markers == null ? clientCommand : packet.isFlying(new Object[]{flyingKey})) {
            this.decreaseBuffer(new Object[0]);
        }
    }
}

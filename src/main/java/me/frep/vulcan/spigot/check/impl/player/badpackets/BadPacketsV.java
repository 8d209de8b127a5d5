/*
 * Flags a player who sends steer-vehicle packets while riding nothing, standing still and not
 * flying. Each call receives a long key and a packet; the key is XOR-ed with a fixed constant
 * before every call that takes one. Flying packets slowly drain a shared buffer. Unexempted steer
 * packets raise it, and any exemption clears it. Once the buffer passes maxBuffer, the player is
 * flagged with their vehicle and recent movements. If the config allows, they are also ejected
 * from the vehicle.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import java.util.List;

import me.frep.vulcan.spigot.BlockType;
import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

@CheckInfo(name = "Bad Packets", type = 'V', description = "Spoofed SteerVehicle packets.", complexType = "Null Vehicle")
public class BadPacketsV extends AbstractCheck {

    /**
     * Holds the two text prefixes placed before the vehicle and the movement list in the failure
     * detail.
     */
    private static final String[] messages;

    // Decodes the packed message strings: each chunk is XOR-ed with a rotating key,
    // and the character following a chunk holds the length of the next one.
    static {
        final String[] decoded = {"", ""};
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        int chunkLength = packedLength;
        int offset = -1;
        while (true) {
            offset++;
            // The increment at the top of the loop steps past the length character that ends the
            // previous chunk.
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                final int salt;
                switch (index % 7) {
                    case 0:
                        salt = 86;
                        break;
                    case 1:
                        salt = 95;
                        break;
                    case 2:
                        salt = 37;
                        break;
                    case 3:
                        salt = 7;
                        break;
                    case 4:
                        salt = 58;
                        break;
                    case 5:
                        salt = 85;
                        break;
                    default:
                        salt = 91;
                        break;
                }
                // The do-while body runs once even for an empty chunk, so this guard stops an
                // out-of-range write.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (80 ^ salt));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            // The character right after a chunk gives the length of the next chunk.
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
    }

    public BadPacketsV(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        // Non-steer packets never raise the buffer; each flying packet lowers it by 0.045, so
        // isolated hits fade over time.
        if (!packet.isSteerVehicle(new Object[]{key ^ 0x449302074553L})) {
            if (packet.isFlying(new Object[]{key ^ 0x70c05c39a637L})) {
                this.decayBuffer(new Object[]{0.045});
            }
            return;
        }
        // Steer packets are judged only within 1500 ms of the last recorded action timestamp;
        // later ones are ignored without touching the buffer.
        final long elapsed = System.currentTimeMillis() - data.getActionProcessor(new Object[0]).getLastTimestamp(new Object[0]);
        if (elapsed > 1500L) {
            return;
        }

        final List<?> movements = data.getPositionProcessor(new Object[0]).getRecentMovements(new Object[0]);
        // A null movement list counts as movement, which makes the packet exempt.
        final boolean hasntMoved = movements != null && movements.isEmpty();
        final boolean isVehicleNull = data.getPlayer(new Object[0]).getVehicle() == null;
        final boolean unsupportedBlock = isExempt(new Object[]{key ^ 0x5be4134688a2L, new BlockType[]{BlockType.STAIRS, BlockType.SLAB, BlockType.CLIMBABLE}});
        final boolean isOnArmorStand = ServerUtil.isNewerVersion(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() != null
                && data.getPlayer(new Object[0]).getVehicle() instanceof ArmorStand;
        final boolean isFlying = data.getPositionProcessor(new Object[0]).isFlying(new Object[0]);
        final boolean hasAnotherVehicle = data.getPlayer(new Object[0]).getVehicle() != null
                && data.getPlayer(new Object[0]).getVehicle() instanceof Player;
        // Any single condition exempts the packet: riding something, recent movement, an armor
        // stand on newer servers, stairs/slab/climbable blocks, riding a player, or flying.
        final boolean exempt = !isVehicleNull || !hasntMoved || isOnArmorStand || unsupportedBlock || hasAnotherVehicle || isFlying;

        if (exempt) {
            // Clearing the buffer means a flag needs steer packets that build up without any
            // exempt one in between.
            this.resetBuffer(new Object[0]);
            return;
        }

        if (this.increaseBuffer(new Object[]{key ^ 0x591986148A2DL}) > maxBuffer) {
            final String overview = messages[0] + data.getPlayer(new Object[0]).getVehicle()
                    + messages[1] + data.getPositionProcessor(new Object[0]).getRecentMovements(new Object[0]);

            this.fail(new Object[]{key ^ 0x35706B63828CL, overview});

            if (Config.kickFromVehicle) {
                // Bukkit's scheduler runs the ejection as a task on the server's main thread.
                Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(), () -> {
                    data.getPlayer(new Object[0]).leaveVehicle();
                });
            }
        }
    }
}

package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_it;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Follows what the player does with blocks and items: items used (right clicked, eaten or placed), blocks
 * broken, places the server cancelled, digging, a server position not yet taken, a jump boost that ran out.
 * Ticks are the player's moves.
 */
public class InteractionProcessor {
    private static final int LONG_AGO = 10000;
    private final PlayerData data;
    private final Map<Material, Integer> lastUse = new EnumMap<>(Material.class);
    private int ticks = LONG_AGO, lastBreak, lastCancelledPlace, lastJumpBoost;
    private boolean digging;
    private double[] serverPosition;

    InteractionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        Object event = packet.getEvent(new Object[0]);
        if (event instanceof PlayerInteractEvent interact && interact.hasItem()
                && (interact.getAction() == Action.RIGHT_CLICK_AIR || interact.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            lastUse.put(interact.getItem().getType(), ticks);
        } else if (event instanceof PlayerItemConsumeEvent consume) {
            lastUse.put(consume.getItem().getType(), ticks);
        } else if (event instanceof BlockPlaceEvent place) {
            lastUse.put(place.getBlock().getType(), ticks);
            lastCancelledPlace = place.isCancelled() ? ticks : lastCancelledPlace;
        } else if (event instanceof BlockBreakEvent) {
            lastBreak = ticks;
        } else if (packet.isBlockDig(new Object[0])) {
            Vulcan_it status = packet.getBlockDigWrapper(new Object[0]).Vulcan_f(new Object[0]);
            digging = status == Vulcan_it.START_DESTROY_BLOCK
                    || digging && status != Vulcan_it.STOP_DESTROY_BLOCK && status != Vulcan_it.ABORT_DESTROY_BLOCK;
        } else if (packet.isTeleport(new Object[0])) {
            serverPosition = new double[]{packet.getWrapper(new Object[0]).readDouble("x"),
                    packet.getWrapper(new Object[0]).readDouble("y"), packet.getWrapper(new Object[0]).readDouble("z")};
        } else if (packet.isFlying(new Object[0])) {
            ticks++;
            lastJumpBoost = data.getPlayer().hasPotionEffect(PotionEffectType.JUMP) ? ticks : lastJumpBoost;
            PositionProcessor position = data.getPositionProcessor(new Object[0]);
            if (serverPosition != null && packet.isPosition(new Object[0])
                    && Math.abs(position.getX(new Object[0]) - serverPosition[0]) < 1.0E-3D
                    && Math.abs(position.getY(new Object[0]) - serverPosition[1]) < 1.0E-3D
                    && Math.abs(position.getZ(new Object[0]) - serverPosition[2]) < 1.0E-3D) {
                serverPosition = null;
            }
        }
    }

    /** Ticks since the player last used an item or placed a block of this material. */
    public int getSinceUseTicks(Material material) {
        Integer tick = lastUse.get(material);
        return tick == null ? LONG_AGO : ticks - tick;
    }

    public int getSinceBreakTicks() {
        return ticks - lastBreak;
    }

    public int getSinceCancelledPlaceTicks() {
        return ticks - lastCancelledPlace;
    }

    /** Ticks since the player last had a jump boost. */
    public int getSinceJumpBoostTicks() {
        return ticks - lastJumpBoost;
    }

    public boolean isDigging() {
        return digging;
    }

    /** Whether the server moved the player and the client has not yet come to that place. */
    public boolean isServerPositionPending() {
        return serverPosition != null;
    }
}

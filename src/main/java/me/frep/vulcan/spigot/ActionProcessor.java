package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_CL;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_it;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Follows what the player and the server do: ticks existed, teleports and world changes, the timing of the
 * flying packets, what the player sent since the last one, and when the player last placed, dropped, picked
 * up or used things.
 */
public class ActionProcessor {
    private final PlayerData data;
    private int ticksExisted;
    private int sinceTeleportTicks = 100;
    private int sinceWorldChangeTicks = 100;
    private Object world;
    private long lastTimestamp, delay;
    private GameMode gameMode;
    private boolean placing, sendingAction, sprinting;
    private int sinceBlockPlaceTicks = 100, sinceBucketTicks = 100, sinceCancelledPlaceTicks = 100;
    private int sinceDropTicks = 100, sincePickupTicks = 100, sinceRiptideTicks = 100, sinceSlimePlaceTicks = 100;

    ActionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isTeleport(new Object[0])) {
            sinceTeleportTicks = 0;
        } else if (packet.isFlying(new Object[0])) {
            long now = System.currentTimeMillis();
            delay = now - lastTimestamp;
            lastTimestamp = now;
            gameMode = data.getPlayer().getGameMode();
            placing = sendingAction = false;
            sinceBlockPlaceTicks++;
            sinceBucketTicks++;
            sinceCancelledPlaceTicks++;
            sinceDropTicks++;
            sincePickupTicks++;
            sinceRiptideTicks++;
            sinceSlimePlaceTicks++;
            ticksExisted++;
            sinceTeleportTicks++;
            sinceWorldChangeTicks++;
            Object current = data.getPlayer().getWorld();
            if (world != null && world != current) {
                sinceWorldChangeTicks = 0;
            }
            world = current;
        } else if (packet.isBlockPlacePacket(new Object[0])) {
            placing = true;
        } else if (packet.isEntityAction(new Object[0])) {
            sendingAction = true;
            Vulcan_CL action = packet.getEntityActionWrapper(new Object[0]).Vulcan_a_2(new Object[0]);
            if (action == Vulcan_CL.START_SPRINTING || action == Vulcan_CL.STOP_SPRINTING) {
                sprinting = action == Vulcan_CL.START_SPRINTING;
            }
        } else if (packet.isBlockDig(new Object[0])) {
            Vulcan_it status = packet.getBlockDigWrapper().Vulcan_f();
            ItemStack hand = data.getPlayer().getItemInHand();
            if (status == Vulcan_it.DROP_ITEM || status == Vulcan_it.DROP_ALL_ITEMS) {
                sinceDropTicks = 0;
            } else if (status == Vulcan_it.RELEASE_USE_ITEM && hand.getType() == Material.TRIDENT
                    && hand.containsEnchantment(Enchantment.RIPTIDE)) {
                sinceRiptideTicks = 0;
            }
        } else if (packet.isOutgoing() && packet.getRawPacket(new Object[0]).getClass().getSimpleName()
                .equals("PacketPlayOutCollect")
                && packet.getWrapper(new Object[0]).readInt("collectorId") == data.getPlayer().getEntityId()) {
            sincePickupTicks = 0;
        } else if (packet.getEvent(new Object[0]) instanceof BlockPlaceEvent) {
            BlockPlaceEvent event = (BlockPlaceEvent) packet.getEvent(new Object[0]);
            sinceBlockPlaceTicks = 0;
            sinceCancelledPlaceTicks = event.isCancelled() ? 0 : sinceCancelledPlaceTicks;
            sinceSlimePlaceTicks = event.getBlock().getType() == Material.SLIME_BLOCK ? 0 : sinceSlimePlaceTicks;
        } else if (packet.getEvent(new Object[0]) instanceof PlayerInteractEvent) {
            PlayerInteractEvent event = (PlayerInteractEvent) packet.getEvent(new Object[0]);
            Material item = event.getItem() == null ? Material.AIR : event.getItem().getType();
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK
                    && (item == Material.WATER_BUCKET || item == Material.LAVA_BUCKET)) {
                sinceBucketTicks = 0;
            }
        }
    }

    /** Milliseconds between the last two flying packets. */
    public long getDelay(Object... args) {
        return delay;
    }

    /** The game mode the player had at the last flying packet. */
    public GameMode getGameMode(Object... args) {
        return gameMode;
    }

    /** When the last flying packet came, in milliseconds. */
    public long getLastTimestamp(Object... args) {
        return lastTimestamp;
    }

    public int getSinceBlockPlaceTicks(Object... args) {
        return sinceBlockPlaceTicks;
    }

    public int getSinceBucketTicks(Object... args) {
        return sinceBucketTicks;
    }

    public int getSinceCancelledPlaceTicks(Object... args) {
        return sinceCancelledPlaceTicks;
    }

    public int getSinceDropTicks(Object... args) {
        return sinceDropTicks;
    }

    public int getSincePickupTicks(Object... args) {
        return sincePickupTicks;
    }

    public int getSinceRiptideTicks(Object... args) {
        return sinceRiptideTicks;
    }

    public int getSinceSlimePlaceTicks(Object... args) {
        return sinceSlimePlaceTicks;
    }

    public int getTicksExisted(Object[] args) {
        return ticksExisted;
    }

    public int getSinceTeleportTicks(Object[] args) {
        return sinceTeleportTicks;
    }

    public int getSinceWorldChangeTicks(Object[] args) {
        return sinceWorldChangeTicks;
    }

    public boolean isGliding(Object... args) {
        return data.getPlayer().isGliding();
    }

    /** Whether the player sent a block place packet since the last flying packet. */
    public boolean isPlacing(Object... args) {
        return placing;
    }

    /** Whether the player sent an entity action since the last flying packet. */
    public boolean isSendingAction(Object... args) {
        return sendingAction;
    }

    public boolean isSprinting(Object... args) {
        return sprinting;
    }

    public boolean isTeleporting(Object... args) {
        return sinceTeleportTicks < 5;
    }
}

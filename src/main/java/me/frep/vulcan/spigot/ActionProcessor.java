package me.frep.vulcan.spigot;

import java.util.EnumMap;
import java.util.Map;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerDigType;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Follows what the player and the server do: ticks existed, teleports and world changes, digging, sprinting,
 * gliding, the items the player uses and the blocks it places and breaks, and the moves since each; and within a
 * tick (until the next movement) placing, and an item in use until it is released.
 */
public class ActionProcessor {
    /** What the player did or met, each followed by the moves since it last happened. */
    enum Since {
        BLOCK_BREAK, BLOCK_PLACE, BOUNCE, BOW_BOOST, BUCKET, CANCELLED_BREAK, CANCELLED_MOVE, CANCELLED_PLACE,
        CHORUS_FRUIT, DROP, ENDER_PEARL, ENTITY_COLLISION, EXPLOSION, FIREWORK, FISHING_ROD, HURT, JUMP_BOOST,
        PICKUP, PLACED_SLIME, PLACED_WEB, RESPAWN, TRIDENT
    }

    private final PlayerData data;
    private final Map<Since, Integer> since = new EnumMap<>(Since.class);
    private int ticksExisted;
    /**
     * Starting at 100 makes a new player count as long past both; isExempt only looks below 20.
     */
    private int sinceTeleportTicks = 100;
    private int sinceWorldChangeTicks = 100;
    private Object world;
    private int boostLevel, sprintingTicks;
    private boolean digging, flagged, placing, usingItem, sendingAction;
    private long lastTimestamp, delay;
    private GameMode gameMode;
    /**
     * -1 means no health has been seen yet, so the first move never counts as a hurt.
     */
    private double health = -1.0D;
    /** Where the last teleport sent the player, until the client confirms it; null when none is pending. */
    private Location teleport;

    ActionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isTeleport(new Object[0])) {
            sinceTeleportTicks = 0;
            Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
            Location at = new Location(null, wrapper.readDouble("x"), wrapper.readDouble("y"), wrapper.readDouble("z"));
            PositionProcessor position = data.getPositionProcessor(new Object[0]);
            // A teleport landing less than a block from the last known position counts as a
            // cancelled move.
            if (at.distance(new Location(null, position.getX(new Object[0]), position.getY(new Object[0]),
                    position.getZ(new Object[0]))) < 1.0D) {
                // sent back less than a block: the server undid a move
                since.put(Since.CANCELLED_MOVE, 0);
            }
            teleport = at;
        } else if (packet.isFlying(new Object[0])) {
            long now = System.currentTimeMillis();
            // lastTimestamp starts at 0, so the first flying packet's delay is the whole clock
            // value.
            delay = now - lastTimestamp;
            lastTimestamp = now;
            gameMode = data.getPlayer().getGameMode();
            // Cleared on every movement, so both mean "since the last flying packet".
            placing = sendingAction = false;
            ticksExisted++;
            sinceTeleportTicks++;
            sinceWorldChangeTicks++;
            Object current = data.getPlayer().getWorld();
            // Worlds are compared by identity. The first move only records the world.
            if (world != null && world != current) {
                sinceWorldChangeTicks = 0;
            }
            world = current;
            // Runs after the tick counters have moved, so the map ages in step with them.
            tick(packet);
        } else if (packet.isBlockPlacePacket(new Object[0])) {
            placing = true;
            // Only ever set here; only a RELEASE_USE_ITEM dig clears it.
            usingItem |= isUsable(data.getPlayer().getItemInHand().getType());
        } else if (packet.isBlockDig(new Object[0])) {
            String status = String.valueOf(packet.getBlockDigWrapper().getDigType());
            // START sets it. ABORT or STOP (both end in _DESTROY_BLOCK) clears it. Other dig types
            // keep it as it was.
            digging = status.equals("START_DESTROY_BLOCK") || digging && !status.endsWith("_DESTROY_BLOCK");
            Vulcan_PlayerDigType dig = packet.getBlockDigWrapper().getDigType();
            usingItem &= dig != Vulcan_PlayerDigType.RELEASE_USE_ITEM;
            ItemStack hand = data.getPlayer().getItemInHand();
            if (dig == Vulcan_PlayerDigType.DROP_ITEM || dig == Vulcan_PlayerDigType.DROP_ALL_ITEMS) {
                since.put(Since.DROP, 0);
            } else if (dig == Vulcan_PlayerDigType.RELEASE_USE_ITEM && hand.getType() == Material.TRIDENT
                    && hand.containsEnchantment(Enchantment.RIPTIDE)) {
                since.put(Since.TRIDENT, 0);
            }
        } else if (packet.isEntityAction(new Object[0])) {
            sendingAction = true;
        } else if (packet.isOutgoing() && packet.getType().equals("PacketPlayOutCollect")
                && packet.getWrapper(new Object[0]).readInt("collectorId") == data.getPlayer().getEntityId()) {
            since.put(Since.PICKUP, 0);
        } else if (packet.isClientCommand(new Object[0])
                && "PERFORM_RESPAWN".equals(String.valueOf(packet.getWrapper(new Object[0]).read("action")))) {
            since.put(Since.RESPAWN, 0);
        } else if (packet.isOutgoing() && packet.getType().equals("PacketPlayOutExplosion")) {
            since.put(Since.EXPLOSION, 0);
        } else if (packet.getEvent(new Object[0]) != null) {
            handle(packet.getEvent(new Object[0]));
        }
    }

    /** One move: the counters go on, and what the player meets now starts its own again. */
    private void tick(Packet packet) {
        // Ages only counters already set. Kinds that never happened stay absent and read as 10000.
        since.replaceAll((kind, ticks) -> ticks + 1);
        Player player = data.getPlayer();
        PositionProcessor position = data.getPositionProcessor(new Object[0]);
        // Confirmed only by a position packet within 0.0001 of the target; rotation-only moves
        // leave it pending.
        if (teleport != null && packet.isPosition(new Object[0]) && teleport.distance(new Location(null,
                position.getX(new Object[0]), position.getY(new Object[0]), position.getZ(new Object[0]))) < 1.0E-4D) {
            teleport = null;
        }
        // Any move without sprinting resets the run to 0.
        sprintingTicks = player.isSprinting() ? sprintingTicks + 1 : 0;
        if (!player.isGliding()) {
            // Rockets count only within one glide; landing starts over.
            boostLevel = 0;
        }
        // Only a drop from the last move counts; healing does not.
        if (health >= 0.0D && player.getHealth() < health) {
            since.put(Since.HURT, 0);
        }
        health = player.getHealth();
        if (hasJumpBoost(new Object[0])) {
            since.put(Since.JUMP_BOOST, 0);
        }
        if (player.isRiptiding()) {
            since.put(Since.TRIDENT, 0);
        }
        Material below = position.getBlockTypeBelow(new Object[0]);
        // Names ending in _BED take in every bed colour.
        if (below != null && (below == Material.SLIME_BLOCK || below.name().endsWith("_BED"))) {
            since.put(Since.BOUNCE, 0);
        }
        for (Entity entity : player.getWorld().getEntities()) {
            // The player itself and its vehicle are left out; distance is between locations, under
            // one block.
            if (entity instanceof LivingEntity && entity != player && entity != player.getVehicle()
                    && entity.getLocation().distance(player.getLocation()) < 1.0D) {
                since.put(Since.ENTITY_COLLISION, 0);
            }
        }
    }

    /** The Bukkit events of the player that reach the checks. */
    private void handle(Event event) {
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        if (event instanceof BlockPlaceEvent) {
            Material placed = ((BlockPlaceEvent) event).getBlockPlaced().getType();
            // Cancelled places and breaks have their own counters, so checks can tell them apart.
            since.put(cancelled ? Since.CANCELLED_PLACE : Since.BLOCK_PLACE, 0);
            // Slime and web counters start whether or not the place was cancelled.
            if (placed == Material.SLIME_BLOCK || placed == Material.COBWEB) {
                since.put(placed == Material.SLIME_BLOCK ? Since.PLACED_SLIME : Since.PLACED_WEB, 0);
            }
        } else if (event instanceof BlockBreakEvent) {
            since.put(cancelled ? Since.CANCELLED_BREAK : Since.BLOCK_BREAK, 0);
        } else if (event instanceof PlayerItemConsumeEvent) {
            if (((PlayerItemConsumeEvent) event).getItem().getType() == Material.CHORUS_FRUIT) {
                since.put(Since.CHORUS_FRUIT, 0);
            }
        } else if (event instanceof ProjectileLaunchEvent) {
            if (((ProjectileLaunchEvent) event).getEntity() instanceof Arrow) {
                since.put(Since.BOW_BOOST, 0);
            }
        } else if (event instanceof PlayerInteractEvent) {
            PlayerInteractEvent interact = (PlayerInteractEvent) event;
            ItemStack item = interact.getItem();
            boolean right = interact.getAction() == Action.RIGHT_CLICK_AIR
                    || interact.getAction() == Action.RIGHT_CLICK_BLOCK;
            // Only right clicks with an item in hand count.
            if (item == null || !right) {
                return;
            }
            switch (item.getType()) {
                case FIREWORK_ROCKET -> {
                    // A rocket counts only while gliding, and each one raises the boost level.
                    if (data.getPlayer().isGliding()) {
                        since.put(Since.FIREWORK, 0);
                        boostLevel++;
                    }
                }
                case ENDER_PEARL -> since.put(Since.ENDER_PEARL, 0);
                case FISHING_ROD -> since.put(Since.FISHING_ROD, 0);
                case WATER_BUCKET, LAVA_BUCKET -> {
                    Block clicked = interact.getClickedBlock();
                    // A bucket counts only when aimed at a block.
                    if (clicked != null) {
                        since.put(Since.BUCKET, 0);
                    }
                }
                default -> {
                }
            }
        }
    }

    /** Moves since the player did or met something; a long time when it never happened. */
    int since(Since kind) {
        // 10000 stands for "never", far above any window the getters compare against.
        return since.getOrDefault(kind, 10000);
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

    public int getSinceDropTicks(Object... args) {
        return since(Since.DROP);
    }

    public int getSincePickupTicks(Object... args) {
        return since(Since.PICKUP);
    }

    /** Whether the player sent an entity action since the last flying packet. */
    public boolean isSendingAction(Object... args) {
        return sendingAction;
    }

    /** Firework rockets used in the current glide. */
    public int getBoostLevel(Object[] args) {
        return boostLevel;
    }

    /** The jump boost effect's level, 0 without one. */
    public int getJumpBoostAmplifier(Object[] args) {
        return data.getEffectProcessor(new Object[0]).getLevel("JUMP");
    }

    public int getSinceChorusFruitTicks(Object[] args) {
        return since(Since.CHORUS_FRUIT);
    }

    public int getSinceBlockPlaceTicks(Object[] args) {
        return since(Since.BLOCK_PLACE);
    }

    /** Moves since the player stood on a bouncing block (slime, beds). */
    public int getSinceBounceTicks(Object[] args) {
        return since(Since.BOUNCE);
    }

    /** Moves since the player shot an arrow (which may come back to push it). */
    public int getSinceBowBoostTicks(Object[] args) {
        return since(Since.BOW_BOOST);
    }

    /** Moves since the player hit an end crystal (whose blast pushes). */
    public int getSinceCrystalTicks(Object[] args) {
        Entity target = data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        // 100 when the current target is no end crystal, whatever was hit before.
        return target != null && target.getType().name().equals("ENDER_CRYSTAL")
                ? data.getCombatProcessor(new Object[0]).getHitTicks(new Object[0]) : 100;
    }

    /** Moves since a living entity other than the player's vehicle was within a block of the player. */
    public int getSinceEntityCollisionTicks(Object[] args) {
        return since(Since.ENTITY_COLLISION);
    }

    public int getSinceExplosionTicks(Object[] args) {
        return since(Since.EXPLOSION);
    }

    /** Moves since the player boosted its glide with a firework rocket. */
    public int getSinceFireworkTicks(Object[] args) {
        return since(Since.FIREWORK);
    }

    /** Moves since the player lost health. */
    public int getSinceHurtTicks(Object[] args) {
        return since(Since.HURT);
    }

    public int getSinceJumpBoostTicks(Object[] args) {
        return since(Since.JUMP_BOOST);
    }

    public int getSincePlacedWebTicks(Object[] args) {
        return since(Since.PLACED_WEB);
    }

    public int getSinceRespawnTicks(Object[] args) {
        return since(Since.RESPAWN);
    }

    public int getSinceTridentTicks(Object[] args) {
        return since(Since.TRIDENT);
    }

    /** The soul speed level of the player's boots. */
    public int getSoulSpeedLevel(Object[] args) {
        ItemStack boots = data.getPlayer().getInventory().getBoots();
        return boots == null ? 0 : boots.getEnchantmentLevel(Enchantment.SOUL_SPEED);
    }

    /** Moves in a row that the player has sprinted. */
    public int getSprintingTicks(Object[] args) {
        return sprintingTicks;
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

    public boolean hasJumpBoost(Object[] args) {
        return getJumpBoostAmplifier(args) > 0;
    }

    /** Whether the player has started breaking a block and has not stopped or aborted it since. */
    public boolean isDigging(Object[] args) {
        return digging;
    }

    /** Whether the player was just put somewhere new: a teleport, a world change or a respawn in the last second. */
    public boolean isExempt(Object[] args) {
        return sinceTeleportTicks < 20 || sinceWorldChangeTicks < 20 || since(Since.RESPAWN) < 20;
    }

    public boolean isGliding(Object[] args) {
        return data.getPlayer().isGliding();
    }

    /** Whether the player sent a block place packet since its last movement. */
    public boolean isPlacing(Object[] args) {
        return placing;
    }

    /** Whether a teleport went out that the client has not yet confirmed by moving there. */
    public boolean isTeleporting(Object[] args) {
        return teleport != null;
    }

    /** Whether the player is using an item (blocking with a sword, drawing a bow, eating...) and has not released it. */
    public boolean isUsingItem(Object[] args) {
        return usingItem;
    }

    private static boolean isUsable(Material item) {
        // Swords are matched by the name suffix, so every sword material counts.
        return item.name().endsWith("_SWORD") || item.isEdible() || item == Material.BOW || item == Material.CROSSBOW
                || item == Material.SHIELD || item == Material.TRIDENT || item == Material.POTION || item == Material.MILK_BUCKET;
    }

    /** Marks that a check failed the player on this move (args[0]). */
    public void setFlagged(Object[] args) {
        // args[0] must be a Boolean; a null element throws on unboxing.
        flagged = (Boolean) args[0];
    }
}

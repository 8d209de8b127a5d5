package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_CL;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_Xh;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_it;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_lS;

import org.bukkit.Material;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Follows what the player and the server do: ticks existed, teleports and world changes, and within a tick
 * (until the next movement) placing and digging; using an item, sprinting, respawns, fruit eaten, webs placed,
 * explosions, damage taken and blocks placed.
 */
public class ActionProcessor {
    private final PlayerData data;
    private int ticksExisted;
    private int sinceTeleportTicks = 100;
    private int sinceWorldChangeTicks = 100;
    private Object world;
    private int sinceChorusFruitTicks = 100, sincePlacedWebTicks = 100;
    private boolean placing, digging, usingItem, sprinting, teleporting;
    private double teleportX, teleportY, teleportZ;
    private int sinceRespawnTicks = 10000, sinceExplosionTicks = 10000, sinceDamageTicks = 10000;
    private int sinceBlockPlaceTicks = 10000, sprintingTicks;
    private double health;

    ActionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isTeleport(new Object[0])) {
            sinceTeleportTicks = 0;
            Vulcan_WrappedPacket teleport = packet.getWrapper(new Object[0]);
            teleportX = teleport.readDouble("x");
            teleportY = teleport.readDouble("y");
            teleportZ = teleport.readDouble("z");
            teleporting = true;
        } else if (packet.isBlockPlacePacket(new Object[0])) {
            placing = true;
            usingItem |= isUsable(data.getPlayer().getItemInHand().getType());
        } else if (packet.isBlockDig(new Object[0])) {
            digging = true;
            usingItem &= packet.getBlockDigWrapper().Vulcan_f() != Vulcan_it.RELEASE_USE_ITEM;
        } else if (packet.isEntityAction(new Object[0])) {
            Vulcan_CL action = packet.getEntityActionWrapper(new Object[0]).Vulcan_a_2(new Object[0]);
            sprinting = action == Vulcan_CL.START_SPRINTING || sprinting && action != Vulcan_CL.STOP_SPRINTING;
        } else if (packet.isClientCommand(new Object[0])) {
            if (new Vulcan_lS(packet.getRawPacket(new Object[0])).Vulcan_y(new Object[0]) == Vulcan_Xh.PERFORM_RESPAWN) {
                sinceRespawnTicks = 0;
            }
        } else if (packet.getEvent(new Object[0]) instanceof PlayerItemConsumeEvent) {
            if (((PlayerItemConsumeEvent) packet.getEvent(new Object[0])).getItem().getType() == Material.CHORUS_FRUIT) {
                sinceChorusFruitTicks = 0;
            }
        } else if (packet.getEvent(new Object[0]) instanceof BlockPlaceEvent) {
            if (((BlockPlaceEvent) packet.getEvent(new Object[0])).getBlockPlaced().getType() == Material.COBWEB) {
                sincePlacedWebTicks = 0;
            }
        } else if (packet.isExplosion(new Object[0])) {
            sinceExplosionTicks = 0;
        } else if (packet.isBlockPlace(new Object[0])) {
            sinceBlockPlaceTicks = 0;
        } else if (packet.isFlying(new Object[0])) {
            placing = digging = false;
            sinceChorusFruitTicks++;
            sincePlacedWebTicks++;
            sinceRespawnTicks++;
            Vulcan_WrappedPacket move = packet.getWrapper(new Object[0]);
            // the client confirms a teleport by moving to exactly where it was sent
            teleporting &= !(packet.isPosition(new Object[0]) && Math.abs(move.readDouble("x") - teleportX) < 1.0E-3
                    && Math.abs(move.readDouble("y") - teleportY) < 1.0E-3 && Math.abs(move.readDouble("z") - teleportZ) < 1.0E-3);
            ticksExisted++;
            sinceTeleportTicks++;
            sinceWorldChangeTicks++;
            sinceRespawnTicks++;
            sinceExplosionTicks++;
            sinceBlockPlaceTicks++;
            double now = data.getPlayer().getHealth();
            sinceDamageTicks = now < health ? 0 : sinceDamageTicks + 1;
            health = now;
            sprintingTicks = data.getPositionProcessor(new Object[0]).isSprinting(new Object[0]) ? sprintingTicks + 1 : 0;
            Object current = data.getPlayer().getWorld();
            if (world != null && world != current) {
                sinceWorldChangeTicks = 0;
            }
            world = current;
        }
    }

    public int getTicksExisted(Object[] args) {
        return ticksExisted;
    }

    public int getSinceChorusFruitTicks(Object[] args) {
        return sinceChorusFruitTicks;
    }

    public int getSincePlacedWebTicks(Object[] args) {
        return sincePlacedWebTicks;
    }

    public int getSinceRespawnTicks(Object[] args) {
        return sinceRespawnTicks;
    }

    public int getSinceTeleportTicks(Object[] args) {
        return sinceTeleportTicks;
    }

    public int getSinceWorldChangeTicks(Object[] args) {
        return sinceWorldChangeTicks;
    }

    /** Whether the player sent a block dig packet since its last movement. */
    public boolean isDigging(Object[] args) {
        return digging;
    }

    /** Whether the player sent a block place packet since its last movement. */
    public boolean isPlacing(Object[] args) {
        return placing;
    }

    public boolean isSprinting(Object[] args) {
        return sprinting;
    }

    /** Whether the server moved the player and the client has not yet moved there. */
    public boolean isTeleporting(Object[] args) {
        return teleporting;
    }

    /** Whether the player is using an item (blocking with a sword, drawing a bow, eating...) and has not released it. */
    public boolean isUsingItem(Object[] args) {
        return usingItem;
    }

    private static boolean isUsable(Material item) {
        return item.name().endsWith("_SWORD") || item.isEdible() || item == Material.BOW || item == Material.CROSSBOW
                || item == Material.SHIELD || item == Material.TRIDENT || item == Material.POTION || item == Material.MILK_BUCKET;
    }

    /** Ticks since the player's health last went down. */
    public int getSinceDamageTicks(Object[] args) {
        return sinceDamageTicks;
    }

    public int getSinceBlockPlaceTicks(Object[] args) {
        return sinceBlockPlaceTicks;
    }

    public int getSinceExplosionTicks(Object[] args) {
        return sinceExplosionTicks;
    }

    /** Moves in a row made while sprinting. */
    public int getSprintingTicks(Object[] args) {
        return sprintingTicks;
    }

    /** The level of the player's jump boost, 0 without one. */
    public int getJumpBoostAmplifier(Object[] args) {
        PotionEffect effect = data.getPlayer().getPotionEffect(PotionEffectType.JUMP);
        return effect == null ? 0 : effect.getAmplifier() + 1;
    }

    public boolean hasJumpBoost(Object[] args) {
        return data.getPlayer().hasPotionEffect(PotionEffectType.JUMP);
    }

    /** Whether the player was just put somewhere new: a teleport, a world change or a respawn in the last second. */
    public boolean isExempt(Object[] args) {
        return sinceTeleportTicks < 20 || sinceWorldChangeTicks < 20 || sinceRespawnTicks < 20;
    }
}

package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_Xh;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_lS;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Follows what the player and the server do: ticks existed, teleports and world changes, respawns,
 * explosions, damage taken, blocks placed and sprinting.
 */
public class ActionProcessor {
    private final PlayerData data;
    private int ticksExisted;
    private int sinceTeleportTicks = 100;
    private int sinceWorldChangeTicks = 100;
    private Object world;
    private int sinceRespawnTicks = 10000, sinceExplosionTicks = 10000, sinceDamageTicks = 10000;
    private int sinceBlockPlaceTicks = 10000, sprintingTicks;
    private double health;

    ActionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isTeleport(new Object[0])) {
            sinceTeleportTicks = 0;
        } else if (packet.isExplosion(new Object[0])) {
            sinceExplosionTicks = 0;
        } else if (packet.isBlockPlace(new Object[0])) {
            sinceBlockPlaceTicks = 0;
        } else if (packet.isClientCommand(new Object[0])
                && new Vulcan_lS(packet.getRawPacket(new Object[0])).Vulcan_y(new Object[0]) == Vulcan_Xh.PERFORM_RESPAWN) {
            sinceRespawnTicks = 0;
        } else if (packet.isFlying(new Object[0])) {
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

    public int getSinceTeleportTicks(Object[] args) {
        return sinceTeleportTicks;
    }

    public int getSinceWorldChangeTicks(Object[] args) {
        return sinceWorldChangeTicks;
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

    public int getSinceRespawnTicks(Object[] args) {
        return sinceRespawnTicks;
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

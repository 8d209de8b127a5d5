package me.frep.vulcan.spigot;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * What a player may do. Calls take a key among their arguments, which they ignore.
 */
public final class PlayerUtil {

    /** The walk speed the player's default speed of 0.2 stands for. */
    private static final float DEFAULT_WALK_SPEED = 0.2F;

    /**
     * args[2], a speed a move may reach, scaled for the player of args[1] (PlayerData): by their walk speed and
     * by 20% a level of their speed effect.
     */
    public static float getBaseSpeed(Object[] args) {
        Player player = ((PlayerData) args[1]).getPlayer();
        PotionEffect speed = player.getPotionEffect(PotionEffectType.SPEED);
        float level = speed == null ? 0.0F : speed.getAmplifier() + 1;
        return (Float) args[2] * (1.0F + 0.2F * level) * Math.max(1.0F, player.getWalkSpeed() / DEFAULT_WALK_SPEED);
    }

    /** Whether args[0], a player, is no real one: an NPC that another plugin made and marked. */
    public static boolean isExempt(Object[] args) {
        return ((Player) args[0]).hasMetadata("NPC");
    }
}

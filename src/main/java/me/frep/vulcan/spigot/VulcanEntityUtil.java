package me.frep.vulcan.spigot;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * What an entity other than the player carries.
 */
public final class VulcanEntityUtil {
    private VulcanEntityUtil() {
    }

    /** The level of the speed effect on args[1], a living entity: 0 without one. */
    public static int getSpeedLevel(Object[] args) {
        // args[1] must be a LivingEntity or the cast throws; args[0] is not read.
        PotionEffect speed = ((LivingEntity) args[1]).getPotionEffect(PotionEffectType.SPEED);
        return speed == null ? 0 : speed.getAmplifier() + 1;
    }
}

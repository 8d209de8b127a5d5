package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.Vulcan_ClientVersion;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * What the checks ask about a player: the speed it may move at, the version its client speaks, whether to leave it out.
 */
public final class PlayerUtil {

    /** args[1]: the player's data, args[2]: the base speed; grown by the player's walking speed and speed effect. */
    public static float getBaseSpeed(Object[] args) {
        Player player = ((PlayerData) args[1]).getPlayer();
        PotionEffect speed = player.getPotionEffect(PotionEffectType.SPEED);
        // Speed II (amplifier 1) gives 1 + 0.2 * 2 = 1.4.
        float boost = speed == null ? 1.0F : 1.0F + 0.2F * (speed.getAmplifier() + 1);
        // Measured against the default walk speed of 0.2. A walk speed of 0.4 doubles the result,
        // and slower speeds never shrink it.
        return (Float) args[2] * boost * Math.max(1.0F, player.getWalkSpeed() / 0.2F);
    }

    /**
     * The version the client of args[1] speaks. The server translates no protocol, so its clients speak its own.
     */
    public static Vulcan_ClientVersion getClientVersion(Object[] args) {
        return getServerVersion();
    }

    public static Vulcan_ClientVersion getServerVersion() {
        return Vulcan_ClientVersion.of(Bukkit.getBukkitVersion());
    }

    /** Whether args[0], a player, is a server's fake player (an NPC), which no client plays. */
    public static boolean isExempt(Object[] args) {
        // Goes by the NPC metadata key alone.
        return ((Player) args[0]).hasMetadata("NPC");
    }

    /** Whether the player (the first Player among the arguments) wears no elytra. */
    public static boolean isMissingElytra(Object... args) {
        for (Object arg : args) {
            if (arg instanceof Player) {
                ItemStack chest = ((Player) arg).getInventory().getChestplate();
                return chest == null || chest.getType() != Material.ELYTRA;
            }
        }
        // With no player among the arguments, the answer is also missing.
        return true;
    }
}

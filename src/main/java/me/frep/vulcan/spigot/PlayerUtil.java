package me.frep.vulcan.spigot;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * What a player wears and holds.
 */
public final class PlayerUtil {

    /** Whether the player (the first Player among the arguments) wears no elytra. */
    public static boolean isMissingElytra(Object... args) {
        for (Object arg : args) {
            if (arg instanceof Player) {
                ItemStack chest = ((Player) arg).getInventory().getChestplate();
                return chest == null || chest.getType() != Material.ELYTRA;
            }
        }
        return true;
    }
}

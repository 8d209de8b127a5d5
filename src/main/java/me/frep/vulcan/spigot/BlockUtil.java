package me.frep.vulcan.spigot;

import org.bukkit.Material;

/**
 * What kind of block a material is.
 */
public final class BlockUtil {
    private BlockUtil() {
    }

    /** Water, lava, and the water of bubble columns. */
    public static boolean isLiquid(Material material) {
        return material == Material.WATER || material == Material.LAVA || material == Material.BUBBLE_COLUMN;
    }

    /** Whether entities collide with it. */
    public static boolean isSolid(Material material) {
        return material.isSolid();
    }

    /** Whether the material's name holds one of the parts (e.g. "STAIRS" for every kind of stairs). */
    public static boolean isKind(Material material, String... parts) {
        for (String part : parts) {
            if (material.name().contains(part)) {
                return true;
            }
        }
        return false;
    }
}

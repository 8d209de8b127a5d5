package me.frep.vulcan.spigot;

import org.bukkit.Material;

/**
 * How items are used.
 */
public final class ItemUtil {

    /** Ticks it takes to eat or drink an item. */
    public static int getUseTicks(Material material) {
        switch (material) {
            case DRIED_KELP:
                return 16;
            case HONEY_BOTTLE:
                return 40;
            default:
                return 32;
        }
    }

    /** Whether an item (args[0]) is used up in less than the second the fast use check allows. */
    public static boolean isExcluded(Object... args) {
        // At 50 ms per tick, dried kelp's 16 ticks make 800 ms, so it is excluded; a honey
        // bottle's 40 make 2000 ms.
        return getUseTicks((Material) args[0]) * 50L < 1000L;
    }
}

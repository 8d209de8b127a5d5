package me.frep.vulcan.spigot;

import org.bukkit.Bukkit;

/**
 * What the server is: its game version, and the plugins beside this one.
 */
public final class ServerUtil {

    /** The game's minor version, e.g. 16 for 1.16.5, from the server's Bukkit version. */
    public static int getMinorVersion(Object... args) {
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
    }

    /** Older than 1.8, before spectators. */
    public static boolean isLegacy(Object... args) {
        return getMinorVersion() < 8;
    }

    /** 1.13 or newer: flattened materials, game rules as types. */
    public static boolean isNewerVersion(Object... args) {
        return getMinorVersion() >= 13;
    }

    /** 1.9 or newer: players hold an item in their off hand. */
    public static boolean supportsOffHand(Object... args) {
        return getMinorVersion() >= 9;
    }

    /** Whether one of the named plugins is enabled. */
    public static boolean isPluginEnabled(String... names) {
        for (String name : names) {
            if (Bukkit.getPluginManager().isPluginEnabled(name)) {
                return true;
            }
        }
        return false;
    }
}

package me.frep.vulcan.spigot;

import org.bukkit.Bukkit;

/**
 * What the server is: its Minecraft version (what its API and world can hold) and whether it keeps up with its
 * ticks.
 */
public final class ServerUtil {
    private ServerUtil() {
    }

    /** The minor version of the server's Minecraft (16 for 1.16.5). */
    public static int getMinorVersion(Object... args) {
        // The Bukkit version reads like 1.16.5-R0.1-SNAPSHOT, so the part before the dash split on
        // dots gives 16. It is parsed again on each call.
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        // A version with no minor part counts as 0, so isLegacy holds for it.
        return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
    }

    /** Mules, donkeys and the undead horses are their own entity kinds from 1.11 on. */
    public static boolean hasHorseVariants(Object[] args) {
        return getMinorVersion() >= 11;
    }

    public static boolean hasLlamas(Object[] args) {
        return getMinorVersion() >= 11;
    }

    public static boolean hasStriders(Object[] args) {
        return getMinorVersion() >= 16;
    }

    /** Entities can be made to ignore gravity from 1.10 on. */
    public static boolean isGravitySupported(Object[] args) {
        return getMinorVersion() >= 10;
    }

    /** Whether the server has fallen behind: it ran at fewer than Config.MINIMUM_TPS ticks a second of late. */
    public static boolean isLagging(Object[] args) {
        // Reads the sampled tick rate, which never goes above 20.
        return VulcanPlugin.INSTANCE.getServerState().getValue() < Config.MINIMUM_TPS;
    }

    /** Before 1.9: no elytra, no off hand, and the server, not the client, moves vehicles. */
    public static boolean isLegacy(Object[] args) {
        return getMinorVersion() < 9;
    }

    /** 1.13 and later: swimming, water plants and the flattened block names. */
    public static boolean isNewerVersion(Object[] args) {
        return getMinorVersion() >= 13;
    }

    /** 1.9 or newer: players hold an item in their off hand. */
    public static boolean supportsOffHand(Object... args) {
        return getMinorVersion() >= 9;
    }
}

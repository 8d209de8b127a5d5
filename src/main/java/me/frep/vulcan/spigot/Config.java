package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings the checks read, with their defaults.
 */
public final class Config {
    /** The key the dispatcher hands every check: positive, so the checks take their real path. */
    public static final long KEY = 0x5DEECE66DL;
    public static final String ALERTS_PERMISSION = "security.alerts";
    /** Player, check name, check type, violations, info. */
    public static final String ALERT_FORMAT = "[Security] %s failed %s (Type %s) [VL: %d] %s";
    /** With the check's name and type (e.g. "badpacketsa") or "*": lets a player bypass it. */
    public static final String BYPASS_PERMISSION = "security.bypass.";
    /**
     * Used for any check that MAX_BUFFERS does not name.
     */
    public static final double DEFAULT_MAX_BUFFER = 5.0D;
    /** The widest angle (degrees) between where a player looks and its target that an attack may have. */
    public static final double MAX_HITBOX_ANGLE = 90.0D;
    /** Max buffers by check name and type, e.g. "AimB"; a check not named here takes the default. */
    public static final Map<String, Double> MAX_BUFFERS = new HashMap<>();
    /** Improbable F: the scaffold violations a player may gather before it alerts. */
    public static int flagThreshold = 15;
    /** Improbable A to E: the violations a player may gather per category before they alert. */
    public static int improbableAutoClickerThreshold = 20;
    /**
     * Each category has its own threshold, and the total has a separate one.
     */
    public static int improbableCombatThreshold = 20;
    public static int improbableMovementThreshold = 30;
    public static int improbablePlayerThreshold = 20;
    public static int improbableTotalThreshold = 50;
    /** Scaffold K: the bridging blocks a second that are too many. */
    public static int scaffoldLimit = 10;
    /** Whether Entity Speed dismounts the player it fails. */
    public static boolean entitySpeedDismount = true;
    /** Whether No Saddle and Bad Packets V take the player off the vehicle they fail. */
    public static boolean kickFromVehicle = true;
    /** Below this many ticks a second the server counts as lagging. */
    public static final double MINIMUM_TPS = 18.0D;
    /** Ghost Hand A cancels the bed break it flags. */
    public static boolean cancelGhostHand = true;
    /** Fast Break A flags a break this many milliseconds (negative: early) off the block's break time. */
    public static double fastBreakThreshold = -100.0D;
    /** Fast Place B flags more block place packets than this in one tick. */
    public static int fastPlaceBLimit = 5;

    /**
     * The key is the check's name followed by its type, as in "AimB". A key not in the map gives
     * 5.0.
     */
    public static double getMaxBuffer(String check) {
        return MAX_BUFFERS.getOrDefault(check, DEFAULT_MAX_BUFFER);
    }
}

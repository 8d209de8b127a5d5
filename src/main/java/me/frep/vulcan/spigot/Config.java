package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings the checks read, with their defaults.
 */
public final class Config {
    /** The key the dispatcher hands every check: positive, so the checks take their real path. */
    public static final long KEY = 0x5DEECE66DL;
    public static final String ALERTS_PERMISSION = "vulcan.alerts";
    /** Player, check name, check type, violations, info. */
    public static final String ALERT_FORMAT = "[Vulcan] %s failed %s (Type %s) [VL: %d] %s";
    /** With the check's name and type (e.g. "badpacketsa") or "*": lets a player bypass it. */
    public static final String BYPASS_PERMISSION = "vulcan.bypass.";
    public static final double DEFAULT_MAX_BUFFER = 5.0D;
    /** Max buffers by check name and type, e.g. "AimB"; a check not named here takes the default. */
    public static final Map<String, Double> MAX_BUFFERS = new HashMap<>();
    /** Ghost Hand A cancels the bed break it flags. */
    public static boolean cancelGhostHand = true;
    /** Fast Break A flags a break this many milliseconds (negative: early) off the block's break time. */
    public static double fastBreakThreshold = -100.0D;
    /** Flying packets closer than this many milliseconds came in a burst (the FAST exemption). */
    public static long fastFlyingDelay = 25L;
    /** Fast Place B flags more block place packets than this in one tick. */
    public static int fastPlaceBLimit = 5;
    /** Bad Packets V takes the player off the vehicle it flags. */
    public static boolean kickFromVehicle = true;
    /** Below this tick rate the server lags too much for timing checks. */
    public static double minTps = 18.0D;

    public static double getMaxBuffer(String check) {
        return MAX_BUFFERS.getOrDefault(check, DEFAULT_MAX_BUFFER);
    }
}

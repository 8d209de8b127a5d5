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
    public static final double DEFAULT_MAX_BUFFER = 5.0D;
    /** The widest angle (degrees) between where a player looks and its target that an attack may have. */
    public static final double MAX_HITBOX_ANGLE = 90.0D;
    /** Max buffers by check name and type, e.g. "AimB"; a check not named here takes the default. */
    public static final Map<String, Double> MAX_BUFFERS = new HashMap<>();

    public static double getMaxBuffer(String check) {
        return MAX_BUFFERS.getOrDefault(check, DEFAULT_MAX_BUFFER);
    }
}

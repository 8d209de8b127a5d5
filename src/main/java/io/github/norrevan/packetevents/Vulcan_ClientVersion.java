package io.github.norrevan.packetevents;

/**
 * Replaces the shaded packet library's client version type: the game versions a client may speak, oldest first.
 */
public enum Vulcan_ClientVersion {
    /**
     * Order matters: comparisons use ordinals, and of() indexes by minor version minus 7.
     */
    v_1_7_10, v_1_8, v_1_9, v_1_10, v_1_11, v_1_12, v_1_13, v_1_14, v_1_15, v_1_16, v_1_17, v_1_18, v_1_19, v_1_20;

    /** Whether this version is the given one or newer. */
    public boolean isNewerThanOrEquals(Vulcan_ClientVersion other) {
        return compareTo(other) >= 0;
    }

    /** The version of a game version string such as "1.16.5" or "1.8.8-R0.1-SNAPSHOT"; the newest for an unknown one. */
    public static Vulcan_ClientVersion of(String version) {
        String[] parts = version.split("[.-]");
        int minor = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : Integer.MAX_VALUE;
        // "1.16.5" gives minor 16, index 9, v_1_16. A minor below 7 clamps to the oldest. A
        // missing or non-numeric minor goes to the newest.
        return values()[Math.max(0, Math.min(minor - 7, values().length - 1))];
    }
}

package me.frep.vulcan.spigot.check.impl.player.scaffold;

/**
 * The scaffold checks' flow-state holder: null on the real path. Not a check.
 */
public final class ScaffoldO {
    private static String marker;

    public static String getMarker() {
        return marker;
    }

    /**
     * Static, so one value serves every caller; setMarker(null) restores the real path.
     */
    public static void setMarker(String value) {
        marker = value;
    }
}

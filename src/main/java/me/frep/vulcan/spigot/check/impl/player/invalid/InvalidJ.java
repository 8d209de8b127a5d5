package me.frep.vulcan.spigot.check.impl.player.invalid;

/**
 * The invalid checks' flow-state holder: not null on the real path. Not a check.
 */
public final class InvalidJ {
    /**
     * Final: every call returns this same array, never null.
     */
    private static final String[] FLOW_KEY = new String[0];

    public static String[] getFlowKey() {
        return FLOW_KEY;
    }
}

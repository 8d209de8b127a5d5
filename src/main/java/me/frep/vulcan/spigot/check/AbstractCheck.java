package me.frep.vulcan.spigot.check;

public abstract class AbstractCheck {

    /**
     * The checks' flow-state holder: null on the real path.
     */
    private static String[] flags;

    public static String[] getFlags() {
        return flags;
    }

    public static String[] getFlowToken() {
        return flags;
    }

    public static void setFlags(final String[] value) {
        flags = value;
    }
}

package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

/**
 * The auto clicker checks' flow-state holder: null, on which its callers take their real path.
 */
public final class AutoClickerT {
    /**
     * Nothing in this class assigns it, so it stays null.
     */
    private static String flowState;

    public static String getFlowState() {
        return flowState;
    }
}

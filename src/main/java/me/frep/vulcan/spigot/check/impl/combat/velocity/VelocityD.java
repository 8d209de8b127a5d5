package me.frep.vulcan.spigot.check.impl.combat.velocity;

/**
 * The velocity checks' flow-state holder: set (not null), on which its callers take their real path.
 */
public final class VelocityD {
    /**
     * Never null: set here and never reassigned in this class.
     */
    private static String flowToken = "";

    public static String getFlowToken() {
        return flowToken;
    }
}

package me.frep.vulcan.spigot.check.impl.movement.speed;

/**
 * A flow-state holder that Speed A reads: null on the real path, and nothing changes it.
 */
public final class SpeedD {
    /**
     * No code in this class assigns it, so flowState() returns null.
     */
    private static int[] flowState;

    private SpeedD() {
    }

    public static int[] flowState() {
        return flowState;
    }
}

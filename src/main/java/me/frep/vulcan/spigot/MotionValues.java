package me.frep.vulcan.spigot;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical moves that a legitimate client makes while pushing against a block: those of a jump's arc, of
 * climbing (0.2 up a ladder or vine, as a float) and of sliding down a climbable (0.15).
 */
public final class MotionValues {
    public static final List<Double> knownMotions = new ArrayList<>(VulcanMotionTable.JUMP_MOTION.values());

    static {
        // Cast through float so the list holds 0.2F widened, 0.20000000298023224, not 0.2D.
        knownMotions.add((double) 0.2F);
        knownMotions.add(-0.15D);
    }

    private MotionValues() {
    }
}

package me.frep.vulcan.spigot;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The vertical move of a vanilla jump by the player's move in the air (1 is the jump itself, 0.42 as a float),
 * each the one before less gravity (0.08) and air drag (x 0.98), until the jump would have fallen back.
 */
public final class VulcanMotionTable {
    public static final Map<Integer, Double> JUMP_MOTION;

    static {
        Map<Integer, Double> motions = new LinkedHashMap<>();
        // 0.42F widened to double is 0.41999998688697815, not 0.42, the same value the client's
        // float holds.
        double motion = 0.42F;
        for (int airTicks = 1; airTicks <= 12; airTicks++) {
            motions.put(airTicks, motion);
            // 0.9800000190734863 is 0.98F widened; move 2 is (0.42 - 0.08) x 0.98, about 0.3332.
            motion = (motion - 0.08D) * 0.9800000190734863D;
        }
        // Read-only: a put on JUMP_MOTION throws UnsupportedOperationException.
        JUMP_MOTION = Collections.unmodifiableMap(motions);
    }

    private VulcanMotionTable() {
    }
}

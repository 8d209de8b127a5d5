/*
 * Each test builds turns through turn, so every tick holds alice's attack on bob, bob's step of
 * 0.2 along x, and alice's new look. The session is then played once and Aim alerts are counted by
 * type. turnByMouse makes every delta a whole number of 0.15-degree steps, as a real mouse gives,
 * and several tests use it as a warm-up before they break that grid.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

/**
 * alice fights bob, who walks away; each tick she attacks and turns. A mouse at sensitivity 0.5 turns in steps
 * of 0.15 degrees.
 */
public class AimTest {
    private static final float STEP = 0.15F;
    /**
     * Indexed by tick, and lengths 10 and 4 combine into a 20-tick cycle of yaw and pitch pairs.
     */
    private static final int[] YAW_COUNTS = {7, 11, 13, 9, 8, 12, 6, 14, 17, 4};
    private static final int[] PITCH_COUNTS = {2, 3, -2, -3};

    private final Session session = Session.duel();
    private float yaw;
    /**
     * PITCH_COUNTS sums to zero, so mouse turns keep pitch within 0.75 degrees of this start (at
     * most 5 steps of 0.15).
     */
    private float pitch = 10.0F;
    private int tick;

    private void turn(float deltaYaw, float deltaPitch) {
        yaw += deltaYaw;
        pitch += deltaPitch;
        // Advanced before bob's move, so bob stands at 2.5 + 0.2 * tick, a new place each tick.
        tick++;
        session.attack("alice", 2)
                .move("bob", 2.5 + tick * 0.2, 64, 0.5, 0, 0, true)
                .look("alice", yaw, pitch);
    }

    /** Turns as a hand on a mouse does. */
    private void turnByMouse(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The counts are read before turn increments tick.
            turn(YAW_COUNTS[tick % YAW_COUNTS.length] * STEP, PITCH_COUNTS[tick % PITCH_COUNTS.length] * STEP);
        }
    }

    private long alerts(char type) {
        // Plays the session, so each test must finish all its turns before calling this.
        return session.play().alerts("Aim", type);
    }

    @Test
    public void mouseMovesRaiseNoAimAlert() {
        turnByMouse(220);
        session.play();
        assertTrue(session.getOutput().toString(), session.getOutput().stream().noneMatch(l -> l.contains("failed Aim")));
    }

    @Test
    public void yawInQuarterDegreesFailsB() {
        for (int i = 0; i < 12; i++) {
            // 2.5 degrees is a multiple of 0.25.
            turn(2.5F, 0.0F);
        }
        assertTrue(alerts('B') > 0);
    }

    @Test
    public void repeatedYawChangeFailsC() {
        for (int i = 0; i < 12; i++) {
            turn(3.3F, 0.0F);
        }
        assertTrue(alerts('C') > 0);
    }

    @Test
    public void yawWithoutPitchAtAMovingTargetFailsDAndF() {
        for (int i = 0; i < 12; i++) {
            // 21 steps give 3.15 degrees, which lies on the mouse grid, so only yaw without pitch
            // at a moving target stands out.
            turn(21 * STEP, 0.0F);
        }
        session.play();
        assertTrue(session.alerts("Aim", 'D') > 0);
        assertTrue(session.alerts("Aim", 'F') > 0);
    }

    @Test
    public void wholeDegreesOfYawFailE() {
        for (int i = 0; i < 12; i++) {
            turn(4.0F, 0.3F);
        }
        assertTrue(alerts('E') > 0);
    }

    @Test
    public void largeYawWithoutPitchFailsG() {
        for (int i = 0; i < 12; i++) {
            turn(20.0F, 0.0F);
        }
        assertTrue(alerts('G') > 0);
    }

    @Test
    public void changesWithNoCommonStepFailK() {
        Random random = new Random(7);
        for (int i = 0; i < 20; i++) {
            // Seed 7 gives the same deltas on every run. Yaw shrinks by 0.8 a move with up to 0.3
            // of jitter (the first lies between 17.7 and 18), and pitch alternates sign.
            turn(18.0F - 0.8F * i - random.nextFloat() * 0.3F, (i % 2 == 0 ? 1 : -1) * (15.0F - 0.7F * i - random.nextFloat() * 0.3F));
        }
        assertTrue(alerts('K') > 0);
    }

    @Test
    public void flippingDirectionFailsL() {
        for (int i = 0; i < 12; i++) {
            turn(i % 2 == 0 ? 10.0F : -10.0F, 0.0F);
        }
        assertTrue(alerts('L') > 0);
    }

    @Test
    public void tinyYawWithoutPitchFailsN() {
        for (int i = 0; i < 12; i++) {
            turn(0.03F, 0.0F);
        }
        assertTrue(alerts('N') > 0);
    }

    @Test
    public void pitchHeldOnTheGridFailsQ() {
        turnByMouse(10);
        // Brings pitch to exactly 0, where the following turns hold it.
        turn(7 * STEP, -pitch);
        for (int i = 0; i < 12; i++) {
            turn(7 * STEP, 0.0F);
        }
        assertTrue(alerts('Q') > 0);
    }

    @Test
    public void pitchOffTheYawGridFailsS() {
        turnByMouse(10);
        for (int i = 0; i < 16; i++) {
            // Pitch alternates between 0 and 0.07, and 0.07 is not a multiple of 0.15.
            turn(9 * STEP, i % 2 == 0 ? 0.0F : 0.07F);
        }
        assertTrue(alerts('S') > 0);
    }

    @Test
    public void yawSetToAHundredthFailsU() {
        turnByMouse(10);
        // Reset so that the next look carries a yaw of exactly 0.01.
        yaw = 0.0F;
        turn(0.01F, 2 * STEP);
        assertTrue(alerts('U') > 0);
    }

    @Test
    public void everGrowingTurnsFailW() {
        float deltaYaw = 0.1F;
        float deltaPitch = 0.05F;
        // Pitch deltas of 0.05 * 1.3^k for k from 1 to 20 add up to about 41 degrees, so pitch
        // ends near -4 and stays in range. Yaw deltas grow from 0.13 to about 19.
        pitch = -45.0F;
        for (int i = 0; i < 20; i++) {
            turn(deltaYaw *= 1.3F, deltaPitch *= 1.3F);
        }
        assertTrue(alerts('W') > 0);
    }

    @Test
    public void unpredictableTurnsForLongFailX() {
        for (int i = 0; i < 215; i++) {
            // Over 215 ticks, yaw alternates between 5 and 0 while pitch cycles through 3, 0, -3
            // and 0.
            turn(i % 2 == 0 ? 5.0F : 0.0F, new float[]{3.0F, 0.0F, -3.0F, 0.0F}[i % 4]);
        }
        assertTrue(alerts('X') > 0);
    }

    @Test
    public void snappingTurnsFailY() {
        turnByMouse(20);
        float deltaYaw = 0.0F;
        for (int i = 1; i <= 12; i++) {
            // Deltas are the running sums 1, 3, 6, and so on up to 78 at the twelfth turn.
            turn(deltaYaw += i, 0.0F);
        }
        assertTrue(alerts('Y') > 0);
    }

    @Test
    public void rotationsRunThroughRWithoutAlert() {
        turnByMouse(20);
        // After mouse turns, R runs without raising an alert.
        assertEquals(0, alerts('R'));
    }
}

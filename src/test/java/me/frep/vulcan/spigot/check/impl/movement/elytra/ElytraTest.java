package me.frep.vulcan.spigot.check.impl.movement.elytra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.stream.DoubleStream;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class ElytraTest {
    /** A plain glide's fall: a little more than half a block a move. */
    private static final double GLIDE = -0.5234D;

    /** alice takes off with an elytra at y=300, then glides: the moves given by their height changes, 0.5 along x each. */
    private static Session glide(double... deltaYs) {
        Session session = new Session().line("join alice 0.5 300 0.5").line("alice armor chest ELYTRA")
                .to("alice", 0.5, 300, 0.5, false).line("alice PacketPlayInEntityAction action=START_FALL_FLYING");
        double x = 0.5, y = 300;
        for (double deltaY : deltaYs) {
            // x grows before each move, so n moves end at x = 0.5 + 0.5n.
            x += 0.5;
            y += deltaY;
            session.to("alice", x, y, 0.5, false);
        }
        return session;
    }

    private static double[] times(double deltaY, int moves) {
        // moves must not be negative, or limit throws.
        return DoubleStream.generate(() -> deltaY).limit(moves).toArray();
    }

    /** Climbing 1.5 a move at an unchanging speed (cheating), or gliding down. */
    static Session steadyClimb(boolean cheat) {
        return glide(times(cheat ? 1.5 : GLIDE, 15));
    }

    /** Speeding up upwards move after move with no boost (cheating), or gliding down. */
    static Session acceleration(boolean cheat) {
        // The cheat climbs 0.7, 0.75, and so on, reaching 0.7 + 0.05 * 11 = 1.25 on the twelfth
        // move.
        return glide(cheat ? DoubleStream.iterate(0.7, deltaY -> deltaY + 0.05).limit(12).toArray() : times(GLIDE, 12));
    }

    /** Climbing by an exact 0.5 a move (cheating), or gliding down. */
    static Session roundClimb(boolean cheat) {
        return glide(times(cheat ? 0.5 : GLIDE, 12));
    }

    /** Falling by an exact quarter block a move (cheating), or gliding down. */
    static Session roundFall(boolean cheat) {
        return glide(times(cheat ? -0.25 : GLIDE, 12));
    }

    /** After a long glide, climbing 1.5 a move with no boost (cheating), or after a firework rocket. */
    static Session longGlideClimb(boolean cheat) {
        // 410 small falls of 0.0523, about a tenth of a plain glide's, make the glide long. It
        // ends at x = 0.5 + 205 = 205.5.
        Session session = glide(times(-0.0523, 410));
        if (!cheat) {
            // The rocket is used before the climb, so the legit climb has a boost behind it.
            session.line("alice item FIREWORK_ROCKET").line("alice interact RIGHT_CLICK_AIR");
        }
        // 300 - 21.443 = 278.557 is the end of the long glide. glide sums its steps one by one, so
        // its last position may differ from this in the lowest bits.
        double y = 300 - 0.0523 * 410;
        for (int i = 1; i <= 10; i++) {
            // x carries on from 205.5 in steps of 0.5.
            session.to("alice", 0.5 + 205 + 0.5 * i, y + 1.5 * i, 0.5, false);
        }
        return session;
    }

    @Test
    public void invalidYChange() {
        assertTrue(steadyClimb(true).play().alerts("Elytra", 'B') > 0);
        assertEquals(0, steadyClimb(false).play().alerts("Elytra", 'B'));
    }

    @Test
    public void invalidAcceleration() {
        assertTrue(acceleration(true).play().alerts("Elytra", 'G') > 0);
        assertEquals(0, acceleration(false).play().alerts("Elytra", 'G'));
    }

    @Test
    public void invalidMotion() {
        assertTrue(roundClimb(true).play().alerts("Elytra", 'I') > 0);
        assertEquals(0, roundClimb(false).play().alerts("Elytra", 'I'));
    }

    @Test
    public void movingUpWrongly() {
        assertTrue(longGlideClimb(true).play().alerts("Elytra", 'L') > 0);
        assertEquals(0, longGlideClimb(false).play().alerts("Elytra", 'L'));
    }

    @Test
    public void invalidAscensionPattern() {
        assertTrue(roundFall(true).play().alerts("Elytra", 'M') > 0);
        assertEquals(0, roundFall(false).play().alerts("Elytra", 'M'));
    }
}

package me.frep.vulcan.spigot.check.impl.movement.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class JesusTest {

    /** A 3x3 pool, one block deep in place of the floor, and alice joined over it. */
    private static Session pool(double y) {
        Session session = new Session();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                session.line("setblock " + x + " 63 " + z + " WATER");
            }
        }
        // The pool replaces the floor block under x -1..1, z -1..1. alice stands 20 moves at the
        // given height before each run.
        return session.line("join alice 0.5 " + y + " 0.5").stand("alice", 0.5, y, 0.5, 20);
    }

    /** alice walks to and fro on the water's surface, on the ground as her client says (cheating), or swims in it. */
    static Session walkOnWater(boolean cheat) {
        Session session = pool(cheat ? 64 : 63.3);
        for (int i = 0; i < 15; i++) {
            // Moves swing +0.2 and -0.2 about x 0.5, scaled to +-0.075 when swimming, so alice
            // never leaves the 3x3 pool.
            session.to("alice", 0.5 + (i % 2 == 0 ? 0.2 : -0.2) * (cheat ? 1 : 0.375), cheat ? 64 : 63.3, 0.5, cheat);
        }
        return session;
    }

    /** In the water alice rises 0.2 and stops dead, then sinks back (cheating), or bobs by 0.04 a move. */
    static Session bounce(boolean cheat) {
        Session session = pool(63.3);
        // The cheat rises 0.2, holds that height for a move, then drops back. Legit bobs 0.04 up
        // and down around 63.3.
        double[] heights = cheat ? new double[]{63.5, 63.5, 63.3} : new double[]{63.34, 63.38, 63.34, 63.3};
        for (int i = 0; i < 45; i++) {
            session.to("alice", i % 2 == 0 ? 0.45 : 0.55, heights[i % heights.length], 0.5, false);
        }
        return session;
    }

    /** In the water alice jumps off a ground her client claims (cheating), or swims up. */
    static Session jumpInWater(boolean cheat) {
        Session session = pool(63.3);
        for (int i = 0; i < 10; i++) {
            // The cheat alternates between 63.3 on claimed ground and 63.72, a 0.42 jump each
            // time. Legit rises 0.01 every move and ends at 63.49.
            session.to("alice", 0.5, cheat ? 63.3 : 63.3 + 0.02 * i, 0.5, cheat);
            session.to("alice", 0.5, cheat ? 63.72 : 63.31 + 0.02 * i, 0.5, false);
        }
        return session;
    }

    /** alice crosses the water's surface at 0.4 a move (cheating), or swims at 0.15. */
    static Session speedOnWater(boolean cheat) {
        Session session = pool(64);
        for (int i = 0; i < 15; i++) {
            // This is walkOnWater's to-and-fro at the surface, y 64, with ground never claimed.
            // Positions 0.4 apart mean 0.4 a move, and +-0.075 gives 0.15.
            session.to("alice", 0.5 + (i % 2 == 0 ? 0.2 : -0.2) * (cheat ? 1 : 0.375), 64, 0.5, false);
        }
        return session;
    }

    @Test
    public void walkingOnWater() {
        assertTrue(walkOnWater(true).play().alerts("Jesus", 'A') > 0);
        assertEquals(0, walkOnWater(false).play().alerts("Jesus", 'A'));
    }

    @Test
    public void invalidYChangeInWater() {
        assertTrue(bounce(true).play().alerts("Jesus", 'B') > 0);
        assertEquals(0, bounce(false).play().alerts("Jesus", 'B'));
    }

    @Test
    public void jumpingOnOrInWater() {
        assertTrue(jumpInWater(true).play().alerts("Jesus", 'D') > 0);
        assertEquals(0, jumpInWater(false).play().alerts("Jesus", 'D'));
    }

    @Test
    public void movingTooQuicklyOnWater() {
        assertTrue(speedOnWater(true).play().alerts("Jesus", 'E') > 0);
        assertEquals(0, speedOnWater(false).play().alerts("Jesus", 'E'));
    }
}

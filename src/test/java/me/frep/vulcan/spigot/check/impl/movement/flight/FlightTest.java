/*
 * jump has alice stand for 40 moves and then jump three times along x. The cheating script then
 * floats on at the jump's peak height. The test expects that script to raise both Flight A and B,
 * and the three plain jumps to raise neither.
 */
package me.frep.vulcan.spigot.check.impl.movement.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class FlightTest {

    /** After joining, alice jumps and holds the jump's height while moving on (cheating), or jumps three times. */
    static Session jump(boolean cheat) {
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 40);
        for (int i = 0; i < 3; i++) {
            // The jumps start at x = 0.5, 2.9 and 5.3, each 2.4 apart.
            session.jump("alice", 0.5 + 2.4 * i, 64, 0.5, 0.2);
        }
        // Only the cheat runs this loop: 20 airborne moves of 0.2 from x = 7.7, never leaving y =
        // 64.42.
        for (int i = 1; i <= 20 && cheat; i++) {
            session.to("alice", 7.7 + 0.2 * i, 64.42, 0.5, false);
        }
        return session;
    }

    @Test
    public void invalidYAxisMovement() {
        Session cheating = jump(true).play();
        assertTrue(cheating.alerts("Flight", 'A') > 0);
        assertTrue(cheating.alerts("Flight", 'B') > 0);
        Session legit = jump(false).play();
        assertEquals(0, legit.alerts("Flight", 'A'));
        assertEquals(0, legit.alerts("Flight", 'B'));
    }
}

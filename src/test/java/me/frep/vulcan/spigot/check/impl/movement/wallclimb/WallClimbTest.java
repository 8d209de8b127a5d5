/*
 * climb builds a stone column at x = 1, y 64 through 72, and stands alice just beside it at x =
 * 0.69. The cheating script climbs it without leaving the wall; the legitimate one jumps twice in
 * place. Only the first must raise Wall Climb A.
 */
package me.frep.vulcan.spigot.check.impl.movement.wallclimb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class WallClimbTest {

    /** Against a wall nine blocks high, alice climbs it 0.3 a move (cheating), or jumps beside it twice. */
    static Session climb(boolean cheat) {
        Session session = new Session();
        for (int y = 64; y <= 72; y++) {
            session.line("setblock 1 " + y + " 0 STONE");
        }
        session.line("join alice 0.69 64 0.5").stand("alice", 0.69, 64, 0.5, 10);
        if (!cheat) {
            return session.jump("alice", 0.69, 64, 0.5, 0.0).jump("alice", 0.69, 64, 0.5, 0.0);
        }
        for (int i = 1; i <= 20; i++) {
            // Twenty airborne moves of 0.3 straight up take her to y = 70 with no horizontal
            // change.
            session.to("alice", 0.69, 64 + 0.3 * i, 0.5, false);
        }
        return session;
    }

    @Test
    public void climbingUpAWall() {
        assertTrue(climb(true).play().alerts("Wall Climb", 'A') > 0);
        assertEquals(0, climb(false).play().alerts("Wall Climb", 'A'));
    }
}

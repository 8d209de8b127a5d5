package me.frep.vulcan.spigot.check.impl.movement.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class MotionTest {

    private static Session joined() {
        // Forty standing moves come before each run.
        return new Session().line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 40);
    }

    /** alice hops up and down by 0.420005, a hair off the jump's 0.42 (cheating), or jumps as the game does. */
    static Session jumpMotion(boolean cheat) {
        Session session = joined();
        for (int i = 0; i < 4; i++) {
            if (cheat) {
                // alice goes up and back down in two moves, the rise 0.000005 over 0.42.
                session.to("alice", 0.5, 64.420005, 0.5, false).to("alice", 0.5, 64, 0.5, true);
            } else {
                session.jump("alice", 0.5, 64, 0.5, 0.0);
            }
        }
        return session;
    }

    /** alice moves up and down by 0.001 (cheating), or walks on flat ground. */
    static Session tinyYChange(boolean cheat) {
        Session session = joined();
        for (int i = 1; i <= 12; i++) {
            // Odd moves lift alice 0.001 and even moves return her, while x advances 0.2 every
            // move.
            session.to("alice", 0.5 + 0.2 * i, cheat && i % 2 == 1 ? 64.001 : 64, 0.5, true);
        }
        return session;
    }

    /** alice walks exactly 0.5 a move (cheating), or 0.2806 a move. */
    static Session roundSpeed(boolean cheat) {
        Session session = joined();
        for (int i = 1; i <= 20; i++) {
            // 0.2806 is not a round step, and the check must let it pass.
            session.to("alice", 0.5 + (cheat ? 0.5 : 0.2806) * i, 64, 0.5, true);
        }
        return session;
    }

    /** Having shot an arrow, alice rises a block a move (cheating), or jumps. */
    static Session bowBoost(boolean cheat) {
        Session session = joined().line("alice shoot");
        if (!cheat) {
            // The legit run returns after a single jump.
            return session.jump("alice", 0.5, 64, 0.5, 0.0);
        }
        for (int i = 1; i <= 8; i++) {
            session.to("alice", 0.5, 64 + i, 0.5, false);
        }
        return session;
    }

    /** Pushed 0.5 sideways by an explosion, alice moves a block a move (cheating), or 0.5 a move. */
    static Session explosion(boolean cheat) {
        // The explosion packet gives alice 0.5 x motion and 0.3 y motion. The cheat moves 1.0
        // along x, twice the push.
        Session session = joined().line("alice out PacketPlayOutExplosion x=-3 y=64 z=0.5 playerMotionX=0.5 playerMotionY=0.3");
        for (int i = 1; i <= 10; i++) {
            session.to("alice", 0.5 + (cheat ? 1.0 : 0.5) * i, 64, 0.5, true);
        }
        return session;
    }

    @Test
    public void invalidJumpMotion() {
        assertTrue(jumpMotion(true).play().alerts("Motion", 'C') > 0);
        assertEquals(0, jumpMotion(false).play().alerts("Motion", 'C'));
    }

    @Test
    public void tooSmallYChange() {
        assertTrue(tinyYChange(true).play().alerts("Motion", 'D') > 0);
        assertEquals(0, tinyYChange(false).play().alerts("Motion", 'D'));
    }

    @Test
    public void impossibleMovementValues() {
        assertTrue(roundSpeed(true).play().alerts("Motion", 'E') > 0);
        assertEquals(0, roundSpeed(false).play().alerts("Motion", 'E'));
    }

    @Test
    public void tookAdditionalVelocity() {
        assertTrue(bowBoost(true).play().alerts("Motion", 'G') > 0);
        assertEquals(0, bowBoost(false).play().alerts("Motion", 'G'));
    }

    @Test
    public void tookAdditionalExplosion() {
        assertTrue(explosion(true).play().alerts("Motion", 'H') > 0);
        assertEquals(0, explosion(false).play().alerts("Motion", 'H'));
    }
}

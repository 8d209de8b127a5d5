/*
 * Each test lets alice stand for 20 moves, then sends a server velocity eight times. After each
 * one she moves by (dx, dy) and returns to her start. Ignoring the push, with dx and dy at 0, must
 * raise a Velocity alert of the tested type, while following it raises none.
 */
package me.frep.vulcan.spigot.check.impl.combat.velocity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class VelocityTest {

    /** alice stands a second, then takes the velocity eight times, each time moving by (dx, dy) on the next tick. */
    private static Session knockback(String velocity, double dx, double dy) {
        Session session = new Session().line("join alice 0.5 64 0.5");
        for (int i = 0; i < 20; i++) {
            session.move("alice", 0.5, 64, 0.5, 0, 0, true);
        }
        for (int i = 0; i < 8; i++) {
            // The onGround flag is dy == 0, so a vertical response is reported as airborne. The
            // second move puts her back at the start, ready for the next push.
            session.line("alice velocity " + velocity).move("alice", 0.5 + dx, 64 + dy, 0.5, 0, 0, dy == 0)
                    .move("alice", 0.5, 64, 0.5, 0, 0, true);
        }
        return session.play();
    }

    @Test
    public void ignoringVerticalKnockbackIsA() {
        // With velocity 0.42 up, staying put alerts A, while rising by 0.42 does not.
        assertTrue(knockback("0 0.42 0", 0, 0).alerts("Velocity", 'A') > 0);
        assertEquals(0, knockback("0 0.42 0", 0, 0.42).alerts("Velocity", 'A'));
    }

    @Test
    public void ignoringHorizontalKnockbackIsB() {
        // With velocity 0.4 along x, staying put alerts B, while moving 0.4 along x does not.
        assertTrue(knockback("0.4 0 0", 0, 0).alerts("Velocity", 'B') > 0);
        assertEquals(0, knockback("0.4 0 0", 0.4, 0).alerts("Velocity", 'B'));
    }
}

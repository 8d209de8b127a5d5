package me.frep.vulcan.spigot.check.impl.movement.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class SpeedTest {

    /**
     * alice jumps off at 0.6 a move and keeps 0.4 a move in the air (cheating), or loses speed to the air's friction
     * (x 0.91, plus 0.026 of her own push) as the game has it.
     */
    static Session airFriction(boolean cheat) {
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 25);
        // 0.42F is widened from float, and the 0.91F and 0.98F factors below are floats too.
        double x = 0.5, speed = 0.6, height = 0.0, motion = 0.42F;
        for (int move = 1; move <= 11; move++) {
            x += speed;
            height += motion;
            session.to("alice", x, 64 + height, 0.5, false);
            // The second legit move covers 0.6 * 0.91 + 0.026 = 0.572.
            speed = cheat ? 0.4 : speed * 0.91F + 0.026;
            // Gravity takes 0.08, then drag keeps 0.98. The second rise is (0.42 - 0.08) * 0.98 =
            // 0.3332.
            motion = (motion - 0.08) * 0.98F;
        }
        return session;
    }

    @Test
    public void invalidFriction() {
        assertTrue(airFriction(true).play().alerts("Speed", 'A') > 0);
        assertEquals(0, airFriction(false).play().alerts("Speed", 'A'));
    }
}

package me.frep.vulcan.spigot.check.impl.movement.strafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class StrafeTest {

    /**
     * Off a block high in the air, alice sprints on at 0.35 a move, losing nothing to the air (cheating), or goes off
     * at the given speed and falls keeping what the air's friction (0.91) leaves of it, plus her push (0.026).
     */
    static Session air(boolean cheat, double speed) {
        Session session = new Session().line("setblock 0 199 0 STONE").line("join alice 0.5 200 0.5")
                .stand("alice", 0.5, 200, 0.5, 25).line("alice PacketPlayInEntityAction action=START_SPRINTING");
        double z = 0.5, y = 200, motion = 0;
        for (int i = 1; i <= 45; i++) {
            z += speed;
            // The speed update follows z += speed, so the first move goes the full starting speed.
            // Legit goes 0.6, then 0.572.
            speed = cheat ? speed : speed * 0.91F + 0.026;
            motion = (motion - 0.08) * 0.98F;
            // The cheat holds y 200 off the block instead of falling.
            y = cheat ? y : y + motion;
            session.to("alice", 0.5, y, z, false);
        }
        return session;
    }

    @Test
    public void movingIncorrectlyInTheAir() {
        assertTrue(air(true, 0.35).play().alerts("Strafe", 'A') > 0);
        assertEquals(0, air(false, 0.6).play().alerts("Strafe", 'A'));
    }
}

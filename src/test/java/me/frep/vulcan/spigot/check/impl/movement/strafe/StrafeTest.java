package me.frep.vulcan.spigot.check.impl.movement.strafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class StrafeTest {

    /**
     * Off a block high in the air, with jump boost III and a ping over 100 ms, alice sprints on at 0.35 a move, losing nothing
     * to the air (cheating), or falls at the 0.2889 that the air's friction leaves of her push.
     */
    static Session air(boolean cheat) {
        Session session = new Session().line("setblock 0 199 0 STONE").line("join alice 0.5 200 0.5")
                .stand("alice", 0.5, 200, 0.5, 25)
                .line("alice effect JUMP 2 10000").line("alice out PacketPlayOutKeepAlive id=7").line("wait 150")
                .line("alice PacketPlayInKeepAlive id=7").line("alice PacketPlayInEntityAction action=START_SPRINTING");
        double z = 0.5, y = 200, motion = 0;
        for (int i = 1; i <= 45; i++) {
            z += cheat ? 0.35 : 0.026 / (1 - 0.91F);
            motion = (motion - 0.08) * 0.98F;
            y = cheat ? y : y + motion;
            session.to("alice", 0.5, y, z, false);
        }
        return session;
    }

    @Test
    public void movingIncorrectlyInTheAir() {
        assertTrue(air(true).play().alerts("Strafe", 'A') > 0);
        assertEquals(0, air(false).play().alerts("Strafe", 'A'));
    }
}

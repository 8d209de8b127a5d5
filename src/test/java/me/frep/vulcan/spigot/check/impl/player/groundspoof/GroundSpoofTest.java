/*
 * Tests Ground Spoof A: alice gets a 30 ms keep-alive round trip and stands 20 moves on a stone
 * pillar, then starts sprinting, walks off and falls for 12 moves while claiming onGround as
 * given, which is the only difference between the two runs.
 */
package me.frep.vulcan.spigot.check.impl.player.groundspoof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class GroundSpoofTest {

    /** Alice (30 ms ping) stands on a pillar, then sprints off it and falls, saying onGround as given. */
    private static long alerts(boolean onGround) {
        Session session = Session.of("setblock 0 89 0 STONE", "join alice 0.5 90 0.5",
                "alice out PacketPlayOutKeepAlive id=1", "wait 30", "alice PacketPlayInKeepAlive id=1");
        for (int tick = 0; tick < 20; tick++) {
            session.move("alice", 0.5, 90, 0.5, 0, 0, true);
        }
        session.line("alice PacketPlayInEntityAction action=START_SPRINTING");
        double y = 90, motionY = 0;
        for (int tick = 1; tick <= 12; tick++) {
            // Gravity, then drag: the first tick gives motionY -0.0784 and y 89.9216, and the
            // second gives -0.155232, so she is clearly off the pillar.
            motionY = (motionY - 0.08) * 0.98;
            y += motionY;
            session.move("alice", 0.5 + tick * 0.3, y, 0.5, 0, 0, onGround);
        }
        return session.play().alerts("Ground Spoof", 'A');
    }

    @Test
    public void spoofedOnGround() {
        assertTrue(alerts(true) > 0);
        assertEquals(0, alerts(false));
    }
}

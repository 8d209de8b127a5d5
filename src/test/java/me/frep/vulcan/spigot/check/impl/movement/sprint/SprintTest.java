/*
 * sprint has alice stand for 25 moves, start sprinting and then move 0.2806 along z twenty times
 * on the ground. Moving toward negative z while still facing yaw 0 must raise Sprint A, and moving
 * toward positive z must not.
 */
package me.frep.vulcan.spigot.check.impl.movement.sprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class SprintTest {

    /** Facing south (yaw 0), alice sprints backwards, north (cheating), or forwards. */
    static Session sprint(boolean cheat) {
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 25)
                .line("alice PacketPlayInEntityAction action=START_SPRINTING");
        for (int i = 1; i <= 20; i++) {
            // Only the sign differs: the last cheating move ends at z = 0.5 - 5.612 = -5.112.
            session.to("alice", 0.5, 64, 0.5 + (cheat ? -0.2806 : 0.2806) * i, true);
        }
        return session;
    }

    @Test
    public void invalidSprintDirection() {
        assertTrue(sprint(true).play().alerts("Sprint", 'A') > 0);
        assertEquals(0, sprint(false).play().alerts("Sprint", 'A'));
    }
}

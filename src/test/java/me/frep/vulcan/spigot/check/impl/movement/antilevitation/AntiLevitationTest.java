/*
 * levitation has alice stand for 30 moves and then gives her the levitation effect. Over ten moves
 * she either stays grounded or rises. The test expects an Anti Levitation A alert only for the
 * grounded script.
 */
package me.frep.vulcan.spigot.check.impl.movement.antilevitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class AntiLevitationTest {

    /** Under levitation, alice stays on the ground (cheating) or rises as the effect lifts her. */
    static Session levitation(boolean cheat) {
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 30)
                .line("alice effect LEVITATION 0 200");
        for (int i = 1; i <= 10; i++) {
            // Each to(...) result is assigned back to session. The legitimate branch climbs 0.09 a
            // move, reaching y = 64.9 by the tenth move, and reports being in the air.
            session = cheat ? session.to("alice", 0.5, 64, 0.5, true) : session.to("alice", 0.5, 64 + 0.09 * i, 0.5, false);
        }
        return session;
    }

    @Test
    public void levitationIgnored() {
        assertTrue(levitation(true).play().alerts("Anti Levitation", 'A') > 0);
        assertEquals(0, levitation(false).play().alerts("Anti Levitation", 'A'));
    }
}

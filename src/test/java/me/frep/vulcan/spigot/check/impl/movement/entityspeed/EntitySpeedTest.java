/*
 * ride mounts alice on a horse and moves her 20 times along x on the ground, ending with a tick.
 * The test checks that 1.0 a move raises Entity Speed A and leaves her with no vehicle. At 0.5 a
 * move there is no alert and she stays mounted.
 */
package me.frep.vulcan.spigot.check.impl.movement.entityspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class EntitySpeedTest {

    /** alice rides a horse (base speed 0.225: at most 0.606 a move) at 1.0 a move (cheating) or 0.5. */
    static Session ride(boolean cheat) {
        Session session = new Session().line("join alice 0.5 64 0.5").line("spawn HORSE 100 0.5 64 0.5")
                .line("alice ride 100");
        for (int i = 1; i <= 20; i++) {
            // At move 20 the cheat is at x = 20.5, the legitimate ride at 10.5.
            session.to("alice", 0.5 + (cheat ? 1.0 : 0.5) * i, 64, 0.5, true);
        }
        return session.line("tick");
    }

    @Test
    public void ridingTooQuicklyAndDismounted() {
        Session cheating = ride(true).play();
        assertTrue(cheating.alerts("Entity Speed", 'A') > 0);
        // A null vehicle after the replay means the cheating rider was taken off the horse.
        assertNull(cheating.getServer().player("alice").getVehicle());
        Session legit = ride(false).play();
        assertEquals(0, legit.alerts("Entity Speed", 'A'));
        assertNotNull(legit.getServer().player("alice").getVehicle());
    }
}

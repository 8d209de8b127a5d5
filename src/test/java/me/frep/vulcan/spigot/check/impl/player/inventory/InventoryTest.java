/*
 * Tests Inventory A and B with one helper: alice stands past her first second and runs any setup
 * lines, then makes 8 moves along x whose length changes by a fixed factor, clicking slot 10 after
 * each. A tells its runs apart by the sprint line, B by the speed trend.
 */
package me.frep.vulcan.spigot.check.impl.player.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class InventoryTest {

    /** alice moves 8 times, speeding up by the factor a move, clicking in her own inventory after each. */
    private static Session clickWhileMoving(double speed, double factor, String... setup) {
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 20, 0.5, 64, 0.5, 0, 0);
        for (String line : setup) {
            session.line(line);
        }
        double x = 0.5;
        for (int i = 0; i < 8; i++) {
            x += speed;
            // The step grows or shrinks geometrically: 0.2 at 1.2 gives 0.2, 0.24, 0.288, while
            // 0.3 at 0.6 gives 0.3, 0.18, 0.108.
            speed *= factor;
            session.move("alice", x, 64, 0.5, 0, 0, true).line("alice PacketPlayInWindowClick windowId=0 slot=10");
        }
        return session.play();
    }

    @Test
    public void sprintingWhileClickingAlertsA() {
        assertTrue(clickWhileMoving(0.3, 1.0, "alice PacketPlayInEntityAction action=START_SPRINTING").alerts("Inventory", 'A') > 0);
        assertEquals(0, clickWhileMoving(0.3, 1.0).alerts("Inventory", 'A'));
    }

    @Test
    public void movingWhileClickingAlertsB() {
        assertTrue(clickWhileMoving(0.2, 1.2).alerts("Inventory", 'B') > 0);
        assertEquals(0, clickWhileMoving(0.3, 0.6).alerts("Inventory", 'B'));
    }
}

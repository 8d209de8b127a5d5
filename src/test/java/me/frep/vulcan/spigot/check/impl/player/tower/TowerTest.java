package me.frep.vulcan.spigot.check.impl.player.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class TowerTest {

    /** Jumps up a block at a time, placing a block under the feet each time; waits ms between the jumps. */
    private static Session tower(int waitMillis) {
        Session session = new Session().line("join alice 0.5 64 0.5").line("alice item STONE");
        for (int i = 1; i <= 10; i++) {
            // Each move rises one block with pitch 90, straight down, and places under the feet at
            // 63 + i against 62 + i.
            session.move("alice", 0.5, 64 + i, 0.5, 0, 90, false).line("alice place 0 " + (63 + i) + " 0 STONE 0 " + (62 + i) + " 0");
            if (waitMillis > 0) {
                session.line("wait " + waitMillis);
            }
        }
        return session.play();
    }

    @Test
    public void toweringTooQuicklyAlerts() {
        // Ten jumps with no wait between them alert; 260 ms between jumps does not.
        assertTrue(tower(0).alerts("Tower", 'A') > 0);
        assertEquals(0, tower(260).alerts("Tower", 'A'));
    }
}

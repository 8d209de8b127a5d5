/*
 * ontoABlock places stone at (0, 64, 1), beside where alice stands at z = 0.5. She gets onto it
 * either in one grounded move or by three jump-shaped moves. Only the one-move rise must raise
 * Step A.
 */
package me.frep.vulcan.spigot.check.impl.movement.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class StepTest {

    /** alice gets onto a block a block high: stepping straight up onto it (cheating), or jumping onto it. */
    static Session ontoABlock(boolean cheat) {
        Session session = new Session().line("setblock 0 64 1 STONE").line("join alice 0.5 64 0.5")
                .stand("alice", 0.5, 64, 0.5, 25);
        if (cheat) {
            // A single move rises a whole block, from y 64 to 65, while reporting ground.
            return session.to("alice", 0.5, 65, 1.3, true);
        }
        // The climb rises 0.42 and then 0.333 while airborne, and lands at y = 65.0 at z = 1.0,
        // the block's near edge.
        return session.to("alice", 0.5, 64.41999998688698, 0.6, false).to("alice", 0.5, 64.7531999805212, 0.8, false)
                .to("alice", 0.5, 65.0, 1.0, true);
    }

    @Test
    public void invalidStepHeight() {
        assertTrue(ontoABlock(true).play().alerts("Step", 'A') > 0);
        assertEquals(0, ontoABlock(false).play().alerts("Step", 'A'));
    }
}

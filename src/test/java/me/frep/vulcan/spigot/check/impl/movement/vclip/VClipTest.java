package me.frep.vulcan.spigot.check.impl.movement.vclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class VClipTest {

    /** alice, on a block, goes five blocks down at once, through the floor (cheating), or walks off its edge and falls. */
    static Session down(boolean cheat) {
        Session session = new Session().line("setblock 0 64 0 STONE").line("join alice 0.5 65 0.5")
                .stand("alice", 0.5, 65, 0.5, 35);
        if (cheat) {
            // alice drops five blocks in one move, from 65 to 60, through the block at y 64.
            return session.to("alice", 0.5, 60, 0.5, false);
        }
        double y = 65, motion = 0;
        for (int i = 1; i <= 6; i++) {
            motion = (motion - 0.08) * 0.98F;
            // The fall is clamped at 64 and reaches it on the fifth move, when the summed fall
            // passes 1 (1.145). Ground is claimed only there.
            y = Math.max(64, y + motion);
            session.to("alice", 0.5 + 0.3 * i, y, 0.5, y == 64);
        }
        return session;
    }

    @Test
    public void largeVerticalMovement() {
        assertTrue(down(true).play().alerts("VClip", 'A') > 0);
        assertEquals(0, down(false).play().alerts("VClip", 'A'));
    }
}

package me.frep.vulcan.spigot.check.impl.combat.hitbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class HitboxTest {

    /** bob stands 2 blocks east of alice, who hits him eight times looking at the given yaw (-90: east). */
    private static Session hits(float yaw) {
        Session session = Session.duel().move("bob", 2.5, 64, 0.5, 90, 0, true);
        for (int i = 0; i < 8; i++) {
            session.attack("alice", 2).move("alice", 0.5, 64, 0.5, yaw, 0, true);
        }
        return session.play();
    }

    @Test
    public void hittingWhatOneDoesNotLookAtIsB() {
        // Yaw 90 turns alice west, away from bob two blocks east, so every hit lands on what she
        // does not face. At -90 she faces him, and no alert may follow.
        assertTrue(hits(90).alerts("Hitbox", 'B') > 0);
        assertEquals(0, hits(-90).alerts("Hitbox", 'B'));
    }
}

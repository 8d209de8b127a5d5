/*
 * Tests Criticals B, where a player reports being on the ground at a height just off a block top.
 * hits moves alice to a height with onGround true before each of eight attacks on bob. The second
 * test sends one such attack followed by only interact packets, to show that interacts are not
 * counted as hits.
 */
package me.frep.vulcan.spigot.check.impl.combat.criticals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class CriticalsTest {

    /** alice hits bob eight times, each time from a move to the given height. */
    private static Session hits(double y) {
        Session session = Session.duel();
        for (int i = 0; i < 8; i++) {
            session.move("alice", 0.5, y, 0.5, -90, 0, true).attack("alice", 2);
        }
        return session.play();
    }

    @Test
    public void aCriticalFakedOnTheGroundIsB() {
        // 64.000001 sits a millionth above the block top while the player still reports ground,
        // and exactly 64.0 raises no alert.
        assertTrue(hits(64.000001).alerts("Criticals", 'B') > 0);
        assertEquals(0, hits(64.0).alerts("Criticals", 'B'));
    }

    @Test
    public void interactsInTheTickOfAnAttackAreNoHits() {
        Session session = Session.duel().move("alice", 0.5, 64.000001, 0.5, -90, 0, true).attack("alice", 2);
        for (int i = 0; i < 8; i++) {
            // Alternates INTERACT and INTERACT_AT after the single attack, with no further moves
            // between them.
            session.line("alice PacketPlayInUseEntity entityId=2 action=" + (i % 2 == 0 ? "INTERACT" : "INTERACT_AT"));
        }
        assertEquals(0, session.play().alerts("Criticals", 'B'));
    }
}

/*
 * Each test scripts a session of alice against bob and replays it with play(). It then counts the
 * Kill Aura alerts of one type: the cheating script must raise at least one, the legitimate one
 * none. Three builders shape the scripts. chase sends sprinting moves with a hit before each,
 * rhythm spaces hits by bare flying packets, and paced spaces them by wall-clock waits.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class KillAuraTest {
    /**
     * A flying packet with no position, used as one tick of filler between hits, or after a hit to
     * end its tick.
     */
    private static final String FLYING = "alice PacketPlayInFlying onGround=true";

    /** alice sprints north, hitting bob every tick: each move covers the given distance and turns to the given look. */
    private static Session chase(double speed, float yawStep, float pitchStep) {
        // Sprinting starts once, before the first hit, so all twelve moves follow it.
        Session session = Session.duel().line("alice PacketPlayInEntityAction entityId=1 action=START_SPRINTING");
        for (int i = 0; i < 12; i++) {
            // The i % 2 factor alternates the look: even moves face yaw 0, odd moves face yawStep
            // and pitchStep, so chase(0.2, 15, 30) swings 15 and 30 degrees every move. z grows by
            // speed each move, e.g. 0.5 + 0.3 * 11 = 3.8 on the last move.
            session.attack("alice", 2).move("alice", 0.5, 64, 0.5 + speed * i, i % 2 * yawStep, i % 2 * pitchStep, true);
        }
        return session.play();
    }

    /** alice hits bob once every so many ticks, the gaps taken in turn from the list. */
    private static Session rhythm(int... gaps) {
        Session session = Session.duel();
        for (int i = 0; i < 200; i++) {
            session.attack("alice", 2);
            // The gaps cycle by index, so rhythm(2) puts exactly two ticks after each of the 200
            // hits. At least one gap is needed, since i % 0 throws.
            for (int tick = 0; tick < gaps[i % gaps.length]; tick++) {
                session.line(FLYING);
            }
        }
        return session.play();
    }

    /** alice hits bob every so many milliseconds (wall clock), the waits taken in turn from the list. */
    private static Session paced(int hits, int... waits) {
        Session session = Session.duel();
        for (int i = 0; i < hits; i++) {
            // Each wait comes before its hit, so paced(100, 25) spaces all 100 hits 25 ms apart.
            session.line("wait " + waits[i % waits.length]).attack("alice", 2);
        }
        return session.play();
    }

    @Test
    public void keepingSprintSpeedWhileHittingIsB() {
        // 0.3 a move while hitting counts as keeping sprint speed; 0.18 a move does not.
        assertTrue(chase(0.3, 0, 0).alerts("Kill Aura", 'B') > 0);
        assertEquals(0, chase(0.18, 0, 0).alerts("Kill Aura", 'B'));
    }

    @Test
    public void snappingTheHeadAtSteadySpeedIsC() {
        // A swing of 15 yaw and 30 pitch each move alerts; 2 and 1 degrees stay quiet.
        assertTrue(chase(0.2, 15, 30).alerts("Kill Aura", 'C') > 0);
        assertEquals(0, chase(0.2, 2, 1).alerts("Kill Aura", 'C'));
    }

    @Test
    public void hittingTwoEntitiesInOneTickIsD() {
        Session session = new Session().line("version 1.8.8").line("join alice 0.5 64 0.5").line("join bob 2.5 64 0.5")
                .line("spawn ZOMBIE 100 0.5 64 2.5");
        // No flying packet separates the two attacks, so both fall in one tick; the legitimate
        // script puts FLYING between them.
        Session cheat = session.attack("alice", 2).attack("alice", 100).line(FLYING).play();
        assertTrue(cheat.alerts("Kill Aura", 'D') > 0);
        Session legit = new Session().line("version 1.8.8").line("join alice 0.5 64 0.5").line("join bob 2.5 64 0.5")
                .line("spawn ZOMBIE 100 0.5 64 2.5").attack("alice", 2).line(FLYING).attack("alice", 100).line(FLYING).play();
        assertEquals(0, legit.alerts("Kill Aura", 'D'));
    }

    @Test
    public void hittingWhileOpeningTheInventoryIsH() {
        String open = "alice PacketPlayInClientCommand action=OPEN_INVENTORY_ACHIEVEMENT";
        // The inventory opens in the same tick as the hit; the legitimate script ends the tick
        // with FLYING first.
        assertTrue(Session.duel().attack("alice", 2).line(open).play().alerts("Kill Aura", 'H') > 0);
        assertEquals(0, Session.duel().attack("alice", 2).line(FLYING).line(open).play().alerts("Kill Aura", 'H'));
    }

    @Test
    public void hittingEveryOtherTickIsJ() {
        // An unchanging two-tick gap alerts; the mixed cycle of gaps does not.
        assertTrue(rhythm(2).alerts("Kill Aura", 'J') > 0);
        assertEquals(0, rhythm(2, 1, 3, 2, 2, 1, 3, 1, 2, 3).alerts("Kill Aura", 'J'));
    }

    @Test
    public void hittingAtAFixedPaceIsK() {
        // 100 hits exactly 25 ms apart alert; 30 hits with waits cycling from 10 to 120 ms do not.
        assertTrue(paced(100, 25).alerts("Kill Aura", 'K') > 0);
        assertEquals(0, paced(30, 10, 80, 30, 120, 20, 60).alerts("Kill Aura", 'K'));
    }

    @Test
    public void keepingFullSpeedWhileHittingIsL() {
        // The same chases as the B test, checked against type L.
        assertTrue(chase(0.3, 0, 0).alerts("Kill Aura", 'L') > 0);
        assertEquals(0, chase(0.18, 0, 0).alerts("Kill Aura", 'L'));
    }
}

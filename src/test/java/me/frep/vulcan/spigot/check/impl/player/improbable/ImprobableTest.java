package me.frep.vulcan.spigot.check.impl.player.improbable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

/** Many violations of one category, then the packet that Improbable's check of that category reads. */
public class ImprobableTest {

    /** alice attacks bob 30 times, turning by the yaw step after each attack (a 2.5 step the Aim checks flag). */
    private static Session attacks(float yawStep) {
        Session session = Session.duel();
        for (int i = 1; i <= 30; i++) {
            // Yaw is set absolutely as step times i, so each turn between attacks is exactly the
            // step.
            session.attack("alice", 2).move("alice", 0.5, 64, 0.5, yawStep * i, 10, true);
        }
        // The last attack follows the 30 turns and is the packet Improbable reads.
        return session.attack("alice", 2).play();
    }

    @Test
    public void manyCombatViolationsAlertA() {
        assertTrue(attacks(2.5F).alerts("Improbable", 'A') > 0);
        assertEquals(0, attacks(2.3F).alerts("Improbable", 'A'));
    }

    /** alice goes up and down by dy, n times (136 blocks a move is what Invalid F flags). */
    private static Session upAndDown(int n, double dy) {
        // Twenty moves in place carry alice past her first second online before the test moves
        // start.
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 20, 0.5, 64, 0.5, 0, 0);
        for (int i = 0; i < n; i++) {
            // Even moves go up by dy and odd ones come back, so every move changes y by dy.
            session.move("alice", 0.5, 64 + (i % 2 == 0 ? dy : 0), 0.5, 0, 0, false);
        }
        return session.play();
    }

    @Test
    public void manyPlayerViolationsAlertC() {
        assertTrue(upAndDown(30, 136).alerts("Improbable", 'C') > 0);
        assertEquals(0, upAndDown(30, 1).alerts("Improbable", 'C'));
    }

    @Test
    public void manyViolationsAlertE() {
        // E is given 60 moves, twice C's 30, with the same up and down.
        assertTrue(upAndDown(60, 136).alerts("Improbable", 'E') > 0);
        assertEquals(0, upAndDown(60, 1).alerts("Improbable", 'E'));
    }

    /** alice bridges 20 blocks, changing her pitch by the step before each place (a tenth is what Scaffold J flags). */
    private static Session bridge(double pitchStep) {
        Session session = new Session().line("join alice 0.5 71 0.5").line("setblock 0 70 0 STONE").line("alice item STONE")
                .stand("alice", 20, 0.5, 71, 0.5, 90, 30);
        for (int i = 1; i <= 20; i++) {
            session.move("alice", 0.5 + i, 71, 0.5, 90, (float) (30 + pitchStep * i), true)
                    .line("alice place " + i + " 70 0 STONE " + (i - 1) + " 70 0");
        }
        return session.move("alice", 20.5, 71, 0.5, 90, 30, true).play();
    }

    @Test
    public void manyScaffoldViolationsAlertF() {
        Session bridge = bridge(0.5);
        assertTrue(bridge.alerts("Improbable", 'F') > 0);
        // 20 player violations, not past Improbable C's threshold: Improbable F's own is not one of them
        assertEquals(0, bridge.alerts("Improbable", 'C'));
        // 0.5 is five tenths a step; 0.4375 is seven sixteenths, which never lands on a tenth.
        assertEquals(0, bridge(0.4375).alerts("Improbable", 'F'));
    }

    /** alice runs along x by dx a move, 60 moves (a block and a half a move is what the movement checks flag). */
    private static Session run(double dx) {
        Session session = new Session().line("join alice 0.5 64 0.5").stand("alice", 20, 0.5, 64, 0.5, 0, 0);
        for (int i = 1; i <= 60; i++) {
            // Yaw -90 faces +x, the way she runs; 1.5 a move alerts B, 0.2 does not.
            session.move("alice", 0.5 + dx * i, 64, 0.5, -90, 0, true);
        }
        return session.play();
    }

    @Test
    public void manyMovementViolationsAlertB() {
        assertTrue(run(1.5).alerts("Improbable", 'B') > 0);
        assertEquals(0, run(0.2).alerts("Improbable", 'B'));
    }

    /** 400 swings at times the session sets: a clicker's repeated 50 ms, or a hand's 100 ms and a varied wait. */
    private static Session swings(boolean clicker) {
        Session session = new Session().line("join alice 0.5 64 0.5");
        // A fixed seed makes the hand's waits the same on every run.
        Random random = new Random(1);
        long time = 1_700_000_000_000L;
        for (int i = 0; i < 400; i++) {
            // The conditional binds looser than +, so a hand waits 100 ms plus an exponential wait
            // of mean 90 ms. nextDouble is below 1, so the log's argument is never 0.
            time += clicker ? 50 : 100 + Math.round(-90.0 * Math.log(1.0 - random.nextDouble()));
            session.line("alice PacketPlayInArmAnimation timestamp=" + time);
        }
        return session.play();
    }

    @Test
    public void manyAutoClickerViolationsAlertD() {
        assertTrue(swings(true).alerts("Improbable", 'D') > 0);
        assertEquals(0, swings(false).alerts("Improbable", 'D'));
    }
}

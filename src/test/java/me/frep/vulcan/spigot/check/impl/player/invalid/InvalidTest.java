package me.frep.vulcan.spigot.check.impl.player.invalid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class InvalidTest {

    /** alice joins at y (on a block she stands on) and moves past her first second online. */
    private static Session joined(double y) {
        // Twenty moves in place pass her first second online; later moves start from y 64 whatever
        // y is given.
        return new Session().line("join alice 0.5 " + y + " 0.5").stand("alice", 20, 0.5, y, 0.5, 0, 0);
    }

    /** alice moves n times by (dx, dy) a move, on the ground or not. */
    private static Session moves(Session session, int n, double dx, double dy, boolean ground) {
        for (int i = 1; i <= n; i++) {
            // Positions count from the start, so move i is at i·dx, i·dy and each move covers dx,
            // dy.
            session.move("alice", 0.5 + dx * i, 64 + dy * i, 0.5, 0, 0, ground);
        }
        return session;
    }

    /** Says it flies (allowed or not), stays up in the air for 55 moves, then flies 1.5 blocks a move. */
    private static Session flyFast(String... setup) {
        Session session = joined(64);
        for (String line : setup) {
            session.line(line);
        }
        // The flying claim comes before any move, so all 63 moves are made as flying.
        session.line("alice PacketPlayInAbilities flying=true");
        for (int i = 0; i < 55; i++) {
            // Fifty-five moves hovering six blocks up, at the same spot, before any speed.
            session.move("alice", 0.5, 70, 0.5, 0, 0, false);
        }
        for (int i = 1; i <= 8; i++) {
            session.move("alice", 0.5 + 1.5 * i, 70, 0.5, 0, 0, false);
        }
        return session.play();
    }

    @Test
    public void flyingQuicklyWithoutLeaveAlertsA() {
        assertTrue(flyFast().alerts("Invalid", 'A') > 0);
        // With flight allowed, the same flight gives no alert.
        assertEquals(0, flyFast("alice allowflight true").alerts("Invalid", 'A'));
    }

    @Test
    public void tooLargeYMovementAlertsC() {
        // the check leaves players alone for their first ten seconds: alice rises 5 blocks a move, bob jumps
        Session session = new Session().line("join alice 0.5 64 0.5").line("join bob 5.5 64 0.5").line("wait 10050")
                .stand("alice", 20, 0.5, 64, 0.5, 0, 0).stand("bob", 20, 5.5, 64, 0.5, 0, 0);
        for (int i = 1; i <= 8; i++) {
            // alice climbs 5 blocks a move, off the ground. bob alternates 0.4 up in the air (odd
            // i) and back down on the ground (even i).
            session.move("alice", 0.5, 64 + 5 * i, 0.5, 0, 0, false).move("bob", 5.5, 64 + 0.4 * (i % 2), 0.5, 0, 0, i % 2 == 0);
        }
        session.play();
        // each rise past four blocks alerts at once, before the buffer fills
        assertEquals(8, session.alerts("alice", "Invalid", 'C'));
        assertEquals(0, session.alerts("bob", "Invalid", 'C'));
    }

    /** Turns 30 degrees a move while moving, at the same speed or slowing down. */
    private static Session turn(double slowing) {
        Session session = joined(64);
        double x = 0.5;
        double speed = 0.3;
        for (int i = 1; i <= 10; i++) {
            // Speed is scaled after each step: at 0.9 the moves are 0.3, 0.27, 0.243…; at 1.0 they
            // stay 0.3.
            x += speed;
            speed *= slowing;
            // Yaw is 30·i, so she turns 30° on each move, reaching 300°.
            session.move("alice", x, 64, 0.5, 30 * i, 0, true);
        }
        return session.play();
    }

    @Test
    public void turningWithoutSlowingDownAlertsD() {
        assertTrue(turn(1.0).alerts("Invalid", 'D') > 0);
        assertEquals(0, turn(0.9).alerts("Invalid", 'D'));
    }

    @Test
    public void tooLargeXZMovementAlertsE() {
        // Five blocks a move on the ground alerts; 0.3 does not.
        assertTrue(moves(joined(64), 8, 5.0, 0, true).play().alerts("Invalid", 'E') > 0);
        assertEquals(0, moves(joined(64), 8, 0.3, 0, true).play().alerts("Invalid", 'E'));
    }

    /** Goes up and down by dy a move, 8 times. */
    private static Session upAndDown(double dy) {
        Session session = joined(64);
        for (int i = 0; i < 8; i++) {
            session.move("alice", 0.5, 64 + (i % 2 == 0 ? dy : 0), 0.5, 0, 0, false);
        }
        return session.play();
    }

    @Test
    public void impossibleYChangeAlertsF() {
        assertTrue(upAndDown(136).alerts("Invalid", 'F') > 0);
        assertEquals(0, upAndDown(1).alerts("Invalid", 'F'));
    }

    @Test
    public void impossibleXZChangeAlertsG() {
        // a player who may fly walks (not flying) two blocks a move
        assertTrue(moves(joined(64).line("alice allowflight true"), 8, 2.0, 0, true).play().alerts("Invalid", 'G') > 0);
        assertEquals(0, moves(joined(64).line("alice allowflight true"), 8, 0.25, 0, true).play().alerts("Invalid", 'G'));
    }

    @Test
    public void impossibleYChangeAlertsI() {
        // Three moves rising 3 blocks each alert; 1 block a move does not.
        assertTrue(moves(joined(64), 3, 0, 3.0, false).play().alerts("Invalid", 'I') > 0);
        assertEquals(0, moves(joined(64), 3, 0, 1.0, false).play().alerts("Invalid", 'I'));
        // riding exempts it
        Session riding = moves(joined(64).line("spawn HORSE 100 0.5 64 0.5").line("alice ride 100"), 3, 0, 3.0, false).play();
        assertEquals(0, riding.alerts("Invalid", 'I'));
    }
}

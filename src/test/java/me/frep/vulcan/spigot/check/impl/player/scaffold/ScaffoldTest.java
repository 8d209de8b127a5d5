package me.frep.vulcan.spigot.check.impl.player.scaffold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class ScaffoldTest {

    /** A player on a block at y 70 (z given), looking down along x, past their first second online. */
    private static Session start(Session session, String name, int z) {
        // She stands on the stone at y 70, pitch 80 looking down; yaw 90 faces -x, so she walks
        // backwards as x grows.
        return session.line("join " + name + " 0.5 71 " + (z + 0.5)).line("setblock 0 70 " + z + " STONE")
                .line(name + " item STONE").stand(name, 20, 0.5, 71, z + 0.5, 90, 80);
    }

    private static Session start() {
        return start(new Session(), "alice", 0);
    }

    /** Moves to x (at y) and places the block under the feet against the one behind it, or against itself. */
    private static Session step(Session session, String name, int z, double x, double y, boolean self) {
        // The column under her feet: x 1.5 gives block 1, placed against block 0 behind it.
        int block = (int) Math.floor(x);
        session.move(name, x, y, z + 0.5, 90, 80, true);
        return session.line(name + " place " + block + " 70 " + z + " STONE " + (self ? block : block - 1) + " 70 " + z);
    }

    /** alice bridges n blocks along x (rising dy a block), one a move, with the lines of after() following each place. */
    private static Session bridge(Session session, int n, double dy, boolean self, java.util.function.IntFunction<String[]> after) {
        for (int i = 1; i <= n; i++) {
            // Move i puts alice at x 0.5 + i and y 71 + dy·i, one new block per move.
            step(session, "alice", 0, 0.5 + i, 71 + dy * i, self);
            for (String line : after.apply(i)) {
                session.line(line);
            }
        }
        return session.play();
    }

    private static Session bridge(Session session, int n, java.util.function.IntFunction<String[]> after) {
        return bridge(session, n, 0, false, after);
    }

    @Test
    public void interactingWithTheBottomOfABlockAlertsA() {
        String join = "join alice 0.5 64 0.5";
        assertTrue(new Session().line(join).line("alice item STONE").line("alice interact RIGHT_CLICK_BLOCK 0 63 0 DOWN").play()
                .alerts("Scaffold", 'A') > 0);
        assertEquals(0, new Session().line(join).line("alice item STONE").line("alice interact RIGHT_CLICK_BLOCK 0 63 0 UP").play()
                .alerts("Scaffold", 'A'));
    }

    @Test
    public void placingAgainstTheBlockItselfAlertsB() {
        assertTrue(bridge(start(), 10, 0, true, i -> new String[0]).alerts("Scaffold", 'B') > 0);
        assertEquals(0, bridge(start(), 10, i -> new String[0]).alerts("Scaffold", 'B'));
    }

    @Test
    public void sprintingWhileBridgingAlertsC() {
        // Both sessions stand six more moves, so only the sprint start differs between them.
        Session sprinting = start().line("alice PacketPlayInEntityAction action=START_SPRINTING").stand("alice", 6, 0.5, 71, 0.5, 90, 80);
        assertTrue(bridge(sprinting, 10, i -> new String[0]).alerts("Scaffold", 'C') > 0);
        assertEquals(0, bridge(start().stand("alice", 6, 0.5, 71, 0.5, 90, 80), 10, i -> new String[0]).alerts("Scaffold", 'C'));
    }

    /** Two looks after each place, their changes sixteenths of a degree times odd numbers, plus a jitter. */
    private static Session lookAfterPlacing(double jitter) {
        // 4 * i % 7 is (4·i) % 7. For i = 1: yaw 90.1875 and pitch 80 - 0.4375 - jitter, then
        // pitch 80 - 0.5625 - jitter. The jitter grows by i and i², so it pulls the looks off the
        // sixteenth grid.
        return bridge(start(), 10, i -> new String[]{
            "alice PacketPlayInFlying yaw=" + (90 + 0.0625 * (2 * i + 1)) + " pitch=" + (80 - 0.0625 * (4 * i % 7 + 3) - jitter * i)
                    + " onGround=true hasLook=true",
            "alice PacketPlayInFlying yaw=90 pitch=" + (80 - 0.0625 * (2 * i % 5 + 7) - jitter * i * i) + " onGround=true hasLook=true"});
    }

    @Test
    public void rotationsOffTheMouseGridAlertsD() {
        assertTrue(lookAfterPlacing(0.0137).alerts("Scaffold", 'D') > 0);
        // steps of a sixteenth of a degree, as a mouse gives at about 70% sensitivity
        assertEquals(0, lookAfterPlacing(0).alerts("Scaffold", 'D'));
    }

    @Test
    public void pitchOutOfRangeAlertsE() {
        // Pitch 120 lies past the ±90 a client can send; pitch 80 is in range.
        assertTrue(bridge(start(), 10, i -> new String[]{"alice PacketPlayInFlying yaw=20 pitch=120 onGround=true hasLook=true"})
                .alerts("Scaffold", 'E') > 0);
        assertEquals(0, bridge(start(), 10, i -> new String[]{"alice PacketPlayInFlying yaw=20 pitch=80 onGround=true hasLook=true"})
                .alerts("Scaffold", 'E'));
    }

    /** alice sneaks after each of 10 places while moving the given distance a move. */
    private static Session sneakWhileBridging(double speed) {
        Session session = start();
        for (int i = 1; i <= 10; i++) {
            // The sneak follows each place; the place is at the column under the new position.
            step(session, "alice", 0, 0.5 + speed * i, 71, false).line("alice PacketPlayInEntityAction action=START_SNEAKING");
        }
        return session.play();
    }

    @Test
    public void movingFastWhileSneakingAtTheEdgeAlertsF() {
        assertTrue(sneakWhileBridging(0.35).alerts("Scaffold", 'F') > 0);
        assertEquals(0, sneakWhileBridging(0.2).alerts("Scaffold", 'F'));
    }

    @Test
    public void bridgingWhileRisingSlightlyAlertsG() {
        // 0.0005 a block leaves her 0.005 above y 71 after ten blocks.
        assertTrue(bridge(start(), 10, 0.0005, false, i -> new String[0]).alerts("Scaffold", 'G') > 0);
        assertEquals(0, bridge(start(), 10, i -> new String[0]).alerts("Scaffold", 'G'));
    }

    /** Changes the pitch by the step before each place. */
    private static Session pitchBeforePlacing(double step) {
        Session session = start();
        for (int i = 1; i <= 3; i++) {
            // Pitches at step 0.5 are 75.5, 76, 76.5, all on tenths; at 0.4375 they are 75.4375,
            // 75.875, 76.3125, and none is.
            session.look("alice", 90, (float) (75 + step * i));
            step(session, "alice", 0, 0.5 + i, 71, false);
        }
        return session.play();
    }

    @Test
    public void pitchChangeOnATenthAlertsJ() {
        assertTrue(pitchBeforePlacing(0.5).alerts("Scaffold", 'J') > 0);
        assertEquals(0, pitchBeforePlacing(0.4375).alerts("Scaffold", 'J'));
    }

    @Test
    public void bridgingTooQuicklyAlertsK() {
        // seconds of bridging: alice places 12 blocks a second, bob 5
        Session session = start(start(new Session(), "alice", 0), "bob", 5);
        double alice = 0.5;
        double bob = 0.5;
        for (int second = 0; second < 7; second++) {
            for (int i = 0; i < 12; i++) {
                // ++ moves each player one block a place, from x 1.5 on.
                step(session, "alice", 0, ++alice, 71, false);
                // bob places only the first 5 of each 12.
                if (i < 5) {
                    step(session, "bob", 5, ++bob, 71, false);
                }
            }
            // A little over a second ends each batch, so the rates are 12 and 5 a second.
            session.line("wait 1001");
        }
        // One more place each after the last wait: alice has 85 blocks in all, bob 36.
        step(step(session, "alice", 0, ++alice, 71, false), "bob", 5, ++bob, 71, false).play();
        assertTrue(session.alerts("alice", "Scaffold", 'K') > 0);
        assertEquals(0, session.alerts("bob", "Scaffold", 'K'));
    }
}

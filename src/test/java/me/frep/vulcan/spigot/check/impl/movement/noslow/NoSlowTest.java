package me.frep.vulcan.spigot.check.impl.movement.noslow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class NoSlowTest {

    /** alice starts breaking a block and, still digging (cheating) or having finished, releases her item and places blocks. */
    static Session placeWhileDigging(boolean cheat) {
        // on a 1.8 server, which neither the server's nor the client's version exempts
        Session session = new Session().line("version 1.8.8").line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 5)
                .line("alice PacketPlayInBlockDig status=START_DESTROY_BLOCK x=2 y=63 z=0");
        if (!cheat) {
            // Finishing the dig first means the releases and places do not overlap a dig.
            session.line("alice PacketPlayInBlockDig status=STOP_DESTROY_BLOCK x=2 y=63 z=0");
        }
        for (int i = 0; i < 8; i++) {
            // Each release is followed at once by a place in row z 3. x runs from -4 to 3, so no
            // two places share a block.
            session.line("alice PacketPlayInBlockDig status=RELEASE_USE_ITEM").line("alice place " + (i - 4) + " 64 3 STONE");
        }
        return session;
    }

    /** alice walks on soul sand at 0.25 a move (cheating), or at the 0.1 it allows. */
    static Session soulSand(boolean cheat) {
        Session session = new Session();
        for (int x = 0; x <= 5; x++) {
            // The soul sand row spans x 0..5. Fifteen moves end at x 4.25 at 0.25 and at x 2.0 at
            // 0.1, both still on it.
            session.line("setblock " + x + " 63 0 SOUL_SAND");
        }
        session.line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 5);
        for (int i = 1; i <= 15; i++) {
            session.to("alice", 0.5 + (cheat ? 0.25 : 0.1) * i, 64, 0.5, true);
        }
        return session;
    }

    /** alice walks through cobwebs at 0.2 a move (cheating), or at 0.05. */
    static Session web(boolean cheat) {
        Session session = new Session();
        for (int x = 0; x <= 4; x++) {
            // Webs sit at alice's feet, y 64, along x 0..4. The cheat's 15 moves of 0.2 end at x
            // 3.5, still inside them.
            session.line("setblock " + x + " 64 0 COBWEB");
        }
        session.line("join alice 0.5 64 0.5").stand("alice", 0.5, 64, 0.5, 5);
        for (int i = 1; i <= 15; i++) {
            session.to("alice", 0.5 + (cheat ? 0.2 : 0.05) * i, 64, 0.5, true);
        }
        return session;
    }

    @Test
    public void placingWhileDigging() {
        assertTrue(placeWhileDigging(true).play().alerts("No Slow", 'A') > 0);
        assertEquals(0, placeWhileDigging(false).play().alerts("No Slow", 'A'));
    }

    @Test
    public void tooQuickOnSoulSand() {
        assertTrue(soulSand(true).play().alerts("No Slow", 'B') > 0);
        assertEquals(0, soulSand(false).play().alerts("No Slow", 'B'));
    }

    @Test
    public void tooQuickInAWeb() {
        assertTrue(web(true).play().alerts("No Slow", 'C') > 0);
        assertEquals(0, web(false).play().alerts("No Slow", 'C'));
    }
}

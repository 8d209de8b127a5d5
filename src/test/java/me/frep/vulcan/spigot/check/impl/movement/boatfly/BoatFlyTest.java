/*
 * hover puts alice in a boat and moves her 0.1 along x for 25 moves at a fixed height. The
 * cheating script holds y = 80 in open air, while the legitimate one rides on a water patch at y =
 * 64. Only the first must raise Boat Fly C.
 */
package me.frep.vulcan.spigot.check.impl.movement.boatfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class BoatFlyTest {

    /** alice rides a boat that holds its height: high in the air (cheating) or floating on water. */
    static Session hover(boolean cheat) {
        double y = cheat ? 80 : 64;
        Session session = new Session();
        // The !cheat condition skips the loops entirely when cheating. Otherwise the water covers
        // x from -1 to 3, enough for the final x = 0.5 + 0.1 * 25 = 3.0.
        for (int x = -1; x <= 3 && !cheat; x++) {
            for (int z = -1; z <= 1; z++) {
                session.line("setblock " + x + " 63 " + z + " WATER");
            }
        }
        // The boat spawns half a block below alice, and she mounts it before any move.
        session.line("join alice 0.5 " + y + " 0.5").line("spawn BOAT 100 0.5 " + (y - 0.5) + " 0.5").line("alice ride 100");
        for (int i = 1; i <= 25; i++) {
            session.to("alice", 0.5 + 0.1 * i, y, 0.5, false);
        }
        return session;
    }

    @Test
    public void hoveringInABoat() {
        assertTrue(hover(true).play().alerts("Boat Fly", 'C') > 0);
        assertEquals(0, hover(false).play().alerts("Boat Fly", 'C'));
    }
}

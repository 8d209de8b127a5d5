/*
 * Tests Ghost Hand A on breaking the foot of a walled-in bed, with a chosen block over both
 * halves; play() builds the world, sends the break and returns the played session for alert counts
 * and world checks.
 */
package me.frep.vulcan.spigot.check.impl.player.ghosthand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.bukkit.Material;
import org.junit.Test;

public class GhostHandTest {

    /** Alice breaks the foot of a bed walled in with stone at its sides, and with the given block over it. */
    private static Session play(String above) {
        Session session = Session.of("join alice 3.5 64 5.5",
                "alice PacketPlayInFlying x=3.5 y=64 z=5.5 onGround=true hasPos=true",
                "setblock 5 64 5 RED_BED", "setblock 6 64 5 RED_BED", "setblock 5 65 5 " + above,
                "setblock 6 65 5 " + above);
        // The six spots are the x ends (4 and 7) and the z sides (4 and 6) of both bed halves at x
        // 5 and 6.
        for (String wall : new String[]{"4 64 5", "5 64 6", "5 64 4", "6 64 6", "6 64 4", "7 64 5"}) {
            session.line("setblock " + wall + " STONE");
        }
        return session.line("alice break 5 64 5").play();
    }

    @Test
    public void invalidBedBreak() {
        Session walledIn = play("STONE");
        assertTrue(walledIn.alerts("Ghost Hand", 'A') > 0);
        assertEquals("the break is cancelled", Material.RED_BED,
                walledIn.getServer().getWorld().getBlockAt(5, 64, 5).getType());
        assertEquals(0, play("AIR").alerts("Ghost Hand", 'A'));
    }
}

/*
 * Tests Baritone A on one scripted mining session: alice breaks a block and makes one turn, then
 * makes seven evenly spaced turns whose size is the only input, and play() runs the script so the
 * alerts can be counted.
 */
package me.frep.vulcan.spigot.check.impl.player.baritone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class BaritoneTest {

    /** Alice breaks a block, turns to the next one, then turns on by the step (in degrees) seven times. */
    private static long alerts(double step) {
        Session session = Session.of("join alice 0.5 64 0.5", "alice item DIAMOND_PICKAXE",
                "alice PacketPlayInFlying x=0.5 y=64 z=0.5 yaw=0 pitch=30 onGround=true hasPos=true hasLook=true",
                "alice PacketPlayInBlockDig status=STOP_DESTROY_BLOCK x=0 y=63 z=2",
                "alice PacketPlayInFlying yaw=12 pitch=35 onGround=true hasLook=true");
        for (int i = 1; i <= 7; i++) {
            // Pitch moves 0.7 of the yaw step, so at step 0.003 the seventh look is yaw 12.021 and
            // pitch 35.0147.
            session.look("alice", (float) (12 + i * step), (float) (35 + i * step * 0.7));
        }
        return session.play().alerts("Baritone", 'A');
    }

    @Test
    public void botRotationsWhileMining() {
        assertTrue(alerts(0.003) > 0);
        assertEquals(0, alerts(0.8));
    }
}

package me.frep.vulcan.spigot.check.impl.player.fastbreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class FastBreakTest {

    /** Alice digs six stone blocks with a diamond pickaxe (300 ms each in the game), breaking each after the wait. */
    private static long alerts(int waitMillis) {
        Session session = Session.of("join alice 0.5 64 0.5", "alice item DIAMOND_PICKAXE",
                "alice PacketPlayInFlying x=0.5 y=64 z=0.5 onGround=true hasPos=true");
        for (int x = 1; x <= 6; x++) {
            session.line("alice interact LEFT_CLICK_BLOCK " + x + " 63 1 UP").line("wait " + waitMillis)
                    .line("alice break " + x + " 63 1");
        }
        return session.play().alerts("Fast Break", 'A');
    }

    @Test
    public void breakingBlocksTooQuickly() {
        assertTrue(alerts(0) > 0);
        assertEquals(0, alerts(300));
    }
}

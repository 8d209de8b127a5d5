package me.frep.vulcan.spigot.check.impl.player.fastuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class FastUseTest {
    private static final String FLYING = "alice PacketPlayInFlying x=0.5 y=64 z=0.5 onGround=true hasPos=true";

    /** Alice starts eating a steak, sends the lines, then the server has her eat it. */
    private static long alerts(String... lines) {
        return Session.of("join alice 0.5 64 0.5", "alice item COOKED_BEEF", FLYING,
                "alice PacketPlayInBlockPlace face=255", lines, "alice consume COOKED_BEEF").play().alerts("Fast Use", 'A');
    }

    @Test
    public void usingItemsTooQuickly() {
        String[] burst = new String[32];
        java.util.Arrays.fill(burst, FLYING);
        assertTrue(alerts(burst) > 0);
        assertEquals(0, alerts("wait 1600", FLYING));
    }
}

package me.frep.vulcan.spigot.check.impl.player.fastuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class FastUseTest {
    private static final String FLYING = "alice PacketPlayInFlying onGround=true";

    /** Alice eats steaks, the given number in a row: she starts eating, sends the lines, then the server has her eat. */
    private static long alerts(int eats, String... lines) {
        Session session = Session.of("join alice 0.5 64 0.5", "alice item COOKED_BEEF");
        for (int i = 0; i < eats; i++) {
            // The lines are appended after the start of eating, so they always come before the
            // consume.
            session.line("alice PacketPlayInBlockPlace face=255").getLines().addAll(List.of(lines));
            session.line("alice consume COOKED_BEEF");
        }
        return session.play().alerts("Fast Use", 'A');
    }

    @Test
    public void usingItemsTooQuickly() {
        // Ten eats with only three flying packets each alert; one eat after a 1600 ms wait does
        // not.
        assertTrue(alerts(10, FLYING, FLYING, FLYING) > 0);
        assertEquals(0, alerts(1, "wait 1600", FLYING, FLYING, FLYING));
    }
}

package me.frep.vulcan.spigot.check.impl.player.fastplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class FastPlaceTest {

    /** Alice sends the block places in each of ten ticks. */
    private static long alerts(int placesPerTick) {
        String flying = "alice PacketPlayInFlying x=0.5 y=64 z=0.5 onGround=true hasPos=true";
        Session session = Session.of("join alice 0.5 64 0.5", "alice item COBBLESTONE", flying);
        for (int tick = 0; tick < 10; tick++) {
            for (int x = 0; x < placesPerTick; x++) {
                session.line("alice PacketPlayInBlockPlace x=" + x + " y=63 z=1 face=1 cursorX=0.5 cursorY=1 cursorZ=0.5");
            }
            session.line(flying);
        }
        return session.play().alerts("Fast Place", 'B');
    }

    @Test
    public void tooManyBlockPlacePackets() {
        assertTrue(alerts(8) > 0);
        assertEquals(0, alerts(1));
    }
}

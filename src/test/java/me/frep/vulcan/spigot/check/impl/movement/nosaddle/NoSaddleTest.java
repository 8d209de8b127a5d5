/*
 * steer mounts alice on a horse, saddled only in the legitimate script. She moves 0.4 along x
 * fifteen times, sending a forward steer after each move. The test expects No Saddle A for the
 * unsaddled ride, plus no vehicle left afterwards, and no alert for the saddled one.
 */
package me.frep.vulcan.spigot.check.impl.movement.nosaddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class NoSaddleTest {

    /** alice steers a horse near its full speed, without a saddle (cheating) or with one. */
    static Session steer(boolean cheat) {
        Session session = new Session().line("join alice 0.5 64 0.5").line("spawn HORSE 100 0.5 64 0.5");
        // The saddle line must come before the ride line, so she mounts an already saddled horse.
        if (!cheat) {
            session.line("saddle 100");
        }
        session.line("alice ride 100");
        for (int i = 1; i <= 15; i++) {
            session.to("alice", 0.5 + 0.4 * i, 64, 0.5, true).line("alice PacketPlayInSteerVehicle forward=1");
        }
        return session.line("tick");
    }

    @Test
    public void controllingWithoutASaddle() {
        Session cheating = steer(true).play();
        assertTrue(cheating.alerts("No Saddle", 'A') > 0);
        // The cheat ends with alice off the horse; the legitimate ride's vehicle is not checked.
        assertEquals(null, cheating.getServer().player("alice").getVehicle());
        assertEquals(0, steer(false).play().alerts("No Saddle", 'A'));
    }
}

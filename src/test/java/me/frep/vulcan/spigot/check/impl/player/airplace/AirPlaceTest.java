/*
 * One test places stone at (3, 70, 3) twice. The cheat names that same empty position as the block
 * it places against. The legitimate script first sets stone at (3, 69, 3) and places against it.
 * Only the first must raise Air Place A.
 */
package me.frep.vulcan.spigot.check.impl.player.airplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class AirPlaceTest {

    @Test
    public void placingAgainstTheAirAlerts() {
        Session cheat = new Session().line("join alice 0.5 64 0.5").line("alice place 3 70 3 STONE 3 70 3").play();
        assertTrue(cheat.alerts("Air Place", 'A') > 0);
        Session legit = new Session().line("join alice 0.5 64 0.5").line("setblock 3 69 3 STONE")
                .line("alice place 3 70 3 STONE 3 69 3").play();
        assertEquals(0, legit.alerts("Air Place", 'A'));
    }
}

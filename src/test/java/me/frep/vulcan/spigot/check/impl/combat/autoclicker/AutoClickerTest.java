/*
 * Plays two 400-swing sessions once for the whole class, both seeded with 1. The clicker repeats a
 * fixed pattern of delays, while the hand waits 100 ms plus a random exponential delay. Each test
 * then asserts that the clicker raises alerts of one Auto Clicker type and the hand raises none.
 * The swing packets carry their own timestamps, so the delays come entirely from this arithmetic.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import me.frep.vulcan.spigot.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/** Swings whose times the session sets: a clicker's repeated pattern of delays, and a hand's varied ones. */
public class AutoClickerTest {
    private static Session clicker, hand;

    @BeforeClass
    public static void play() {
        clicker = swings(new Random(1), true);
        hand = swings(new Random(1), false);
    }

    /** 400 swings; between two, 50, 50, 50, 50, 45 ms over and over, or 100 ms and an exponential wait (mean 90). */
    private static Session swings(Random random, boolean clicker) {
        Session session = new Session().line("join alice 0.5 64 0.5");
        // A fixed start, so only the increments below set the delays.
        long time = 1_700_000_000_000L;
        for (int i = 0; i < 400; i++) {
            // Clicker delays are 50, 50, 50, 50 and 45 ms, a mean of 49. For the hand, -90 * ln(1
            // - u) with u in [0, 1) is finite and at least 0, which gives a mean delay of about
            // 190 ms.
            time += clicker ? (i % 5 == 4 ? 45 : 50) : 100 + Math.round(-90.0 * Math.log(1.0 - random.nextDouble()));
            session.line("alice PacketPlayInArmAnimation timestamp=" + time);
        }
        return session.play();
    }

    private static void assertCatches(char type) {
        assertTrue(clicker.alerts("Auto Clicker", type) > 0);
        // The hand's varied delays must raise no alert of the same type.
        assertEquals(0, hand.alerts("Auto Clicker", type));
    }

    @Test
    public void lowSkewnessIsD() {
        assertCatches('D');
    }

    @Test
    public void lowVarianceIsE() {
        assertCatches('E');
    }

    @Test
    public void fewDistinctDelaysIsF() {
        assertCatches('F');
    }

    @Test
    public void lowKurtosisIsI() {
        assertCatches('I');
    }

    @Test
    public void narrowRangeIsJ() {
        assertCatches('J');
    }

    @Test
    public void steadyAverageIsK() {
        assertCatches('K');
    }

    @Test
    public void steadyKurtosisIsL() {
        assertCatches('L');
    }

    @Test
    public void steadyVarianceIsM() {
        assertCatches('M');
    }

    @Test
    public void identicalStatisticsIsP() {
        assertCatches('P');
    }

    @Test
    public void steadyMeanOfFastClicksIsQ() {
        assertCatches('Q');
    }
}

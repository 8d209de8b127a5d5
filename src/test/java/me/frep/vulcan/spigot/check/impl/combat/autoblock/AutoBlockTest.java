/*
 * Each test builds a session on a 1.8.8 server where alice holds a diamond sword, plays a given
 * tick pattern eight times, and counts Auto Block alerts of one type. A pattern that should fail
 * has to alert, while a legitimate pattern has to stay quiet. Each inner array is one tick of
 * packets, closed by a move. LEGIT puts the hit, the block and the release in separate ticks.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.junit.Test;

public class AutoBlockTest {
    private static final String PLACE = "PacketPlayInBlockPlace face=255";
    private static final String RELEASE = "PacketPlayInBlockDig status=RELEASE_USE_ITEM";
    private static final String DIG = "PacketPlayInBlockDig status=START_DESTROY_BLOCK x=2 y=63 z=0";
    private static final String ATTACK = "PacketPlayInUseEntity entityId=2 action=ATTACK";
    /** Vanilla: hit, block, release, each in its own tick. */
    private static final String[][] LEGIT = {{ATTACK}, {PLACE}, {RELEASE}};

    /** On a 1.8 server alice, holding a sword, plays the ticks (each ends with a move) eight times over. */
    private static Session play(String[]... ticks) {
        // The version line and the sword come before any of alice's packets, so all of them are
        // read under those conditions.
        Session session = new Session().line("version 1.8.8").line("join alice 0.5 64 0.5").line("join bob 2.5 64 0.5")
                .line("alice item DIAMOND_SWORD");
        for (int i = 0; i < 8; i++) {
            for (String[] tick : ticks) {
                for (String packet : tick) {
                    session.line("alice " + packet);
                }
                // The move closes the tick, so the packets before it count as one tick.
                session.move("alice", 0.5, 64, 0.5, 0, 0, true);
            }
        }
        return session.play();
    }

    @Test
    public void attackingAfterPlacingInOneTickIsAutoBlockA() {
        // Places and then attacks inside a single tick.
        assertTrue(play(new String[]{PLACE, ATTACK}).alerts("Auto Block", 'A') > 0);
        assertEquals(0, play(LEGIT).alerts("Auto Block", 'A'));
    }

    @Test
    public void attackingWhileDiggingIsAutoBlockB() {
        assertTrue(play(new String[]{DIG, ATTACK}).alerts("Auto Block", 'B') > 0);
        assertEquals(0, play(LEGIT).alerts("Auto Block", 'B'));
    }

    @Test
    public void attackingWhileBlockingIsAutoBlockC() {
        // Places in one tick and attacks in the next without a release, so alice is still
        // blocking.
        assertTrue(play(new String[]{PLACE}, new String[]{ATTACK}).alerts("Auto Block", 'C') > 0);
        assertEquals(0, play(LEGIT).alerts("Auto Block", 'C'));
    }

    @Test
    public void blockingRightAfterAnAttackIsAutoBlockD() {
        assertTrue(play(new String[]{ATTACK, PLACE}).alerts("Auto Block", 'D') > 0);
        // An interact between the attack and the place keeps D quiet.
        assertEquals(0, play(new String[]{ATTACK, "PacketPlayInUseEntity entityId=2 action=INTERACT", PLACE})
                .alerts("Auto Block", 'D'));
    }
}

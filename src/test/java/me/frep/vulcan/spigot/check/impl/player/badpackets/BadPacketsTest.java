/*
 * Every test replays alice's packet lines after a join and counts Bad Packets alerts of one type
 * through alerts. It uses assertCaught to expect at least one alert for the cheating lines and
 * none for the legitimate lines. Most pairs differ in a single value or in the order or spacing of
 * the same packets. The lines are shared constants, optionally repeated by times. Session.of takes
 * a mix of single lines and line arrays. The respawn test also drives the server directly after
 * replay, so it can set alice's health and death before each packet.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.frep.vulcan.spigot.Session;

import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * Each Bad Packets check: a session that cheats the way it looks for raises its alert, the same done as a
 * client does it raises none.
 */
public class BadPacketsTest {
    /**
     * A full on-ground position at alice's join spot, so it reports no movement.
     */
    private static final String FLYING = "alice PacketPlayInFlying x=0.5 y=64 z=0.5 onGround=true hasPos=true";
    /**
     * Twenty such packets give alice a steady run of ticks before the tested packets.
     */
    private static final String[] JOINED = times(20, FLYING);
    /**
     * The cursor (0.5, 1, 0.5) sits on the top face (face=1) of the block at (0, 63, 1).
     */
    private static final String PLACE = "alice PacketPlayInBlockPlace x=0 y=63 z=1 face=1 cursorX=0.5 cursorY=1 cursorZ=0.5";
    private static final String ATTACK = "alice PacketPlayInUseEntity entityId=100 action=ATTACK";
    private static final String SWING = "alice PacketPlayInArmAnimation";
    private static final String COW = "spawn COW 100 2.5 64 0.5";
    /** A 1.8 server: the checks of the 1.8 client's packet order exempt newer clients. */
    private static final String V1_8 = "version 1.8.8";

    /** The group of lines n times over. */
    private static String[] times(int n, String... lines) {
        // The output repeats the group in order, so times(2, "a", "b") gives a, b, a, b. An n of 0
        // yields an empty array.
        String[] out = new String[n * lines.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = lines[i % lines.length];
        }
        return out;
    }

    /** The alerts of a type that alice raises playing the lines (each a line or an array of lines). */
    private static long alerts(char type, Object... lines) {
        // The join line always comes first, so every script plays after alice is in.
        return Session.of("join alice 0.5 64 0.5", lines).play().alerts("Bad Packets", type);
    }

    private static void assertCaught(char type, Object[] cheat, Object[] legit) {
        // The messages tell apart which of the two scripts failed.
        assertTrue("cheat", alerts(type, cheat) > 0);
        assertEquals("legit", 0, alerts(type, legit));
    }

    @Test
    public void startDigsTooQuickly() {
        String dig = "alice PacketPlayInBlockDig status=START_DESTROY_BLOCK x=0 y=63 z=1";
        // Twelve dig starts back to back alert, while 50 ms before each does not.
        assertCaught('1', new Object[]{JOINED, "wait 30", FLYING, times(12, dig)},
                new Object[]{JOINED, "wait 30", FLYING, times(12, "wait 50", dig)});
    }

    @Test
    public void stopDigsTooQuickly() {
        String dig = "alice PacketPlayInBlockDig status=STOP_DESTROY_BLOCK x=0 y=63 z=1";
        // The same pair as the start-dig test, with stop-dig packets.
        assertCaught('2', new Object[]{FLYING, "wait 30", FLYING, times(12, dig)},
                new Object[]{FLYING, "wait 30", FLYING, times(12, "wait 50", dig)});
    }

    @Test
    public void elytraPacketsWithoutAnElytra() {
        String[] glide = times(6, "alice PacketPlayInEntityAction action=START_FALL_FLYING");
        // Six glide packets alert without a chest elytra and are allowed with one.
        assertCaught('4', new Object[]{FLYING, glide}, new Object[]{"alice armor chest ELYTRA", FLYING, glide});
    }

    @Test
    public void blockPlaceOffTheBlock() {
        // A cursorX of 1.5 lies off the block face, while 0.5 lies inside it.
        assertCaught('5', new Object[]{PLACE.replace("cursorX=0.5", "cursorX=1.5")}, new Object[]{PLACE});
    }

    @Test
    public void abilitiesClaimingFlight() {
        String[] abilities = times(7, "alice PacketPlayInAbilities flying=true allowFlying=true");
        // Flight claims alert unless flight was allowed first; both scripts wait 200 ticks before
        // sending.
        assertCaught('A', new Object[]{"tick 200", abilities},
                new Object[]{"alice allowflight true", "tick 200", abilities});
    }

    @Test
    public void flyingPacketsWithoutAPosition() {
        // Twenty-one flying packets without a position alert on 1.8, while the same count with
        // positions does not.
        assertCaught('B', new Object[]{V1_8, times(21, "alice PacketPlayInFlying onGround=true")},
                new Object[]{V1_8, times(21, FLYING)});
    }

    @Test
    public void impossiblePitch() {
        String look = "alice PacketPlayInFlying yaw=0 pitch=90 onGround=true hasLook=true";
        // Pitch 90.5 is past the 90 limit, while exactly 90 is accepted.
        assertCaught('C', new Object[]{look.replace("pitch=90", "pitch=90.5")}, new Object[]{look});
    }

    @Test
    public void respawnWhileAlive() {
        String respawn = "alice PacketPlayInClientCommand action=PERFORM_RESPAWN";
        // Respawn packets from a living alice alert.
        assertTrue(alerts('D', JOINED, times(6, respawn)) > 0);
        Session legit = Session.of("join alice 0.5 64 0.5", JOINED).play();
        StandInServer server = legit.getServer();
        Player alice = server.player("alice");
        // Each respawn here follows a death set on the server, so all six are expected.
        for (int death = 0; death < 6; death++) {
            alice.setHealth(0.0D);
            alice.setDead(true);
            server.play(respawn);
        }
        assertEquals(0, legit.alerts("Bad Packets", 'D'));
    }

    @Test
    public void hittingThemselves() {
        // The cheat attacks entity 1, while the legitimate script attacks the spawned cow 100.
        assertCaught('E', new Object[]{"alice PacketPlayInUseEntity entityId=1 action=ATTACK"}, new Object[]{COW, ATTACK});
    }

    @Test
    public void steerVehiclePastTheGamesInput() {
        String steer = "alice PacketPlayInSteerVehicle strafe=0.98 forward=0.98";
        String[] ride = {"spawn HORSE 100 2.5 64 0.5", "alice ride 100"};
        // forward=1.5 exceeds the 0.98 that the legitimate steer sends.
        assertCaught('F', new Object[]{ride, steer.replace("forward=0.98", "forward=1.5")}, new Object[]{ride, steer});
    }

    @Test
    public void sameHotbarSlotTwice() {
        String slot = "alice PacketPlayInHeldItemSlot slot=3";
        // Selecting slot 3 twice alerts, while 3 then 4 does not.
        assertCaught('G', new Object[]{"tick 100", slot, slot}, new Object[]{"tick 100", slot, slot.replace('3', '4')});
    }

    @Test
    public void attackBeforeItsSwing() {
        // Attack before swing alerts on 1.8, while swing then attack does not.
        assertCaught('H', new Object[]{V1_8, COW, FLYING, ATTACK, SWING}, new Object[]{V1_8, COW, FLYING, SWING, ATTACK});
    }

    @Test
    public void entityActionBeforeAnAttack() {
        String sprint = "alice PacketPlayInEntityAction action=START_SPRINTING";
        // Sending sprint between the flying packet and the hit alerts, while sending it after the
        // attack does not.
        assertCaught('I', new Object[]{V1_8, COW, FLYING, sprint, SWING, ATTACK},
                new Object[]{V1_8, COW, FLYING, SWING, ATTACK, sprint});
    }

    @Test
    public void hotbarSwitchAfterABlockPlace() {
        String slot = "alice PacketPlayInHeldItemSlot slot=4";
        // A slot switch after a block place in the same tick alerts, while switching first does
        // not.
        assertCaught('J', new Object[]{V1_8, FLYING, PLACE, slot}, new Object[]{V1_8, FLYING, slot, PLACE});
    }

    @Test
    public void sneakingTooQuickly() {
        String[] sneak = {"alice PacketPlayInEntityAction action=START_SNEAKING",
                "alice PacketPlayInEntityAction action=STOP_SNEAKING"};
        // Eight sneak toggles with no pause alert, while a 100 ms wait after each pair does not.
        assertCaught('K', new Object[]{FLYING, times(8, sneak)},
                new Object[]{FLYING, times(8, sneak[0], sneak[1], "wait 100")});
    }

    @Test
    public void steerVehicleWithoutAVehicle() {
        String[] steer = times(6, "alice PacketPlayInSteerVehicle strafe=0 forward=0.98");
        String look = "alice PacketPlayInFlying yaw=0 pitch=0 onGround=true hasLook=true";
        // Steering with no vehicle alerts, while mounting a horse first allows it.
        assertCaught('V', new Object[]{look, steer},
                new Object[]{"spawn HORSE 100 2.5 64 0.5", "alice ride 100", look, steer});
    }

    @Test
    public void windowClickJustAfterTheFlyingPacket() {
        String click = "alice PacketPlayInWindowClick windowId=0 slot=36";
        // The click coming straight after FLYING alerts, while a 50 ms wait before it does not.
        // The trailing FLYING ends the last tick.
        assertCaught('W', new Object[]{times(12, FLYING, click, "wait 50"), FLYING},
                new Object[]{times(12, FLYING, "wait 50", click), FLYING});
    }

    @Test
    public void swingJustAfterTheFlyingPacket() {
        // The same timing pair as the window-click test, for swings on 1.8.
        assertCaught('X', new Object[]{V1_8, times(12, FLYING, SWING, "wait 50"), FLYING},
                new Object[]{V1_8, times(12, FLYING, "wait 50", SWING), FLYING});
    }

    @Test
    public void positionPastTheWorldsEdge() {
        // x=3e9 is past the world's edge, while the join spot is not.
        assertCaught('Y', new Object[]{FLYING.replace("x=0.5", "x=3e9")}, new Object[]{FLYING});
    }

    @Test
    public void spectateOutOfSpectatorMode() {
        String spectate = "alice PacketPlayInSpectate uuid=00000000-0000-0000-0000-000000000001";
        // Spectating alerts unless alice is in spectator mode.
        assertCaught('Z', new Object[]{FLYING, spectate}, new Object[]{"alice gamemode SPECTATOR", FLYING, spectate});
    }
}

package me.frep.vulcan.spigot;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.StandInServer;

/**
 * A session played through the stand-in host and the plugin's real start: lines in, alerts out.
 */
public class Session {
    private final List<String> lines = new ArrayList<>();
    private StandInServer server;

    /** alice (entity 1) and bob (entity 2) join, side by side. */
    public static Session duel() {
        // Entity ids follow join order, so attack targets 1 and 2 mean alice and bob.
        return new Session().line("join alice 0.5 64 0.5").line("join bob 2.5 64 0.5");
    }

    /** A session of the lines: each argument a line or an array of them (arrays nest). */
    public static Session of(Object... lines) {
        Session session = new Session();
        for (Object line : lines) {
            // Arrays flatten in order at any depth; any other element must be a String or the cast
            // throws.
            session.lines.addAll(line instanceof Object[] ? of((Object[]) line).lines : List.of((String) line));
        }
        return session;
    }

    public Session line(String line) {
        lines.add(line);
        return this;
    }

    public Session move(String name, double x, double y, double z, float yaw, float pitch, boolean ground) {
        return line(name + " PacketPlayInFlying x=" + x + " y=" + y + " z=" + z + " yaw=" + yaw + " pitch=" + pitch
                + " onGround=" + ground + " hasPos=true hasLook=true");
    }

    /** A move of the player to (x, y, z), without a look. */
    public Session to(String name, double x, double y, double z, boolean ground) {
        // With no hasLook, the packet carries position only.
        return line(name + " PacketPlayInFlying x=" + x + " y=" + y + " z=" + z + " onGround=" + ground + " hasPos=true");
    }

    /** n moves of the player standing on the ground at (x, y, z), as after joining. */
    public Session stand(String name, double x, double y, double z, int n) {
        for (int i = 0; i < n; i++) {
            to(name, x, y, z, true);
        }
        return this;
    }

    /**
     * A vanilla jump from the ground at (x, y, z), along x by dx a move: 0.42 up, then each move the one before
     * less gravity (0.08) and air drag (x 0.98), eleven moves in the air and the twelfth back on the ground.
     */
    public Session jump(String name, double x, double y, double z, double dx) {
        double height = 0.0D;
        // The float 0.42F widened, the same start as VulcanMotionTable.
        double motion = 0.42F;
        for (int move = 1; move <= 12; move++) {
            // Clamped at 0, so the ground flag is true only on landing. Heights run 0.42, about
            // 0.75, ... 0.12 on move 11; move 12 would be -0.32 and lands.
            height = Math.max(0.0D, height + motion);
            to(name, x + dx * move, y + height, z, height == 0.0D);
            // 0.98F widens to 0.9800000190734863, the same drag factor as VulcanMotionTable.
            motion = (motion - 0.08D) * 0.98F;
        }
        return this;
    }

    public List<String> getLines() {
        return lines;
    }

    public Session look(String name, float yaw, float pitch) {
        return line(name + " PacketPlayInFlying yaw=" + yaw + " pitch=" + pitch + " onGround=true hasLook=true");
    }

    /** Moves on the ground in place, n times: a player past their first second online (JOINED exempts it). */
    public Session stand(String name, int n, double x, double y, double z, float yaw, float pitch) {
        // Like stand(name, x, y, z, n) but with a look; n comes second here and fifth there.
        for (int i = 0; i < n; i++) {
            move(name, x, y, z, yaw, pitch, true);
        }
        return this;
    }

    public Session attack(String name, int target) {
        return line(name + " PacketPlayInUseEntity entityId=" + target + " action=ATTACK");
    }

    /** Plays the lines on a new server that loads the plugin from its plugin.yml; fails on any error. */
    public Session play() {
        // A fresh server each call: playing twice runs every line again, and getOutput then holds
        // only the second run.
        server = new StandInServer(getClass().getClassLoader(), null);
        server.loadPlugin();
        server.play(lines);
        // Any error the server recorded fails the test, whatever the alert counts.
        assertEquals("errors", List.of(), server.getErrors());
        return this;
    }

    /** The console alerts of a check, e.g. alerts("Aim", 'B'). */
    public long alerts(String name, char type) {
        // No player filter: every player's alerts of this check count.
        String failed = " failed " + name + " (Type " + type + ")";
        // Lines beginning "[to " are messages to a player; skipping them counts each console alert
        // once.
        return server.getOutput().stream().filter(line -> !line.startsWith("[to ") && line.contains(failed)).count();
    }

    /** The console alerts of a check about one player, e.g. alerts("bob", "Aim", 'B'). */
    public long alerts(String player, String name, char type) {
        // The "] " before the name stops "bob" from matching a longer name ending in bob.
        String failed = "] " + player + " failed " + name + " (Type " + type + ")";
        return server.getOutput().stream().filter(line -> !line.startsWith("[to ") && line.contains(failed)).count();
    }

    public List<String> getOutput() {
        return server.getOutput();
    }

    public StandInServer getServer() {
        return server;
    }
}

package me.frep.vulcan.spigot;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * The server's state as the plugin sees it: the ticks counted since the plugin started and the tick rate.
 */
public class ServerState {
    private static final int SAMPLE_TICKS = 20;
    private int ticks;
    private long sampleStart = System.currentTimeMillis();
    private double tps = 20.0D;

    /** Counts the ticks from now on, by a task that runs every tick. */
    void start(Plugin plugin) {
        Bukkit.getScheduler().runTaskTimer(plugin, this::tick, 1L, 1L);
    }

    private void tick() {
        if (++ticks % SAMPLE_TICKS == 0) {
            long now = System.currentTimeMillis();
            // Example: 20 ticks in 1250 ms give 16. The max keeps a 0 ms gap from dividing by 0,
            // and a quick sample is capped at 20.
            tps = Math.min(20.0D, SAMPLE_TICKS * 1000.0D / Math.max(1L, now - sampleStart));
            sampleStart = now;
        }
    }

    public int getTicks(Object... args) {
        return ticks;
    }

    /** The ticks per second over the last sample, at most 20. */
    public double getValue(Object... args) {
        return tps;
    }
}

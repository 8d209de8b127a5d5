// Stand-in for the Bukkit API's BukkitTask: a scheduled task, run as the host's ticks advance.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    private final int id;
    private final Plugin owner;
    final Runnable task;
    long nextTick;
    final long period;
    private boolean cancelled;

    BukkitTask(int id, Plugin owner, Runnable task, long nextTick, long period) {
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() { return id; }

    public Plugin getOwner() { return owner; }

    public boolean isCancelled() { return cancelled; }

    public void cancel() { cancelled = true; }
}

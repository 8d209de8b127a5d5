// Stand-in for the Bukkit API's BukkitScheduler: tasks run on the host's ticks (async ones too, on the next tick).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;
    private int nextId = 1;

    private BukkitTask add(Plugin plugin, Runnable r, long delay, long period) {
        BukkitTask t = new BukkitTask(nextId++, plugin, r, tick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    public BukkitTask runTask(Plugin plugin, Runnable r) { return add(plugin, r, 1, 0); }

    public BukkitTask runTaskLater(Plugin plugin, Runnable r, long delay) { return add(plugin, r, delay, 0); }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable r, long delay, long period) { return add(plugin, r, delay, Math.max(1, period)); }

    /**
     * This and the other asynchronous methods run on the ticking thread here; Bukkit runs
     * asynchronous tasks on separate threads.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable r) { return add(plugin, r, 1, 0); }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable r, long delay) { return add(plugin, r, delay, 0); }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable r, long delay, long period) { return add(plugin, r, delay, Math.max(1, period)); }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable r, long delay) { return add(plugin, r, delay, 0).getTaskId(); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable r, long delay, long period) { return runTaskTimer(plugin, r, delay, period).getTaskId(); }

    public void cancelTask(int id) { tasks.stream().filter(t -> t.getTaskId() == id).forEach(BukkitTask::cancel); }

    public void cancelTasks(Plugin plugin) { tasks.stream().filter(t -> t.getOwner() == plugin).forEach(BukkitTask::cancel); }

    /** Host: the number of ticks run so far. */
    public long getCurrentTick() { return tick; }

    /** Host: advances one tick, running the tasks due (a task that throws is handed to onError). */
    public void tick(java.util.function.BiConsumer<BukkitTask, Throwable> onError) {
        tick++;
        tasks.removeIf(BukkitTask::isCancelled);
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (t.isCancelled() || t.nextTick > tick) continue;
            try {
                t.task.run();
            } catch (RuntimeException | Error e) {
                onError.accept(t, e);
            }
            if (t.period > 0) t.nextTick += t.period; else t.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}

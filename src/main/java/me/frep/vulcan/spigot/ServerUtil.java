package me.frep.vulcan.spigot;

/**
 * The server's state: whether it keeps its pace of 20 ticks a second.
 */
public final class ServerUtil {

    /** A tick that comes this long after the last one (nanoseconds) means under 10 ticks a second. */
    private static final long LAG_INTERVAL = 100_000_000L;
    private static long lastTick;
    private static long tickInterval;

    /** Run by the scheduler every tick. */
    public static void tick() {
        long now = System.nanoTime();
        tickInterval = lastTick == 0L ? 0L : now - lastTick;
        lastTick = now;
    }

    public static boolean isLagging(Object[] args) {
        return tickInterval > LAG_INTERVAL;
    }
}

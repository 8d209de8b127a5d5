package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the player's connection through the keep-alives: the round trip of the last one answered (the ping)
 * and how long the oldest unanswered one has waited; and bursts of movement packets that arrive together after a
 * lag spike.
 */
public class ConnectionProcessor {
    /** A gap between two movements this long (ms) is a lag spike; the movements after it catch up. */
    private static final long LAG_SPIKE = 200L;
    /** Movements that come closer together than this (ms) are a burst. */
    private static final long BURST = 25L;
    /** A keep-alive unanswered for longer than this many milliseconds means the connection lags. */
    private static final long LAG_MILLIS = 1000L;
    private final PlayerData data;
    /** When each unanswered keep-alive went out, by id. */
    private final Map<Long, Long> sent = new HashMap<>();
    /**
     * Stays 0 until the first keep-alive is answered.
     */
    private int ping;
    /** When the last move came, and how long after the one before it. */
    private long lastFlying, flyingDelay = 50L;
    private long lastSpike;
    private boolean burst;

    ConnectionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isFlying(new Object[0])) {
            long now = System.currentTimeMillis();
            // The first movement counts as 50 ms (one tick) after the one before, so it neither
            // starts nor ends a burst by a spike.
            flyingDelay = lastFlying == 0L ? 50L : now - lastFlying;
            // A gap over 200 ms starts a burst. Gaps under 25 ms keep it going, and any gap from
            // 25 to 200 ms ends it. For example, gaps of 300, 5 and 10 ms keep it on, and a
            // following 50 ms gap ends it.
            if (lastFlying > 0L && flyingDelay > LAG_SPIKE) {
                lastSpike = now;
                burst = true;
            } else if (flyingDelay >= BURST) {
                burst = false;
            }
            lastFlying = now;
        }
        // Sent keep-alives are stamped with the time they left, and the client's answers are
        // matched to them by id.
        if (packet.getType().equals(packet.isOutgoing() ? "PacketPlayOutKeepAlive" : "PacketPlayInKeepAlive")) {
            long id = ((Number) packet.getWrapper(new Object[0]).read("id")).longValue();
            if (packet.isOutgoing()) {
                sent.put(id, System.currentTimeMillis());
            } else if (sent.containsKey(id)) {
                ping = (int) (System.currentTimeMillis() - sent.remove(id));
            }
        }
    }

    /** Milliseconds that the oldest unanswered keep-alive has waited. */
    private long getWaiting() {
        long now = System.currentTimeMillis();
        // With nothing unanswered, the wait is 0.
        return sent.values().stream().mapToLong(time -> now - time).max().orElse(0L);
    }

    /** Milliseconds between the last two moves. */
    long getFlyingDelay() {
        return flyingDelay;
    }

    /** The oldest unanswered keep-alive's wait, in ticks. */
    public int getLagTicks(Object[] args) {
        // At 50 ms a tick, one second of waiting reads as 20 ticks.
        return (int) (getWaiting() / 50L);
    }

    public int getPing(Object[] args) {
        return ping;
    }

    /** Whether the movements come in a burst, catching up on a lag spike less than a second ago. */
    public boolean isFast(Object[] args) {
        return burst && System.currentTimeMillis() - lastSpike < 1000L;
    }

    public boolean isLagging(Object[] args) {
        return getWaiting() > LAG_MILLIS;
    }
}

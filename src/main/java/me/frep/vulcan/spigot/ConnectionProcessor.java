package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the player's connection: the round trip of the server's keep-alives (ping), and bursts of movement
 * packets that arrive together after a lag spike.
 */
public class ConnectionProcessor {
    /** A gap between two movements this long (ms) is a lag spike; the movements after it catch up. */
    private static final long LAG_SPIKE = 200L;
    /** Movements that come closer together than this (ms) are a burst. */
    private static final long BURST = 25L;

    private final PlayerData data;
    private final Map<Long, Long> keepAlives = new HashMap<>();
    private long ping, lastFlying, lastSpike;
    private boolean burst;

    ConnectionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        Object raw = packet.getRawPacket(new Object[0]);
        String type = raw == null ? "" : raw.getClass().getSimpleName();
        long now = System.currentTimeMillis();
        if (type.equals("PacketPlayOutKeepAlive")) {
            keepAlives.put(((Number) packet.getWrapper(new Object[0]).read("id")).longValue(), now);
        } else if (type.equals("PacketPlayInKeepAlive")) {
            Long sent = keepAlives.remove(((Number) packet.getWrapper(new Object[0]).read("id")).longValue());
            if (sent != null) {
                ping = now - sent;
            }
        } else if (packet.isFlying(new Object[0])) {
            long gap = now - lastFlying;
            if (lastFlying > 0L && gap > LAG_SPIKE) {
                lastSpike = now;
                burst = true;
            } else if (gap >= BURST) {
                burst = false;
            }
            lastFlying = now;
        }
    }

    /** Milliseconds the last keep-alive took to come back. */
    public long getPing(Object[] args) {
        return ping;
    }

    /** Whether the movements come in a burst, catching up on a lag spike less than a second ago. */
    public boolean isFast(Object[] args) {
        return burst && System.currentTimeMillis() - lastSpike < 1000L;
    }
}

package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the player's connection: the ping, from the time the client takes to answer the server's keep-alives.
 */
public class ConnectionProcessor {
    private final PlayerData data;
    private final Map<Long, Long> sentKeepAlives = new HashMap<>();
    private long ping;

    ConnectionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        Object raw = packet.getRawPacket(new Object[0]);
        if (raw == null) {
            return;
        }
        String type = raw.getClass().getSimpleName();
        long id = packet.getWrapper(new Object[0]).read("id") instanceof Number n ? n.longValue() : 0L;
        if (packet.isOutgoing() && type.equals("PacketPlayOutKeepAlive")) {
            sentKeepAlives.put(id, System.currentTimeMillis());
        } else if (!packet.isOutgoing() && type.equals("PacketPlayInKeepAlive") && sentKeepAlives.containsKey(id)) {
            ping = System.currentTimeMillis() - sentKeepAlives.remove(id);
        }
    }

    /** Milliseconds the client took to answer the last keep-alive. */
    public long getPing(Object... args) {
        return ping;
    }
}

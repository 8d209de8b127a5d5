package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the player's connection: the ping, from the time the client takes to answer the server's keep-alives.
 */
public class ConnectionProcessor {
    private final Map<Long, Long> sentKeepAlives = new HashMap<>();
    private long ping;

    void handle(Packet packet) {
        Object raw = packet.getRawPacket(new Object[0]);
        if (raw == null) {
            return;
        }
        String type = raw.getClass().getSimpleName();
        if (type.equals(packet.isOutgoing() ? "PacketPlayOutKeepAlive" : "PacketPlayInKeepAlive")) {
            long id = ((Number) packet.getWrapper(new Object[0]).read("id")).longValue();
            if (packet.isOutgoing()) {
                sentKeepAlives.put(id, System.currentTimeMillis());
            } else if (sentKeepAlives.containsKey(id)) {
                ping = System.currentTimeMillis() - sentKeepAlives.remove(id);
            }
        }
    }

    /** Milliseconds the client took to answer the last keep-alive. */
    public long getPing(Object... args) {
        return ping;
    }
}

package me.frep.vulcan.spigot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The entities the server itself has pushed (velocity packets for entities other than the player): their moves
 * come from the server, not from whoever rides them. By entity id, with when the last push was seen.
 */
public enum EntityTracker {
    INSTANCE;

    /**
     * One map for the whole server, shared by every player. Being a concurrent map, it can be read
     * and written without outside locking.
     */
    private final Map<Integer, Long> trackedEntities = new ConcurrentHashMap<>();

    public Map<Integer, Long> getTrackedEntities() {
        return trackedEntities;
    }
}

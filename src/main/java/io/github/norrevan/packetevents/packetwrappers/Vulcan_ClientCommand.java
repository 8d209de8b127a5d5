package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's client command type.
 */
public enum Vulcan_ClientCommand {
    /**
     * readEnum matches by name, so names must equal the raw packet's constants.
     */
    PERFORM_RESPAWN,
    REQUEST_STATS,
    OPEN_INVENTORY_ACHIEVEMENT
}

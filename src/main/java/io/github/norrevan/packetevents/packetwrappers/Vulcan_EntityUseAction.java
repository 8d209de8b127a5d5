package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's use-entity action.
 */
public enum Vulcan_EntityUseAction {
    /**
     * Names must match the raw action's constant names, or readEnum gives null.
     */
    INTERACT,
    ATTACK,
    INTERACT_AT
}

package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's entity action type.
 */
public enum Vulcan_PlayerAction {
    /**
     * Names must equal the raw packet's action names for readEnum to map them.
     */
    START_SNEAKING,
    STOP_SNEAKING,
    STOP_SLEEPING,
    START_SPRINTING,
    STOP_SPRINTING,
    START_RIDING_JUMP,
    STOP_RIDING_JUMP,
    OPEN_INVENTORY,
    START_FALL_FLYING
}

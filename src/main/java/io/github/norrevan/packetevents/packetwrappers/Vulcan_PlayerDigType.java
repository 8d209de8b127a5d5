package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's block dig type.
 */
public enum Vulcan_PlayerDigType {
    /**
     * Names must match the raw dig status names; otherwise readEnum returns null.
     */
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    DROP_ALL_ITEMS,
    DROP_ITEM,
    RELEASE_USE_ITEM,
    SWAP_ITEM_WITH_OFFHAND
}

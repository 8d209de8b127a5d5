package io.github.norrevan.packetevents.packetwrappers;

import io.github.norrevan.packetevents.Vulcan_Vector3f;

import java.util.Optional;

/**
 * Replaces the shaded packet library's block place wrapper.
 */
public class Vulcan_WrappedPacketInBlockPlace extends Vulcan_WrappedPacket {
    /** The face a legacy client sends when it uses its item without aiming at a block. */
    private static final int NO_BLOCK_FACE = 255;

    public Vulcan_WrappedPacketInBlockPlace(Object packet) {
        super(packet);
    }

    /** Where on the block's face the cursor was; empty when no block was aimed at. */
    public Optional<Vulcan_Vector3f> getCursorPosition(Object... args) {
        // A missing face field reads as 0, so a cursor is still returned. Missing cursor fields
        // read as 0.
        if (readInt("face") == NO_BLOCK_FACE) {
            return Optional.empty();
        }
        return Optional.of(new Vulcan_Vector3f((float) readDouble("cursorX"), (float) readDouble("cursorY"),
                (float) readDouble("cursorZ")));
    }
}

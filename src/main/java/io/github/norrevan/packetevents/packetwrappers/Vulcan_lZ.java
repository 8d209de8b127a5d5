package io.github.norrevan.packetevents.packetwrappers;

import io.github.norrevan.packetevents.Vulcan_fy;

import java.util.Optional;

/**
 * Replaces the shaded packet library's block place wrapper.
 */
public class Vulcan_lZ extends Vulcan_WrappedPacket {
    /** The face a legacy client sends when it uses its item without aiming at a block. */
    private static final int NO_BLOCK_FACE = 255;

    public Vulcan_lZ(Object packet) {
        super(packet);
    }

    /** Where on the block's face the cursor was; empty when no block was aimed at. */
    public Optional<Vulcan_fy> Vulcan_N_2(Object... args) {
        if (readInt("face") == NO_BLOCK_FACE) {
            return Optional.empty();
        }
        return Optional.of(new Vulcan_fy((float) readDouble("cursorX"), (float) readDouble("cursorY"),
                (float) readDouble("cursorZ")));
    }
}

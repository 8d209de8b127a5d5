package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's flying wrapper.
 */
public class Vulcan_JO extends Vulcan_WrappedPacket {

    public Vulcan_JO(Object packet) {
        super(packet);
    }

    /** Whether the packet carries a position. */
    public boolean Vulcan_L(Object... args) {
        return readBoolean("hasPos");
    }
}

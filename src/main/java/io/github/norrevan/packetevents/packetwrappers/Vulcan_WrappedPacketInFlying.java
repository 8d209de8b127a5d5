package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's flying wrapper.
 */
public class Vulcan_WrappedPacketInFlying extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInFlying(Object packet) {
        super(packet);
    }

    /** Whether the packet carries a position. */
    public boolean hasPosition(Object... args) {
        // A missing hasPos field reads as false, the same as no position.
        return readBoolean("hasPos");
    }
}

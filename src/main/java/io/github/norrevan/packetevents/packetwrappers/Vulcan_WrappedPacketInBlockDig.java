package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's block dig wrapper.
 */
public class Vulcan_WrappedPacketInBlockDig extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInBlockDig(Object packet) {
        super(packet);
    }

    public Vulcan_PlayerDigType getDigType(Object... args) {
        // Null when the status field is missing or names no constant here.
        return readEnum("status", Vulcan_PlayerDigType.class);
    }
}

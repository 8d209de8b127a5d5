package io.github.norrevan.packetevents.packetwrappers;

import java.util.Optional;

/**
 * Replaces the shaded packet library's abilities wrapper.
 */
public class Vulcan_WrappedPacketInAbilities extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInAbilities(Object packet) {
        super(packet);
    }

    /** Whether the client says it may fly; empty where the packet has no such field. */
    public Optional<Boolean> isFlightAllowed(Object... args) {
        // A field holding something other than a Boolean throws ClassCastException.
        return Optional.ofNullable((Boolean) read("allowFlying"));
    }

    /** Whether the client says it flies. */
    public boolean isFlying(Object... args) {
        // A missing field reads as false.
        return readBoolean("flying");
    }
}

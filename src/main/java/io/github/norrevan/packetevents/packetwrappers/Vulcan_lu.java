package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's entity action wrapper.
 */
public class Vulcan_lu extends Vulcan_WrappedPacket {

    public Vulcan_lu(Object packet) {
        super(packet);
    }

    public Vulcan_CL Vulcan_a_2(Object[] args) {
        return readEnum("action", Vulcan_CL.class);
    }
}

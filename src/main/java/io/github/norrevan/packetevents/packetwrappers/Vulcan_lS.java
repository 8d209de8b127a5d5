package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's client command wrapper.
 */
public class Vulcan_lS extends Vulcan_WrappedPacket {

    public Vulcan_lS(Object packet) {
        super(packet);
    }

    public Vulcan_Xh Vulcan_y(Object[] args) {
        return readEnum("action", Vulcan_Xh.class);
    }
}

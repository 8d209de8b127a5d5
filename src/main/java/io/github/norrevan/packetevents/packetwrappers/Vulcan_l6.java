package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's block dig wrapper.
 */
public class Vulcan_l6 extends Vulcan_WrappedPacket {

    public Vulcan_l6(Object packet) {
        super(packet);
    }

    public Vulcan_it Vulcan_f(Object... args) {
        return readEnum("status", Vulcan_it.class);
    }
}

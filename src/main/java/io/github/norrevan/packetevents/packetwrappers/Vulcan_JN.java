package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's steer vehicle wrapper.
 */
public class Vulcan_JN extends Vulcan_WrappedPacket {

    public Vulcan_JN(Object packet) {
        super(packet);
    }

    /** The sideways input. */
    public float Vulcan_k_3(Object... args) {
        return (float) readDouble("strafe");
    }

    /** The forward input. */
    public float Vulcan_t(Object... args) {
        return (float) readDouble("forward");
    }
}

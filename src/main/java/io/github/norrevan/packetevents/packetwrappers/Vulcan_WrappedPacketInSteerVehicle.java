package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's steer vehicle wrapper.
 */
public class Vulcan_WrappedPacketInSteerVehicle extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInSteerVehicle(Object packet) {
        super(packet);
    }

    /** The sideways input. */
    public float getSideValue(Object... args) {
        // Read as a double and narrowed to float; a missing field gives 0.
        return (float) readDouble("strafe");
    }

    /** The forward input. */
    public float getForwardValue(Object... args) {
        return (float) readDouble("forward");
    }
}

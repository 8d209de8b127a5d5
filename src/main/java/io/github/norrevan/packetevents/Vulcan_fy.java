package io.github.norrevan.packetevents;

/**
 * Replaces the shaded packet library's three-float vector.
 */
public class Vulcan_fy {
    private final float x, y, z;

    public Vulcan_fy(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float Vulcan_a(Object... args) {
        return x;
    }

    public float Vulcan_O(Object... args) {
        return y;
    }

    public float Vulcan_A(Object... args) {
        return z;
    }
}

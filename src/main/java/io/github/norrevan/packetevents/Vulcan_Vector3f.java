/*
 * Immutable float triple; the block place wrapper builds one from the packet's cursor fields, and
 * each getter ignores its variadic arguments.
 */
package io.github.norrevan.packetevents;

/**
 * Replaces the shaded packet library's three-float vector.
 */
public class Vulcan_Vector3f {
    private final float x, y, z;

    public Vulcan_Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX(Object... args) {
        return x;
    }

    public float getY(Object... args) {
        return y;
    }

    public float getZ(Object... args) {
        return z;
    }
}

// Stand-in for the Bukkit API's Vector: mutable x, y, z with the math the plugin calls.
package org.bukkit.util;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector setX(double v) { x = v; return this; }

    public Vector setY(double v) { y = v; return this; }

    public Vector setZ(double v) { z = v; return this; }

    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }

    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }

    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    public double dot(Vector v) { return x * v.x + y * v.y + z * v.z; }

    public double lengthSquared() { return x * x + y * y + z * z; }

    public double length() { return Math.sqrt(lengthSquared()); }

    public double distance(Vector v) { return clone().subtract(v).length(); }

    public Vector normalize() { return multiply(1.0 / length()); }

    /** The angle to another vector, in radians. */
    public float angle(Vector v) {
        double cos = dot(v) / (length() * v.length());
        return (float) Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
    }

    @Override
    public Vector clone() { return new Vector(x, y, z); }

    /**
     * Exact comparison here; Bukkit's equals allows a difference of up to 0.000001 on each axis.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z; }

    @Override
    public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}

// Stand-in for the legacy server's PacketPlayOutExplosion (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutExplosion {
    public double x, y, z;
    public float playerMotionX, playerMotionY, playerMotionZ;
}

// Stand-in for the legacy server's PacketPlayOutPosition (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutPosition {
    public double x, y, z;
    public float yaw, pitch;
}

// Stand-in for the legacy server's PacketPlayOutEntityVelocity (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutEntityVelocity {
    public int entityId;
    public double x, y, z;
}

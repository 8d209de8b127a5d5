// Stand-in for the legacy server's PacketPlayInFlying (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInFlying {
    public double x, y, z;
    public float yaw, pitch;
    public boolean onGround, hasPos, hasLook;
}

// Stand-in for the legacy server's PacketPlayInSteerVehicle (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInSteerVehicle {
    public float strafe, forward;
    public boolean jump, unmount;
}

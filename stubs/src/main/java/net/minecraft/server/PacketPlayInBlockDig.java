// Stand-in for the legacy server's PacketPlayInBlockDig (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInBlockDig {
    public String status = "START_DESTROY_BLOCK";
    public int x, y, z;
    public int face;
}

// Stand-in for the legacy server's PacketPlayInBlockPlace (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInBlockPlace {
    public int x, y, z;
    public int face;
    public float cursorX, cursorY, cursorZ;
}

// Stand-in for the legacy server's PacketPlayOutOpenWindow (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutOpenWindow {
    public int windowId;
    public String type;
}

// Stand-in for the legacy server's PacketPlayOutTransaction (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutTransaction {
    public int windowId;
    public short actionNumber;
    public boolean accepted;
}

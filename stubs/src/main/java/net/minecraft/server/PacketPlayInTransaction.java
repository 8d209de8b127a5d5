// Stand-in for the legacy server's PacketPlayInTransaction (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInTransaction {
    public int windowId;
    public short actionNumber;
    public boolean accepted;
}

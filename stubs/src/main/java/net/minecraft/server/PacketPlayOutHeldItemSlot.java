// Stand-in for the legacy server's PacketPlayOutHeldItemSlot (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutHeldItemSlot {
    public int slot;
}

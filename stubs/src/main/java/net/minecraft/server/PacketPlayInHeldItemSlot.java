// Stand-in for the legacy server's PacketPlayInHeldItemSlot (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInHeldItemSlot {
    public int slot;
}

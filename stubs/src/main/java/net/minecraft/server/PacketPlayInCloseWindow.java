// Stand-in for the legacy server's PacketPlayInCloseWindow (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInCloseWindow {
    public int windowId;
}

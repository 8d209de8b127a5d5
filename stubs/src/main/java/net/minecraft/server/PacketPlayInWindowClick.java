// Stand-in for the legacy server's PacketPlayInWindowClick (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInWindowClick {
    public int windowId, slot, button;
    public String mode = "PICKUP";
}

// Stand-in for the legacy server's PacketPlayInEntityAction (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInEntityAction {
    public int entityId;
    public String action = "START_SNEAKING";
}

// Stand-in for the legacy server's PacketPlayInUseEntity (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInUseEntity {
    public int entityId;
    public String action = "ATTACK";
}

// Stand-in for the legacy server's PacketPlayOutRemoveEntityEffect (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutRemoveEntityEffect {
    public int entityId;
    public String effect;
}

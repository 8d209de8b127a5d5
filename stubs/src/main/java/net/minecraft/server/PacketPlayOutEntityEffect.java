// Stand-in for the legacy server's PacketPlayOutEntityEffect (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutEntityEffect {
    public int entityId;
    public String effect;
    public int amplifier, duration;
}

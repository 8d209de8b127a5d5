// Stand-in for the legacy server's PacketPlayInSpectate (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInSpectate {
    public String uuid;
}

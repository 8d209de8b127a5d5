// Stand-in for the legacy server's PacketPlayInKeepAlive (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInKeepAlive {
    public long id;
}

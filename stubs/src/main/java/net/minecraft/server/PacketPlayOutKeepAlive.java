// Stand-in for the legacy server's PacketPlayOutKeepAlive (server to client): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutKeepAlive {
    public long id;
}

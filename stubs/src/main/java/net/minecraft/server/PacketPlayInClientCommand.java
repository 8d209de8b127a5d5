// Stand-in for the legacy server's PacketPlayInClientCommand (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInClientCommand {
    public String action = "PERFORM_RESPAWN";
}

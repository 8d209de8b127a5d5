// Stand-in for the legacy server's PacketPlayInAbilities (client to server): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayInAbilities {
    public boolean flying, allowFlying, creative, invulnerable;
    public float flySpeed, walkSpeed;
}

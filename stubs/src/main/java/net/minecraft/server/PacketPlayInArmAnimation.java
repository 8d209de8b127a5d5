// Stand-in for the legacy server's PacketPlayInArmAnimation (client to server): no fields.
package net.minecraft.server;

public class PacketPlayInArmAnimation {
}

// Stand-in for the legacy server's PacketPlayInArmAnimation (client to server): the time (ms) the server read it.
package net.minecraft.server;

public class PacketPlayInArmAnimation {
    public long timestamp = System.currentTimeMillis();
}

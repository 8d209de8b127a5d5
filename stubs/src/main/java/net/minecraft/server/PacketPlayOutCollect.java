// Stand-in for the legacy server's PacketPlayOutCollect (server to client, an item picked up): plain fields, read by name.
package net.minecraft.server;

public class PacketPlayOutCollect {
    public int collectedId, collectorId;
}

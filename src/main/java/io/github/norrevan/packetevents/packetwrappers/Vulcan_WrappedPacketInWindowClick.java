package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's window click wrapper.
 */
public class Vulcan_WrappedPacketInWindowClick extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInWindowClick(Object packet) {
        super(packet);
    }

    /** The window clicked in: 0 is the player's own inventory, which the client opens without telling the server. */
    public int getWindowId(Object[] args) {
        // A missing field also gives 0, which reads the same as the player's own inventory.
        return readInt("windowId");
    }
}

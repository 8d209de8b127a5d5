package me.frep.vulcan.spigot;

/**
 * Follows the player's inventory: the hotbar slot the client last said it holds.
 */
public class InventoryProcessor {
    /**
     * Starts at 0 until the client first reports a slot.
     */
    private int slot;

    void handle(Packet packet) {
        // Only the client's own slot change updates this; the server's outgoing slot packet does
        // not.
        if (packet.isHeldItemSlot(new Object[0])) {
            slot = packet.getWrapper(new Object[0]).readInt("slot");
        }
    }

    public int getSlot(Object... args) {
        return slot;
    }
}

package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's entity action wrapper.
 */
public class Vulcan_WrappedPacketInEntityAction extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInEntityAction(Object packet) {
        super(packet);
    }

    public Vulcan_PlayerAction getAction(Object[] args) {
        // The arguments are ignored. Gives null for a missing or unknown action.
        return readEnum("action", Vulcan_PlayerAction.class);
    }
}

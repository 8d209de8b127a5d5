package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's client command wrapper.
 */
public class Vulcan_WrappedPacketInClientCommand extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInClientCommand(Object packet) {
        super(packet);
    }

    public Vulcan_ClientCommand getCommand(Object[] args) {
        // The arguments are ignored. Gives null for a missing or unknown action.
        return readEnum("action", Vulcan_ClientCommand.class);
    }
}

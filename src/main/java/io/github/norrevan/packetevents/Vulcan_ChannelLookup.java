package io.github.norrevan.packetevents;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

/**
 * Replaces the shaded packet library's channel lookup: the player's channel, read reflectively from the
 * host's player handle, its connection and its network manager.
 */
public class Vulcan_ChannelLookup {

    /**
     * args[0] must be an object with a public getHandle method. A missing field at any step reads
     * as null and carries through, so the result is null rather than an exception.
     */
    public Object getChannel(Object[] args) {
        try {
            Object handle = args[0].getClass().getMethod("getHandle").invoke(args[0]);
            Object connection = new Vulcan_WrappedPacket(handle).read("playerConnection");
            Object manager = new Vulcan_WrappedPacket(connection).read("networkManager");
            return new Vulcan_WrappedPacket(manager).read("channel");
        } catch (ReflectiveOperationException | NullPointerException e) {
            return null;
        }
    }
}

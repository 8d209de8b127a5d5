package io.github.norrevan.packetevents.packetwrappers;

/**
 * Replaces the shaded packet library's use-entity wrapper.
 */
public class Vulcan_la extends Vulcan_WrappedPacket {

    public Vulcan_la(Object packet) {
        super(packet);
    }

    public Vulcan_sj Vulcan_k(Object[] args) {
        return readEnum("action", Vulcan_sj.class);
    }

    public int getEntityId(Object[] args) {
        return readInt("entityId");
    }
}

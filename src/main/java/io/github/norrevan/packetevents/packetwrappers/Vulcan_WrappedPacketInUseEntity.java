package io.github.norrevan.packetevents.packetwrappers;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;

/**
 * Replaces the shaded packet library's use-entity wrapper.
 */
public class Vulcan_WrappedPacketInUseEntity extends Vulcan_WrappedPacket {

    public Vulcan_WrappedPacketInUseEntity(Object packet) {
        super(packet);
    }

    public Vulcan_EntityUseAction getAction(Object[] args) {
        return readEnum("action", Vulcan_EntityUseAction.class);
    }

    public int getEntityId(Object[] args) {
        // A missing field gives 0.
        return readInt("entityId");
    }

    /** The entity used, looked up by its id in the server's worlds; null if none has it. */
    public Entity getEntity(Object[] args) {
        // Scans every entity of every world on each call; the first with a matching id wins.
        int id = getEntityId(args);
        for (World world : Bukkit.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (entity.getEntityId() == id) {
                    return entity;
                }
            }
        }
        return null;
    }
}

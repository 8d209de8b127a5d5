package io.github.norrevan.packetevents.packetwrappers;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;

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

    /** The entity used, looked up by its id in the server's worlds; null if none has it. */
    public Entity Vulcan_u(Object[] args) {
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

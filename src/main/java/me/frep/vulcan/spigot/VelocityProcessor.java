package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

import org.bukkit.util.Vector;

/**
 * Follows the velocity the server gives the player: the last one sent and the ticks since.
 */
public class VelocityProcessor {
    private final PlayerData data;
    private Velocity velocity;
    private int ticksSinceVelocity = 100;

    VelocityProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isVelocity(new Object[0])) {
            Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
            if (wrapper.readInt("entityId") == data.getPlayer().getEntityId()) {
                velocity = new Velocity(new Vector(wrapper.readDouble("x"), wrapper.readDouble("y"), wrapper.readDouble("z")));
                ticksSinceVelocity = 0;
            }
        } else if (packet.isFlying(new Object[0])) {
            ticksSinceVelocity++;
        }
    }

    /** The last velocity the server sent, or null. */
    public Velocity getVelocity(Object[] args) {
        return velocity;
    }

    public double getVelocityXZ(Object[] args) {
        return velocity == null ? 0.0D : Math.hypot(velocity.getVector(args).getX(), velocity.getVector(args).getZ());
    }

    public double getVelocityY(Object[] args) {
        return velocity == null ? 0.0D : velocity.getVector(args).getY();
    }

    /** Flying packets since the last velocity: 1 on the first move after it. */
    public int getTicksSinceVelocity(Object[] args) {
        return ticksSinceVelocity;
    }
}

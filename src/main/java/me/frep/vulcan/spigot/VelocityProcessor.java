package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

import org.bukkit.util.Vector;

/**
 * Follows the velocity the server gives the player: velocity packets for the player's entity and the push of
 * explosions, and the player's moves since.
 */
public class VelocityProcessor {
    private final PlayerData data;
    private double velocityX, velocityY, velocityZ;
    private boolean taken;
    private int ticksSinceVelocity = 100;
    /** How many velocities came within twenty moves of the one before, the first of a run aside. */
    private int velocityAmplifier;

    VelocityProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        // Every flying packet counts as a move, whatever it carries. Only outgoing packets carry
        // velocities.
        if (packet.isFlying(new Object[0])) {
            ticksSinceVelocity++;
            return;
        }
        if (!packet.isOutgoing()) {
            return;
        }
        Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
        if (packet.getType().equals("PacketPlayOutEntityVelocity")) {
            if (wrapper.readInt("entityId") != data.getPlayer().getEntityId()) {
                // the server pushes another entity: its moves are the server's, not its rider's
                EntityTracker.INSTANCE.getTrackedEntities().put(wrapper.readInt("entityId"), System.currentTimeMillis());
                return;
            }
            take(wrapper.readDouble("x"), wrapper.readDouble("y"), wrapper.readDouble("z"));
        } else if (packet.getType().equals("PacketPlayOutExplosion")) {
            // An explosion's push is read as a velocity for the player.
            take(wrapper.readDouble("playerMotionX"), wrapper.readDouble("playerMotionY"),
                    wrapper.readDouble("playerMotionZ"));
        }
    }

    private void take(double x, double y, double z) {
        // Example: velocities after 100, 5 and 30 moves give 0, 1 and 0. The counter starts at
        // 100, so the first velocity is never counted.
        velocityAmplifier = ticksSinceVelocity < 20 ? velocityAmplifier + 1 : 0;
        velocityX = x;
        velocityY = y;
        velocityZ = z;
        ticksSinceVelocity = 0;
        taken = true;
    }

    /** Moves since the last velocity. */
    public int getTicksSinceVelocity(Object[] args) {
        return ticksSinceVelocity;
    }

    /** The last velocity the server sent, or null. */
    public Velocity getVelocity(Object[] args) {
        // Builds a new object from the fields on each call.
        return taken ? new Velocity(new Vector(velocityX, velocityY, velocityZ)) : null;
    }

    public int getVelocityAmplifier(Object[] args) {
        return velocityAmplifier;
    }

    /** The last velocity's horizontal size. */
    public double getVelocityXZ(Object[] args) {
        // Returns 0 before the first velocity.
        return Math.hypot(velocityX, velocityZ);
    }

    public double getVelocityY(Object[] args) {
        return velocityY;
    }
}

package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

/**
 * Follows the velocity the server gives the player: its size and the ticks since.
 */
public class VelocityProcessor {
    private final PlayerData data;
    private double velocityX, velocityY, velocityZ;
    private int ticksSinceVelocity = 10000;

    VelocityProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isVelocity(new Object[0])) {
            Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
            if (wrapper.readInt("entityId") == data.getPlayer().getEntityId()) {
                velocityX = wrapper.readDouble("x");
                velocityY = wrapper.readDouble("y");
                velocityZ = wrapper.readDouble("z");
                ticksSinceVelocity = 0;
            }
        } else if (packet.isFlying(new Object[0])) {
            ticksSinceVelocity++;
        }
    }

    public double getVelocityXZ(Object[] args) {
        return Math.hypot(velocityX, velocityZ);
    }

    public double getVelocityY(Object[] args) {
        return velocityY;
    }

    public int getTicksSinceVelocity(Object[] args) {
        return ticksSinceVelocity;
    }
}

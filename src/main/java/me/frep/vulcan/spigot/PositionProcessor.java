package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

/**
 * Follows the player's positions: coordinates, their changes and the ground the client reports.
 */
public class PositionProcessor {
    private final PlayerData data;
    private double x, y, z, lastX, lastY, lastZ;
    private double deltaX, deltaY, deltaZ, deltaXZ, lastDeltaX, lastDeltaY, lastDeltaZ, lastDeltaXZ;
    private boolean onGround, lastOnGround;

    PositionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (!packet.isFlying(new Object[0])) {
            return;
        }
        Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
        lastOnGround = onGround;
        onGround = wrapper.readBoolean("onGround");
        lastDeltaX = deltaX;
        lastDeltaY = deltaY;
        lastDeltaZ = deltaZ;
        lastDeltaXZ = deltaXZ;
        if (!packet.isPosition(new Object[0])) {
            deltaX = deltaY = deltaZ = deltaXZ = 0.0D;
            return;
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        x = wrapper.readDouble("x");
        y = wrapper.readDouble("y");
        z = wrapper.readDouble("z");
        deltaX = x - lastX;
        deltaY = y - lastY;
        deltaZ = z - lastZ;
        deltaXZ = Math.hypot(deltaX, deltaZ);
    }

    public double getX(Object[] args) {
        return x;
    }

    public double getY(Object[] args) {
        return y;
    }

    public double getZ(Object[] args) {
        return z;
    }

    public double getDeltaY(Object[] args) {
        return deltaY;
    }

    public double getDeltaXZ(Object[] args) {
        return deltaXZ;
    }

    public double getLastDeltaY(Object[] args) {
        return lastDeltaY;
    }

    public double getLastDeltaXZ(Object[] args) {
        return lastDeltaXZ;
    }

    public boolean isOnGround(Object[] args) {
        return onGround;
    }
}

package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Follows the player's positions: coordinates, their changes and the ground the client reports.
 */
public class PositionProcessor {
    private final PlayerData data;
    private double x, y, z, lastX, lastY, lastZ;
    private double deltaX, deltaY, deltaZ, deltaXZ, lastDeltaX, lastDeltaY, lastDeltaZ, lastDeltaXZ;
    private boolean onGround, lastOnGround;
    private int airTicks;
    /** How far each of the last flying packets moved the player (0 for none), newest last. */
    private final Deque<Double> movements = new ArrayDeque<>();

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
        airTicks = onGround ? 0 : airTicks + 1;
        lastDeltaX = deltaX;
        lastDeltaY = deltaY;
        lastDeltaZ = deltaZ;
        lastDeltaXZ = deltaXZ;
        if (!packet.isPosition(new Object[0])) {
            deltaX = deltaY = deltaZ = deltaXZ = 0.0D;
            remember(0.0D);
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
        remember(Math.sqrt(deltaXZ * deltaXZ + deltaY * deltaY));
    }

    private void remember(double distance) {
        movements.addLast(distance);
        if (movements.size() > 20) {
            movements.removeFirst();
        }
    }

    /** Ticks since the client last said it was on the ground. */
    public int getAirTicks(Object... args) {
        return airTicks;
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

    /** The distances of the moves among the last 20 flying packets that moved the player. */
    public List<Double> getRecentMovements(Object... args) {
        List<Double> moved = new ArrayList<>();
        for (double distance : movements) {
            if (distance > 0.0D) {
                moved.add(distance);
            }
        }
        return moved;
    }

    /** Whether the player is flying (with flight allowed). */
    public boolean isFlying(Object... args) {
        return data.getPlayer().isFlying();
    }

    public boolean isOnGround(Object[] args) {
        return onGround;
    }
}

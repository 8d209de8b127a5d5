package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.World;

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

    /** How much the horizontal speed changed from the last move to this one. */
    public double getAcceleration(Object[] args) {
        return Math.abs(deltaXZ - lastDeltaXZ);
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

    /** Whether a solid block overlaps the player's box. */
    public boolean isInsideBlock(Object[] args) {
        return isNear(-1.0E-3, 0.1, 1.7, Material::isSolid);
    }

    /**
     * Whether a block of a material that passes the test lies in the player's box (0.6 wide) grown by grow on
     * each side, between from and to over the feet.
     */
    public boolean isNear(double grow, double from, double to, Predicate<Material> test) {
        World world = data.getPlayer().getWorld();
        for (int bx = (int) Math.floor(x - 0.3 - grow); bx <= (int) Math.floor(x + 0.3 + grow); bx++) {
            for (int by = (int) Math.floor(y + from); by <= (int) Math.floor(y + to); by++) {
                for (int bz = (int) Math.floor(z - 0.3 - grow); bz <= (int) Math.floor(z + 0.3 + grow); bz++) {
                    if (test.test(world.getBlockAt(bx, by, bz).getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isNearClimbable(Object[] args) {
        return isNear(0.3, -0.1, 1.8, m -> m == Material.LADDER || m.name().endsWith("VINES") || m == Material.VINE
                || m == Material.SCAFFOLDING);
    }

    /** Whether a solid block touches the player's sides. */
    public boolean isNearWall(Object[] args) {
        return isNear(0.01, 0.1, 1.7, Material::isSolid);
    }

    public boolean isOnGround(Object[] args) {
        return onGround;
    }
}

package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_CL;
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
    private double acceleration;
    private int airTicks, sinceNearClimbableTicks = 10000;
    /** The client's own say: flying (its abilities) and sprinting (its entity actions). */
    private boolean flying, sprinting, lastSprinting, wasSprinting;

    PositionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isAbilities(new Object[0])) {
            flying = packet.getWrapper(new Object[0]).readBoolean("flying");
        } else if (packet.isEntityAction(new Object[0])) {
            Vulcan_CL action = packet.getEntityActionWrapper(new Object[0]).Vulcan_a_2(new Object[0]);
            sprinting = action == Vulcan_CL.START_SPRINTING || sprinting && action != Vulcan_CL.STOP_SPRINTING;
        }
        if (!packet.isFlying(new Object[0])) {
            return;
        }
        Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
        lastOnGround = onGround;
        onGround = wrapper.readBoolean("onGround");
        airTicks = onGround ? 0 : airTicks + 1;
        wasSprinting = lastSprinting;
        lastSprinting = sprinting;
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
        acceleration = Math.abs(deltaXZ - lastDeltaXZ);
        sinceNearClimbableTicks = BlockUtil.isNear(data, m -> BlockUtil.isClimbable(new Object[]{m})) ? 0
                : sinceNearClimbableTicks + 1;
    }

    /** How much the horizontal speed changed from the last move. */
    public double getAcceleration(Object[] args) {
        return acceleration;
    }

    /** Moves in a row that the client said were off the ground. */
    public int getAirTicks(Object[] args) {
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

    public float getFlySpeed(Object[] args) {
        return data.getPlayer().getFlySpeed();
    }

    public int getSinceNearClimbableTicks(Object[] args) {
        return sinceNearClimbableTicks;
    }

    /** Whether the client said it flies, allowed or not. */
    public boolean isFlying(Object[] args) {
        return flying;
    }

    /** Whether a block of less than a full block's height is near: slabs, stairs, beds, snow layers... */
    public boolean isNearHalfBlock(Object[] args) {
        return BlockUtil.isNear(data, m -> m.name().matches(".*_(SLAB|STAIRS|BED|CARPET|SKULL|HEAD)|SNOW|CAKE|DAYLIGHT_DETECTOR"));
    }

    public boolean isOnGround(Object[] args) {
        return onGround;
    }

    public boolean isSprinting(Object[] args) {
        return sprinting;
    }

    /** Whether the player sprinted at the move before this one. */
    public boolean wasSprinting(Object[] args) {
        return wasSprinting;
    }
}

package me.frep.vulcan.spigot;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerAction;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

/**
 * Follows the player's positions: coordinates, their changes and the ground the client reports, and what the
 * world holds around each position (the ground, liquids, blocks near by material) with the moves since each.
 */
public class PositionProcessor {
    private final PlayerData data;
    private double x, y, z, lastX, lastY, lastZ;
    private double deltaX, deltaY, deltaZ, deltaXZ, lastDeltaX, lastDeltaY, lastDeltaZ, lastDeltaXZ;
    private boolean onGround, lastOnGround, positioned;
    private double acceleration;
    /** The client's own say: flying (its abilities) and sprinting (its entity actions). */
    private boolean clientFlying, sprinting, lastSprinting, wasSprinting;
    /**
     * The horizontal distances of the last ten position packets, oldest first. Packets without a
     * position add nothing.
     */
    private final Deque<Double> recentDeltas = new ArrayDeque<>();
    /** How far each of the last flying packets moved the player (0 for none), newest last. */
    private final Deque<Double> movements = new ArrayDeque<>();
    /** The blocks near the player, in the player's body, and beside the body and one block above it. */
    private List<Material> near = Collections.emptyList(), body = Collections.emptyList();
    private List<Material> nearbyBlocks = Collections.emptyList(), nearbyBlocksAbove = Collections.emptyList();
    /** The blocks at the feet and under them (null for air), just under the feet, and at the eyes. */
    private Material blockType, blockTypeBelow, surface = Material.AIR, eyes = Material.AIR;
    private boolean serverOnGround, nearGround, touchingCeiling, nearWall;
    /**
     * These counters count moves (flying packets), not server ticks. The *Ticks ones count a state
     * in a row and drop to 0 without it. The since* ones and swimTicks drop to 0 with the state
     * and start at 100, so a new player counts as long clear of it.
     */
    private int airTicks, glideTicks, liquidTicks, waterTicks, vehicleTicks, hoverState, oscillation;
    private int highestOscillation, swimTicks = 100, sinceFlyingTicks = 100, sinceBubbleColumnTicks = 100;
    private int sinceClimbableTicks = 100, sinceIceTicks = 100, sinceNearGroundTicks = 100;
    private int sinceNearLiquidTicks = 100, sinceSlimeTicks = 100, sinceFrictionTicks = 100;

    PositionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        // Abilities and entity actions only set state here; the move itself comes with the next
        // flying packet.
        if (packet.isAbilities(new Object[0])) {
            clientFlying = packet.getWrapper(new Object[0]).readBoolean("flying");
        } else if (packet.isEntityAction(new Object[0])) {
            Vulcan_PlayerAction action = packet.getEntityActionWrapper(new Object[0]).getAction(new Object[0]);
            // START sets sprinting, STOP clears it, and any other action leaves it as it was.
            sprinting = action == Vulcan_PlayerAction.START_SPRINTING || sprinting && action != Vulcan_PlayerAction.STOP_SPRINTING;
        }
        if (!packet.isFlying(new Object[0])) {
            return;
        }
        Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
        // Order matters: wasSprinting takes lastSprinting before lastSprinting takes the current
        // state, so it holds the state at the previous flying packet.
        wasSprinting = lastSprinting;
        lastSprinting = sprinting;
        lastOnGround = onGround;
        onGround = wrapper.readBoolean("onGround");
        // The last deltas shift on every flying packet. After a packet without a position they
        // hold the move before it, and the current deltas are 0.
        lastDeltaX = deltaX;
        lastDeltaY = deltaY;
        lastDeltaZ = deltaZ;
        lastDeltaXZ = deltaXZ;
        // Without a starting point the first position would be measured from 0,0,0 and give one
        // huge delta.
        if (!positioned) {
            // the first move starts where the player joined
            Location spawn = data.getPlayer().getLocation();
            x = spawn.getX();
            y = spawn.getY();
            z = spawn.getZ();
            positioned = true;
        }
        // A packet without a position counts as a move of 0. acceleration and recentDeltas keep
        // their values, and the world is still read again so the counters advance.
        if (!packet.isPosition(new Object[0])) {
            deltaX = deltaY = deltaZ = deltaXZ = 0.0D;
            remember(0.0D);
            updateWorld();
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
        // Example: deltaX 0.3 and deltaZ 0.4 give deltaXZ 0.5.
        deltaXZ = Math.hypot(deltaX, deltaZ);
        // Example: 0.2 on the last move and 0.28 now give 0.08. Slowing down counts the same as
        // speeding up.
        acceleration = Math.abs(deltaXZ - lastDeltaXZ);
        // This is the full 3D distance: deltaXZ 0.5 and deltaY 1.2 give 1.3.
        remember(Math.sqrt(deltaXZ * deltaXZ + deltaY * deltaY));
        recentDeltas.addLast(deltaXZ);
        if (recentDeltas.size() > 10) {
            recentDeltas.removeFirst();
        }
        updateWorld();
    }

    /** What the world holds around the player's position, and the counters that follow it, once a move. */
    private void updateWorld() {
        Player player = data.getPlayer();
        World world = player.getWorld();
        // Boxes are the player's 0.6 by 1.8 body at the feet (x, y, z), grown or shifted. near
        // reaches 0.8 to each side, 0.6 under the feet and 2.3 over them.
        near = materials(world, x - 0.8D, y - 0.6D, z - 0.8D, x + 0.8D, y + 2.3D, z + 0.8D);
        body = materials(world, x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D);
        nearbyBlocks = materials(world, x - 0.4D, y, z - 0.4D, x + 0.4D, y + 1.8D, z + 0.4D);
        nearbyBlocksAbove = materials(world, x - 0.4D, y + 1.0D, z - 0.4D, x + 0.4D, y + 2.8D, z + 0.4D);
        // These are single blocks under the centre: the feet, half a block lower, just under the
        // feet (0.01, so at y 64.0 it reads block 63, the one stood on) and the eyes 1.62 up.
        Material feet = world.getBlockAt(floor(x), floor(y), floor(z)).getType();
        Material below = world.getBlockAt(floor(x), floor(y - 0.5D), floor(z)).getType();
        blockType = feet.isAir() ? null : feet;
        blockTypeBelow = below.isAir() ? null : below;
        surface = world.getBlockAt(floor(x), floor(y - 0.01D), floor(z)).getType();
        eyes = world.getBlockAt(floor(x), floor(y + 1.62D), floor(z)).getType();
        // This looks only at the thin slab under the feet: at y 64.0 the box reaches block 63
        // alone. nearGround looks a full block down, and touchingCeiling looks 0.1 over the head.
        serverOnGround = solid(materials(world, x - 0.3D, y - 0.01D, z - 0.3D, x + 0.3D, y, z + 0.3D));
        nearGround = solid(materials(world, x - 0.3D, y - 1.0D, z - 0.3D, x + 0.3D, y, z + 0.3D));
        touchingCeiling = solid(materials(world, x - 0.3D, y + 1.8D, z - 0.3D, x + 0.3D, y + 1.9D, z + 0.3D));
        // The box is inset 0.01 from the feet and the head so the floor and ceiling do not count
        // as a wall, and it is 0.1 wider than the body on each side.
        nearWall = solid(materials(world, x - 0.4D, y + 0.01D, z - 0.4D, x + 0.4D, y + 1.79D, z + 0.4D));

        airTicks = serverOnGround ? 0 : airTicks + 1;
        glideTicks = player.isGliding() ? glideTicks + 1 : 0;
        liquidTicks = isInLiquid(new Object[0]) ? liquidTicks + 1 : 0;
        waterTicks = isInWater(new Object[0]) ? waterTicks + 1 : 0;
        vehicleTicks = player.getVehicle() != null ? vehicleTicks + 1 : 0;
        swimTicks = isSwimming(new Object[0]) ? 0 : swimTicks + 1;
        sinceFlyingTicks = player.isFlying() ? 0 : sinceFlyingTicks + 1;
        sinceBubbleColumnTicks = isNearBubbleColumn(new Object[0]) ? 0 : sinceBubbleColumnTicks + 1;
        sinceClimbableTicks = isNearClimbable(new Object[0]) ? 0 : sinceClimbableTicks + 1;
        sinceIceTicks = isNearIce(new Object[0]) ? 0 : sinceIceTicks + 1;
        sinceNearGroundTicks = nearGround ? 0 : sinceNearGroundTicks + 1;
        sinceNearLiquidTicks = isNearLiquid(new Object[0]) ? 0 : sinceNearLiquidTicks + 1;
        sinceSlimeTicks = isNearSlime(new Object[0]) ? 0 : sinceSlimeTicks + 1;
        // ice and slime under the feet change how quickly horizontal speed dies away
        sinceFrictionTicks = BlockUtil.isKind(below, "ICE", "SLIME") ? 0 : sinceFrictionTicks + 1;

        // a run of airborne moves whose height changes little: the player holds a height instead of falling
        boolean holding = !serverOnGround && Math.abs(deltaY) < 0.1D;
        // holding is worked out first because the three lines below read it. On the ground all
        // three drop to 0.
        hoverState = serverOnGround ? 0 : holding ? 1 : 2;
        oscillation = holding ? oscillation + 1 : 0;
        highestOscillation = serverOnGround ? 0 : Math.max(highestOscillation, oscillation);
    }

    private static int floor(double value) {
        return (int) Math.floor(value);
    }

    /** The materials of the blocks that a box overlaps, one a block. */
    private static List<Material> materials(World world, double minX, double minY, double minZ, double maxX,
                                            double maxY, double maxZ) {
        // The max edges are pulled in by 1.0E-7 so a box ending exactly on a block edge leaves out
        // the next block: maxY 66.0 stops at block 65.
        List<Material> materials = new ArrayList<>();
        // long counters: past the int range (a spoofed position) an int counter would wrap round and never end
        for (long bx = (long) Math.floor(minX); bx <= (long) Math.floor(maxX - 1.0E-7D); bx++) {
            for (long by = (long) Math.floor(minY); by <= (long) Math.floor(maxY - 1.0E-7D); by++) {
                for (long bz = (long) Math.floor(minZ); bz <= (long) Math.floor(maxZ - 1.0E-7D); bz++) {
                    materials.add(world.getBlockAt((int) bx, (int) by, (int) bz).getType());
                }
            }
        }
        return materials;
    }

    private static boolean solid(List<Material> materials) {
        return materials.stream().anyMatch(BlockUtil::isSolid);
    }

    /** Whether a block near the player is of one of the kinds (parts of material names). */
    boolean near(String... kinds) {
        return near(material -> BlockUtil.isKind(material, kinds));
    }

    public boolean near(Predicate<Material> kind) {
        // This is empty before the first move, so every near test is false until then.
        return near.stream().anyMatch(kind);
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

    public int getAirTicks(Object[] args) {
        return airTicks;
    }

    /** The player's movement speed attribute. */
    public float getAttributeSpeed(Object[] args) {
        return (float) data.getPlayer().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue();
    }

    /** The mean horizontal move of the last ten moves. */
    public double getAverageDelta(Object[] args) {
        // Returns 0 before the first position packet.
        return recentDeltas.stream().mapToDouble(Double::doubleValue).average().orElse(0.0D);
    }

    /** The block at the player's feet, null for air. */
    public Material getBlockType(Object[] args) {
        return blockType;
    }

    /** The block under the player's feet, null for air. */
    public Material getBlockTypeBelow(Object[] args) {
        return blockTypeBelow;
    }

    public double getDeltaX(Object[] args) {
        return deltaX;
    }

    public double getDeltaZ(Object[] args) {
        return deltaZ;
    }

    /** Moves in a row that the player has glided. */
    public int getGlideTicks(Object[] args) {
        return glideTicks;
    }

    /** The longest run, in the current stay in the air, of moves that changed the height by less than 0.1. */
    public int getHighestOscillation(Object[] args) {
        return highestOscillation;
    }

    /** 0 on the ground, 1 in the air holding a height (less than 0.1 up or down), 2 rising or falling. */
    public int getHoverState(Object[] args) {
        return hoverState;
    }

    public double getLastDeltaX(Object[] args) {
        return lastDeltaX;
    }

    public double getLastDeltaZ(Object[] args) {
        return lastDeltaZ;
    }

    /** Moves in a row in a liquid. */
    public int getLiquidTicks(Object[] args) {
        return liquidTicks;
    }

    /** The blocks beside the player's body, one a block. */
    public List<Material> getNearbyBlocks(Object[] args) {
        return nearbyBlocks;
    }

    /** The blocks beside where the player's body would be a block higher. */
    public List<Material> getNearbyBlocksAbove(Object[] args) {
        return nearbyBlocksAbove;
    }

    public int getSinceBubbleColumnTicks(Object[] args) {
        return sinceBubbleColumnTicks;
    }

    public int getSinceClimbableTicks(Object[] args) {
        return sinceClimbableTicks;
    }

    public int getSinceFlyingTicks(Object[] args) {
        return sinceFlyingTicks;
    }

    /** Moves since the player stood on ice or slime, which keep horizontal speed up. */
    public int getSinceFrictionTicks(Object[] args) {
        return sinceFrictionTicks;
    }

    public int getSinceIceTicks(Object[] args) {
        return sinceIceTicks;
    }

    public int getSinceNearGroundTicks(Object[] args) {
        return sinceNearGroundTicks;
    }

    public int getSinceNearLiquidTicks(Object[] args) {
        return sinceNearLiquidTicks;
    }

    public int getSinceSlimeTicks(Object[] args) {
        return sinceSlimeTicks;
    }

    /** Moves since the player last swam. */
    public int getSwimTicks(Object[] args) {
        return swimTicks;
    }

    /** Moves in a row in a vehicle. */
    public int getVehicleTicks(Object[] args) {
        return vehicleTicks;
    }

    /** Moves in a row in water. */
    public int getWaterTicks(Object[] args) {
        return waterTicks;
    }

    /** Whether this move jumped: it left the ground the client reported, upwards. */
    public boolean isJumping(Object[] args) {
        // Uses the client's ground flag for this move and the last, not the server's view.
        return lastOnGround && !onGround && deltaY > 0.0D;
    }

    /** Flying as the abilities allow it. */
    public boolean isFlying(Object[] args) {
        return data.getPlayer().isFlying();
    }

    public boolean isFullySubmerged(Object[] args) {
        return BlockUtil.isLiquid(eyes);
    }

    public boolean isInLiquid(Object[] args) {
        return body.stream().anyMatch(BlockUtil::isLiquid);
    }

    public boolean isInVehicle(Object[] args) {
        // Reads the counter from the last move, not the live vehicle state.
        return vehicleTicks > 0;
    }

    public boolean isInWater(Object[] args) {
        return body.contains(Material.WATER) || body.contains(Material.BUBBLE_COLUMN);
    }

    public boolean isInWeb(Object[] args) {
        return body.contains(Material.COBWEB);
    }

    /** Whether the height lies on the 1/64 grid that the client's ground positions keep to. */
    public boolean isMathematicallyOnGround(Object[] args) {
        // Example: 64.0 and 64.015625 pass, and 64.42 does not. y is compared exactly, with no
        // tolerance.
        return y % 0.015625D == 0.0D;
    }

    public boolean isNearAnvil(Object[] args) {
        return near("ANVIL");
    }

    public boolean isNearBamboo(Object[] args) {
        return near("BAMBOO");
    }

    public boolean isNearBed(Object[] args) {
        // This is a suffix test, so a name with BED elsewhere, such as BEDROCK, does not count.
        return near(material -> material.name().endsWith("_BED"));
    }

    public boolean isNearBell(Object[] args) {
        return near("BELL");
    }

    public boolean isNearBerryBush(Object[] args) {
        return near("BERRY_BUSH");
    }

    public boolean isNearBubbleColumn(Object[] args) {
        return near("BUBBLE_COLUMN");
    }

    public boolean isNearCake(Object[] args) {
        return near("CAKE");
    }

    public boolean isNearCarpet(Object[] args) {
        return near("CARPET");
    }

    public boolean isNearCauldron(Object[] args) {
        return near("CAULDRON");
    }

    public boolean isNearClimbable(Object[] args) {
        return near("LADDER", "VINE", "SCAFFOLDING");
    }

    public boolean isNearCobweb(Object[] args) {
        return near("COBWEB");
    }

    public boolean isNearCoral(Object[] args) {
        return near("CORAL");
    }

    public boolean isNearDoor(Object[] args) {
        // This is a suffix test: trapdoors end in _TRAPDOOR and do not count here.
        return near(material -> material.name().endsWith("_DOOR"));
    }

    public boolean isNearDripstone(Object[] args) {
        return near("DRIPSTONE");
    }

    public boolean isNearFarmland(Object[] args) {
        return near("FARMLAND");
    }

    public boolean isNearFlowerPot(Object[] args) {
        return near("FLOWER_POT");
    }

    public boolean isNearFrostedIce(Object[] args) {
        return near("FROSTED_ICE");
    }

    /** Whether a solid block lies less than a block under the player's feet. */
    public boolean isNearGround(Object[] args) {
        return nearGround;
    }

    public boolean isNearHoney(Object[] args) {
        return near("HONEY");
    }

    public boolean isNearHopper(Object[] args) {
        return near("HOPPER");
    }

    public boolean isNearIce(Object[] args) {
        return near("ICE");
    }

    public boolean isNearKelp(Object[] args) {
        return near("KELP");
    }

    public boolean isNearLadder(Object[] args) {
        return near("LADDER");
    }

    public boolean isNearLantern(Object[] args) {
        return near("LANTERN");
    }

    public boolean isNearLilyPad(Object[] args) {
        return near("LILY_PAD");
    }

    public boolean isNearLiquid(Object[] args) {
        return near(BlockUtil::isLiquid);
    }

    public boolean isNearPiston(Object[] args) {
        return near("PISTON");
    }

    public boolean isNearPortal(Object[] args) {
        return near("PORTAL");
    }

    public boolean isNearPowderSnow(Object[] args) {
        return near("POWDER_SNOW");
    }

    public boolean isNearScaffolding(Object[] args) {
        return near("SCAFFOLDING");
    }

    public boolean isNearSeaPickle(Object[] args) {
        return near("SEA_PICKLE");
    }

    public boolean isNearSeagrass(Object[] args) {
        return near("SEAGRASS");
    }

    public boolean isNearSkull(Object[] args) {
        return near("SKULL", "_HEAD");
    }

    public boolean isNearSlab(Object[] args) {
        return near("SLAB");
    }

    public boolean isNearSlime(Object[] args) {
        return near("SLIME");
    }

    public boolean isNearSnow(Object[] args) {
        return near("SNOW");
    }

    /** Whether a solid block is near the player. */
    public boolean isNearSolid(Object[] args) {
        return solid(near);
    }

    public boolean isNearSoulSand(Object[] args) {
        return near("SOUL_SAND");
    }

    /** Whether a solid block that is not a full cube (slabs, stairs, fences, glass...) is near the player. */
    public boolean isNearSpecialBlock(Object[] args) {
        return near(material -> material.isSolid() && !material.isOccluding());
    }

    public boolean isNearStairs(Object[] args) {
        return near("STAIRS");
    }

    public boolean isNearTrapdoor(Object[] args) {
        return near("TRAPDOOR");
    }

    public boolean isNearTurtleEgg(Object[] args) {
        return near("TURTLE_EGG");
    }

    public boolean isNearVine(Object[] args) {
        return near("VINE");
    }

    /** Whether a solid block touches the player's body from the side. */
    public boolean isNearWall(Object[] args) {
        return nearWall;
    }

    /** Whether a block that can hold water (slabs, stairs, fences, walls, panes, signs...) is near water. */
    public boolean isNearWaterlogged(Object[] args) {
        // Both tests read the same near box, so the water and the block need not touch.
        return isNearLiquid(args) && near("SLAB", "STAIRS", "FENCE", "_WALL", "PANE", "BARS", "SIGN", "LANTERN",
                "CHAIN", "TRAPDOOR", "SEA_PICKLE", "SCAFFOLDING");
    }

    /** Whether the player stands in a climbable block. */
    public boolean isOnClimbable(Object[] args) {
        // Looks only at the block at the feet, not the near box.
        return blockType != null && BlockUtil.isKind(blockType, "LADDER", "VINE", "SCAFFOLDING");
    }

    /** Whether the client stands on a block that the server does not have. */
    public boolean isOnGhostBlock(Object[] args) {
        // All three must hold: the client claims ground, nothing solid lies under the box, and the
        // block just under the centre is air.
        return onGround && !serverOnGround && surface.isAir();
    }

    /** Whether a liquid is just under the player's feet. */
    public boolean isOnLiquid(Object[] args) {
        return BlockUtil.isLiquid(surface);
    }

    public boolean isOnSoulSand(Object[] args) {
        return blockType == Material.SOUL_SAND || blockTypeBelow == Material.SOUL_SAND;
    }

    public boolean isOnWater(Object[] args) {
        return surface == Material.WATER || surface == Material.BUBBLE_COLUMN;
    }

    public boolean isRiptiding(Object[] args) {
        return data.getPlayer().isRiptiding();
    }

    /** Whether a solid block is just under the player's feet, whatever the client says. */
    public boolean isServerOnGround(Object[] args) {
        return serverOnGround;
    }

    /** Swimming: sprinting in water. */
    public boolean isSwimming(Object[] args) {
        // Takes the live sprint state from the server and the water from the last move's body box.
        return data.getPlayer().isSprinting() && isInWater(args);
    }

    public boolean isTouchingCeiling(Object[] args) {
        return touchingCeiling;
    }

    /** How much the horizontal speed changed from the last move. */
    public double getAcceleration(Object[] args) {
        return acceleration;
    }

    public float getFlySpeed(Object[] args) {
        return data.getPlayer().getFlySpeed();
    }

    /** Whether the client said it flies, allowed or not. */
    public boolean isClientFlying(Object[] args) {
        return clientFlying;
    }

    private void remember(double distance) {
        movements.addLast(distance);
        if (movements.size() > 20) {
            movements.removeFirst();
        }
    }

    /** The distances of the moves among the last 20 flying packets that moved the player. */
    public List<Double> getRecentMovements(Object... args) {
        // Moves of 0, such as packets without a position, are left out, so the list may be shorter
        // than 20 or empty.
        List<Double> moved = new ArrayList<>();
        for (double distance : movements) {
            if (distance > 0.0D) {
                moved.add(distance);
            }
        }
        return moved;
    }

    /** Whether a solid block overlaps the player's box. */
    public boolean isInsideBlock(Object[] args) {
        // The box is shrunk 0.001 on each side and runs from 0.1 to 1.7 over the feet, so the
        // block stood on and a ceiling touched do not count: at y 64.0 it tests blocks 64 and 65.
        return isNear(-1.0E-3, 0.1, 1.7, Material::isSolid);
    }

    /**
     * Whether a block of a material that passes the test lies in the player's box (0.6 wide) grown by grow on
     * each side, between from and to over the feet.
     */
    public boolean isNear(double grow, double from, double to, Predicate<Material> test) {
        World world = data.getPlayer().getWorld();
        // Unlike materials, the upper edges are not pulled in: a box reaching exactly to a block
        // edge also tests the block beyond it.
        for (long bx = (long) Math.floor(x - 0.3 - grow); bx <= (long) Math.floor(x + 0.3 + grow); bx++) {
            for (long by = (long) Math.floor(y + from); by <= (long) Math.floor(y + to); by++) {
                for (long bz = (long) Math.floor(z - 0.3 - grow); bz <= (long) Math.floor(z + 0.3 + grow); bz++) {
                    if (test.test(world.getBlockAt((int) bx, (int) by, (int) bz).getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether a block of less than a full block's height is near: slabs, stairs, beds, snow layers... */
    public boolean isNearHalfBlock(Object[] args) {
        // String.matches needs the whole name to fit: OAK_SLAB and SNOW pass, and SNOW_BLOCK does
        // not.
        return BlockUtil.isNear(data, m -> m.name().matches(".*_(SLAB|STAIRS|BED|CARPET|SKULL|HEAD)|SNOW|CAKE|DAYLIGHT_DETECTOR"));
    }

    /** Whether the client sprints, by its entity actions. */
    public boolean isSprinting(Object[] args) {
        return sprinting;
    }

    /** Whether the client sprinted on its last move. */
    public boolean wasSprinting(Object[] args) {
        return wasSprinting;
    }
}

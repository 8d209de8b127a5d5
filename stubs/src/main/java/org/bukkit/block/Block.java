// Stand-in for the Bukkit API's Block: a view of one coordinate of the stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return world.getType(x, y, z); }

    public void setType(Material m) { world.setType(x, y, z, m); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }

    public Block getRelative(BlockFace f) { return getRelative(f.getModX(), f.getModY(), f.getModZ()); }

    /** The face of this block that touches the given block, or null if they do not touch. */
    public BlockFace getFace(Block b) {
        for (BlockFace f : BlockFace.values()) {
            if (getRelative(f).equals(b)) return f;
        }
        return null;
    }

    public boolean isLiquid() { return getType() == Material.WATER || getType() == Material.LAVA; }

    public boolean isEmpty() { return getType().isAir(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }

    @Override
    public String toString() { return "Block{" + getType() + " at " + x + "," + y + "," + z + "}"; }
}

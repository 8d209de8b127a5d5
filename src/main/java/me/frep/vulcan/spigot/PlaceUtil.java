package me.frep.vulcan.spigot;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * What a block placement is. Calls take a key first, which they ignore.
 */
public final class PlaceUtil {

    /**
     * Whether args[1], a BlockPlaceEvent, extends a bridge: the block goes into the layer the player stands on,
     * beside them, and not on top of the block it was placed against.
     */
    public static boolean isBridging(Object[] args) {
        BlockPlaceEvent event = (BlockPlaceEvent) args[1];
        Block block = event.getBlock();
        Location at = event.getPlayer().getLocation();
        // Block centres lie at x + 0.5 and z + 0.5. A block at x 10 has its centre 1.5 from a
        // player at x 11.0, which is within the limit of 2.
        return block.getY() == at.getBlockY() - 1 && event.getBlockAgainst().getFace(block) != BlockFace.UP
                && Math.abs(block.getX() + 0.5D - at.getX()) < 2.0D && Math.abs(block.getZ() + 0.5D - at.getZ()) < 2.0D;
    }
}

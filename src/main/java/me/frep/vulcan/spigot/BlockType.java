package me.frep.vulcan.spigot;

import java.util.function.Predicate;

import org.bukkit.Material;

/**
 * Kinds of blocks that change how a player moves, each a predicate over materials, and whether one is near a player.
 */
public enum BlockType {
    /**
     * VINES takes in the weeping, twisting and cave vine kinds. Plain VINE lacks the S, so it is
     * listed on its own.
     */
    CLIMBABLE(m -> m == Material.LADDER || m == Material.SCAFFOLDING || m.name().endsWith("VINES") || m == Material.VINE),
    HONEY(m -> m == Material.HONEY_BLOCK),
    KELP(m -> m == Material.KELP || m == Material.KELP_PLANT),
    LIQUID(m -> m == Material.WATER || m == Material.LAVA || m == Material.BUBBLE_COLUMN),
    SCAFFOLDING(m -> m == Material.SCAFFOLDING),
    /**
     * The suffix match takes in every coloured shulker box as well as the plain one.
     */
    SHULKER_BOX(m -> m.name().endsWith("SHULKER_BOX")),
    SLAB(m -> m.name().endsWith("_SLAB")),
    SLIME(m -> m == Material.SLIME_BLOCK),
    SNOW(m -> m == Material.SNOW || m == Material.POWDER_SNOW),
    /**
     * Every material whose name ends in _STAIRS, whatever it is made of.
     */
    STAIRS(m -> m.name().endsWith("_STAIRS")),
    /** Blocks that always hold water though they are not water. */
    WATERLOGGED(m -> m == Material.KELP || m == Material.KELP_PLANT || m.name().endsWith("SEAGRASS")
            || m == Material.BUBBLE_COLUMN),
    WEB(m -> m == Material.COBWEB);

    private final Predicate<Material> predicate;

    BlockType(Predicate<Material> predicate) {
        this.predicate = predicate;
    }

    public boolean test(Material material) {
        return predicate.test(material);
    }

    /** Whether a block of one of the types is in the player's reach of movement: around the body, below the feet. */
    public static boolean isNear(PlayerData data, BlockType... types) {
        // True at the first block matching any of the types; with no types given, never true.
        return BlockUtil.isNear(data, m -> {
            for (BlockType type : types) {
                if (type.test(m)) {
                    return true;
                }
            }
            return false;
        });
    }
}

/*
 * Sorts Bukkit materials into fixed groups (containers, other block entities, plants, crops,
 * redstone, blocks that break at another pace) and by break hardness. Most predicates take varargs
 * and test the first Material that material() finds among them. When there is none, they test AIR
 * instead of throwing. isBlockEntity counts containers too, and the two hardness predicates read
 * BreakUtil.getHardness. isObstructing takes its Material directly.
 */
package me.frep.vulcan.spigot;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.Material;

/**
 * Kinds of materials. The methods taking Object... look for the material among their arguments (keys aside).
 */
public final class MaterialUtil {
    private static final Set<Material> CONTAINERS = EnumSet.of(Material.CHEST, Material.TRAPPED_CHEST,
            Material.ENDER_CHEST, Material.SHULKER_BOX, Material.HOPPER, Material.FURNACE, Material.BREWING_STAND);
    /**
     * This set leaves out containers because isBlockEntity adds CONTAINERS on its own.
     */
    private static final Set<Material> BLOCK_ENTITIES = EnumSet.of(Material.RED_BED, Material.OAK_SIGN,
            Material.OAK_WALL_SIGN, Material.SKELETON_SKULL, Material.PLAYER_HEAD, Material.ENCHANTING_TABLE,
            Material.BELL, Material.LECTERN, Material.CAMPFIRE, Material.SOUL_CAMPFIRE, Material.DAYLIGHT_DETECTOR,
            Material.PISTON_HEAD);
    /**
     * Sets overlap: OAK_LEAVES, BAMBOO and VINE are also in SPECIAL, and each predicate checks
     * only its own set.
     */
    private static final Set<Material> PLANTS = EnumSet.of(Material.GRASS, Material.TALL_GRASS, Material.FERN,
            Material.DANDELION, Material.POPPY, Material.DEAD_BUSH, Material.SUGAR_CANE, Material.CACTUS,
            Material.BAMBOO, Material.VINE, Material.TWISTING_VINES, Material.WEEPING_VINES, Material.KELP,
            Material.KELP_PLANT, Material.SEAGRASS, Material.TALL_SEAGRASS, Material.LILY_PAD,
            Material.SWEET_BERRY_BUSH, Material.CHORUS_PLANT, Material.CHORUS_FLOWER, Material.OAK_LEAVES);
    private static final Set<Material> CROPS = EnumSet.of(Material.WHEAT, Material.CARROTS, Material.POTATOES,
            Material.FARMLAND);
    /**
     * DAYLIGHT_DETECTOR is in both this set and BLOCK_ENTITIES, so it passes isRedstone and
     * isBlockEntity.
     */
    private static final Set<Material> REDSTONE = EnumSet.of(Material.REDSTONE_WIRE, Material.REDSTONE_TORCH,
            Material.REDSTONE_BLOCK, Material.LEVER, Material.STONE_BUTTON, Material.STONE_PRESSURE_PLATE,
            Material.PISTON, Material.STICKY_PISTON, Material.DAYLIGHT_DETECTOR, Material.TRIPWIRE, Material.NOTE_BLOCK,
            Material.TNT, Material.RAIL);
    /** Blocks that some tool other than the usual one, or a state of theirs, breaks at another pace. */
    private static final Set<Material> SPECIAL = EnumSet.of(Material.COBWEB, Material.OAK_LEAVES,
            Material.WHITE_WOOL, Material.BAMBOO, Material.VINE, Material.CAKE, Material.SCAFFOLDING,
            Material.TURTLE_EGG, Material.SEA_PICKLE, Material.POINTED_DRIPSTONE);

    /**
     * Scans the arguments in order and returns the first Material, skipping keys and other values;
     * (key, STONE, DIRT) gives STONE.
     */
    private static Material material(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Material) {
                return (Material) arg;
            }
        }
        // An empty array, or one holding no Material, falls back to AIR.
        return Material.AIR;
    }

    public static boolean isBlockEntity(Object... args) {
        // A CHEST is not in BLOCK_ENTITIES but is still true here through isContainer.
        return BLOCK_ENTITIES.contains(material(args)) || isContainer(args);
    }

    public static boolean isContainer(Object... args) {
        return CONTAINERS.contains(material(args));
    }

    public static boolean isCrop(Object... args) {
        return CROPS.contains(material(args));
    }

    public static boolean isInstantBreak(Object... args) {
        // This is an exact float comparison, so a hardness of 0.1 does not count as an instant
        // break.
        return BreakUtil.getHardness(material(args)) == 0.0F;
    }

    /** Whether a block stops a player reaching through it: it has collision. */
    public static boolean isObstructing(Material material) {
        return material.isSolid();
    }

    public static boolean isPlant(Object... args) {
        return PLANTS.contains(material(args));
    }

    public static boolean isRedstone(Object... args) {
        return REDSTONE.contains(material(args));
    }

    public static boolean isSpecialBlock(Object... args) {
        return SPECIAL.contains(material(args));
    }

    public static boolean isUnbreakable(Object... args) {
        // A negative hardness means unbreakable, while exactly zero means instant break, so no
        // material passes both predicates.
        return BreakUtil.getHardness(material(args)) < 0.0F;
    }
}

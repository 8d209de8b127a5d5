package me.frep.vulcan.spigot;

import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Kinds of blocks by material, and the blocks around a player. Calls that take Object[] carry a key beside
 * the material or block, which they ignore.
 */
public final class BlockUtil {

    private static Material material(Object[] args) {
        // Takes the last element, so any key elements must come before the material.
        return (Material) args[args.length - 1];
    }

    private static Material type(Object[] args) {
        // The last element must be a Block; its type is read on each call.
        return ((Block) args[args.length - 1]).getType();
    }

    private static boolean named(Material m, String... parts) {
        for (String part : parts) {
            // A substring match: "SAND" also matches SANDSTONE and SOUL_SAND, "WALL" matches wall
            // torches and wall signs.
            if (m.name().contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a block around the player (up to about a block out, from below the feet to above the head) passes the test. */
    public static boolean isNear(PlayerData data, Predicate<Material> test) {
        return data.getPositionProcessor(new Object[0]).near(test);
    }

    public static boolean isAir(Material m) {
        return m.isAir();
    }

    /** Blocks hung on the side or top of another: torches, buttons, levers, signs, ladders, vines. */
    public static boolean isAttachable(Object[] args) {
        // "SIGN" covers every wood's signs and wall signs; "RAIL" covers every rail kind.
        return named(material(args), "TORCH", "BUTTON", "LEVER", "SIGN", "LADDER", "VINE", "TRIPWIRE", "PRESSURE_PLATE", "RAIL");
    }

    public static boolean isClimbable(Object[] args) {
        return named(material(args), "LADDER", "VINE", "SCAFFOLDING");
    }

    /** Blocks that fall or that players pass through: gravity blocks and scaffolding. */
    public static boolean isExemptBlock(Object[] args) {
        return named(type(args), "SAND", "GRAVEL", "CONCRETE_POWDER", "ANVIL", "DRAGON_EGG", "DRIPSTONE", "SCAFFOLDING")
                && type(args) != Material.SANDSTONE;
    }

    /** Blocks that hold something: chests, shulker boxes, furnaces and the like. */
    public static boolean isExemptBlockState(Object[] args) {
        return named(type(args), "CHEST", "SHULKER_BOX", "FURNACE", "HOPPER", "BREWING_STAND", "LECTERN", "CAULDRON", "BEACON");
    }

    /** Blocks that are no full cube: slabs, stairs, fences, walls, panes, carpets, heads and the like. */
    public static boolean isExemptBlockShape(Object[] args) {
        return named(type(args), "SLAB", "STAIRS", "FENCE", "WALL", "PANE", "IRON_BARS", "CARPET", "SNOW", "CHAIN",
                "END_ROD", "LANTERN", "SKULL", "HEAD", "TRAPDOOR", "CAKE", "FLOWER_POT", "_BED", "CAMPFIRE", "DAYLIGHT");
    }

    /** Blocks that bounce, stick or slow the player: slime, honey, soul sand, beds. */
    public static boolean isExemptBlockType(Object[] args) {
        return named(type(args), "SLIME_BLOCK", "HONEY_BLOCK", "SOUL_SAND", "_BED");
    }

    /** Blocks that a right click uses rather than builds against: doors, gates, buttons, tables and the like. */
    public static boolean isExemptMaterial(Object[] args) {
        // "DOOR" also matches trapdoors, and "GATE" every fence gate.
        return named(type(args), "DOOR", "GATE", "BUTTON", "LEVER", "CRAFTING_TABLE", "NOTE_BLOCK", "ANVIL", "CHEST",
                "ENCHANTING_TABLE", "STONECUTTER", "BELL");
    }

    /** Materials that the bridging checks leave alone: anything that is no full opaque cube. */
    public static boolean isExemptType(Material m) {
        // Any non-occluding material counts, glass and leaves as much as slabs.
        return !m.isOccluding();
    }

    /** Whether the material's name holds one of the parts (e.g. "STAIRS" for every kind of stairs). */
    public static boolean isKind(Material material, String... parts) {
        return named(material, parts);
    }

    public static boolean isLilyPad(Object[] args) {
        return material(args) == Material.LILY_PAD;
    }

    public static boolean isLiquid(Material m) {
        return m == Material.WATER || m == Material.LAVA || m == Material.BUBBLE_COLUMN;
    }

    /** Blocks that a placed block replaces: air, liquids, plants, snow layers, fire. */
    public static boolean isReplaceable(Object[] args) {
        Material m = material(args);
        // An explicit list. Other plants not named here are not treated as replaceable.
        return m.isAir() || isLiquid(m) || m == Material.GRASS || m == Material.TALL_GRASS || m == Material.FERN
                || m == Material.DEAD_BUSH || m == Material.SNOW || m == Material.VINE || m == Material.SEAGRASS
                || m == Material.TALL_SEAGRASS || m == Material.FIRE;
    }

    /** Whether entities collide with it. */
    public static boolean isSolid(Material material) {
        return material.isSolid();
    }

    public static boolean isScaffolding(Object[] args) {
        return material(args) == Material.SCAFFOLDING;
    }

    /** Blocks that can hold water: slabs, stairs, fences, walls, panes, ladders, signs, chests, lanterns... */
    public static boolean isWaterloggable(Object[] args) {
        // A substring match, so "CHEST" also takes in trapped chests and ender chests.
        return named(material(args), "SLAB", "STAIRS", "FENCE", "WALL", "PANE", "IRON_BARS", "LADDER", "SIGN",
                "TRAPDOOR", "CHEST", "LANTERN", "CHAIN", "SEA_PICKLE", "SCAFFOLDING", "CAMPFIRE", "DRIPSTONE");
    }
}

/*
 * Estimates how many milliseconds a player needs to break a block, following the game's break
 * formula. A static table gives each listed material its hardness, and four sets say which blocks
 * a shovel, an axe or a pickaxe speeds up. getBreakTime takes the block's hardness, picks a base
 * speed from the held tool's tier when that tool suits the block, then applies Efficiency, Haste,
 * Mining Fatigue, and penalties for water at eye level and for being airborne. The per-tick damage
 * this gives is turned into whole ticks of 50 ms each.
 */
package me.frep.vulcan.spigot;

import static org.bukkit.Material.*;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * How long a player takes to break a block, as the game reckons it: the block's hardness, the tool and its tier,
 * Efficiency, Haste and Mining Fatigue, water over the eyes and feet off the ground.
 */
public final class BreakUtil {
    /**
     * Filled once by the static block below and only read after that; materials missing from it
     * count as hardness 0.
     */
    private static final Map<Material, Float> HARDNESS = new EnumMap<>(Material.class);
    /**
     * Blocks a shovel speeds up; none of them needs the tool to drop.
     */
    private static final Set<Material> SHOVEL = EnumSet.of(DIRT, GRASS_BLOCK, SAND, GRAVEL, CLAY, SOUL_SAND, SOUL_SOIL,
            SNOW, SNOW_BLOCK, FARMLAND, POWDER_SNOW);
    /**
     * Blocks an axe speeds up; getBreakTime also gives the axe every material whose name starts
     * with "OAK_".
     */
    private static final Set<Material> AXE = EnumSet.of(CHEST, TRAPPED_CHEST, CRAFTING_TABLE, NOTE_BLOCK, LECTERN,
            CAMPFIRE, SOUL_CAMPFIRE, BAMBOO, LADDER, DAYLIGHT_DETECTOR);
    /** Blocks a pickaxe breaks fastest that drop nothing without one. */
    private static final Set<Material> PICKAXE = EnumSet.of(STONE, COBBLESTONE, SANDSTONE, OBSIDIAN, NETHERRACK,
            END_STONE, BRICKS, STONE_BRICKS, FURNACE, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, REDSTONE_BLOCK, MAGMA_BLOCK,
            STONE_SLAB, COBBLESTONE_SLAB, STONE_STAIRS, COBBLESTONE_STAIRS, NETHER_BRICK_FENCE, COBBLESTONE_WALL,
            IRON_BARS, IRON_DOOR, ANVIL, ENDER_CHEST, HOPPER, CAULDRON, BREWING_STAND, ENCHANTING_TABLE, LANTERN, CHAIN,
            BELL, STONECUTTER, POINTED_DRIPSTONE);
    /** Blocks a pickaxe breaks fastest that drop without one too. */
    private static final Set<Material> PICKAXE_OPTIONAL = EnumSet.of(ICE, PACKED_ICE, BLUE_ICE, FROSTED_ICE, PISTON,
            STICKY_PISTON, PISTON_HEAD);

    static {
        // A negative hardness marks a block that cannot be broken, and getBreakTime returns
        // Long.MAX_VALUE for it.
        hardness(-1.0F, BEDROCK, END_PORTAL_FRAME, BARRIER, WATER, LAVA, BUBBLE_COLUMN, NETHER_PORTAL);
        hardness(0.1F, SNOW, WHITE_CARPET);
        hardness(0.2F, SNOW_BLOCK, OAK_LEAVES, RED_BED, DAYLIGHT_DETECTOR, VINE);
        hardness(0.25F, POWDER_SNOW);
        hardness(0.3F, GLASS, GLASS_PANE);
        hardness(0.4F, NETHERRACK, CHORUS_PLANT, CHORUS_FLOWER, CACTUS, LADDER);
        hardness(0.5F, DIRT, SAND, PACKED_ICE, MAGMA_BLOCK, SOUL_SAND, SOUL_SOIL, ICE, FROSTED_ICE, BREWING_STAND,
                TURTLE_EGG, CAKE, LEVER, STONE_BUTTON, STONE_PRESSURE_PLATE);
        hardness(0.6F, GRASS_BLOCK, GRAVEL, CLAY, FARMLAND);
        hardness(0.7F, RAIL);
        hardness(0.8F, SANDSTONE, WHITE_WOOL, NOTE_BLOCK);
        hardness(1.0F, SKELETON_SKULL, PLAYER_HEAD, BAMBOO, OAK_SIGN, OAK_WALL_SIGN);
        hardness(1.5F, STONE, STONE_BRICKS, STONE_STAIRS, PISTON, STICKY_PISTON, PISTON_HEAD, POINTED_DRIPSTONE);
        hardness(2.0F, COBBLESTONE, OAK_PLANKS, OAK_LOG, BRICKS, OAK_SLAB, STONE_SLAB, COBBLESTONE_SLAB, OAK_STAIRS,
                COBBLESTONE_STAIRS, OAK_FENCE, NETHER_BRICK_FENCE, OAK_FENCE_GATE, COBBLESTONE_WALL, SHULKER_BOX,
                CAULDRON, CAMPFIRE, SOUL_CAMPFIRE);
        hardness(2.5F, CRAFTING_TABLE, CHEST, TRAPPED_CHEST, LECTERN);
        hardness(2.8F, BLUE_ICE);
        hardness(3.0F, END_STONE, GOLD_BLOCK, OAK_DOOR, OAK_TRAPDOOR, HOPPER, DRAGON_EGG);
        hardness(3.5F, FURNACE, LANTERN, STONECUTTER);
        hardness(4.0F, COBWEB);
        hardness(5.0F, IRON_BLOCK, DIAMOND_BLOCK, REDSTONE_BLOCK, IRON_BARS, IRON_DOOR, ANVIL, ENCHANTING_TABLE, CHAIN,
                BELL);
        hardness(22.5F, ENDER_CHEST);
        hardness(50.0F, OBSIDIAN);
    }

    /**
     * Writes one hardness for each material given; listing a material again later would overwrite
     * its earlier value.
     */
    private static void hardness(float value, Material... materials) {
        for (Material material : materials) {
            HARDNESS.put(material, value);
        }
    }

    /** The block's hardness: 0 breaks at once, below 0 never; blocks not named above (plants, torches...) are 0. */
    public static float getHardness(Material material) {
        return HARDNESS.getOrDefault(material, 0.0F);
    }

    /** Milliseconds the player (among the arguments) takes to break the block (among them). */
    public static long getBreakTime(Object... args) {
        // Takes the last Block and the last Player found in the arguments, in any order; both must
        // be present, since both are dereferenced below.
        Block block = null;
        Player player = null;
        for (Object arg : args) {
            block = arg instanceof Block ? (Block) arg : block;
            player = arg instanceof Player ? (Player) arg : player;
        }
        Material type = block.getType();
        float hardness = getHardness(type);
        // Creative mode and zero-hardness blocks both break at once, so the rest of the formula is
        // skipped.
        if (player.getGameMode() == GameMode.CREATIVE || hardness == 0.0F) {
            return 0L;
        }
        if (hardness < 0.0F) {
            return Long.MAX_VALUE;
        }
        ItemStack tool = player.getItemInHand();
        String name = tool.getType().name();
        // The tool's kind comes from its material name's suffix; "_PICKAXE" is tested before
        // "_AXE", and anything else, including an empty hand, is never the right tool.
        boolean rightTool = name.endsWith("_PICKAXE") ? PICKAXE.contains(type) || PICKAXE_OPTIONAL.contains(type)
                : name.endsWith("_AXE") ? AXE.contains(type) || type.name().startsWith("OAK_")
                : name.endsWith("_SHOVEL") && SHOVEL.contains(type);
        // With the wrong tool the base speed stays 1, and the check below then gives no Efficiency
        // bonus.
        double speed = rightTool ? tierSpeed(name) : 1.0D;
        int efficiency = tool.getEnchantmentLevel(Enchantment.DIG_SPEED);
        if (speed > 1.0D && efficiency > 0) {
            // Efficiency adds its level squared plus one: a diamond pickaxe (8) with Efficiency V
            // reaches 8 + 25 + 1 = 34.
            speed += efficiency * efficiency + 1;
        }
        PotionEffect haste = player.getPotionEffect(PotionEffectType.FAST_DIGGING);
        if (haste != null) {
            // Each Haste level adds 20 percent, so Haste II multiplies the speed by 1.4.
            speed *= 1.0D + 0.2D * (haste.getAmplifier() + 1);
        }
        PotionEffect fatigue = player.getPotionEffect(PotionEffectType.SLOW_DIGGING);
        if (fatigue != null) {
            // Mining Fatigue multiplies by 0.3 for each level, capped at four levels (0.3^4 =
            // 0.0081).
            speed *= Math.pow(0.3D, Math.min(fatigue.getAmplifier() + 1, 4));
        }
        // The water and airborne penalties stack, so a player in water who is also off the ground
        // mines at 1/25 of the speed.
        if (player.getEyeLocation().getBlock().getType() == WATER) {
            speed /= 5.0D;
        }
        if (!player.isOnGround()) {
            speed /= 5.0D;
        }
        // Only blocks in PICKAXE withhold their drop from the wrong tool, and those take the
        // slower divisor of 100 instead of 30.
        boolean harvests = !PICKAXE.contains(type) || rightTool;
        // Example: stone (1.5) with a diamond pickaxe, on the ground and with no effects, gives 8
        // / 1.5 / 30 ≈ 0.178 per tick; 1 / 0.178 = 5.625, rounded up to 6 ticks, which is 300 ms.
        double damage = speed / hardness / (harvests ? 30.0D : 100.0D);
        return damage >= 1.0D ? 0L : (long) Math.ceil(1.0D / damage) * 50L;
    }

    /**
     * Matches the material name's prefix: gold is the fastest tier at 12, and an unknown tier
     * gives 1, the same as the wrong tool.
     */
    private static double tierSpeed(String tool) {
        return tool.startsWith("WOODEN") ? 2.0D : tool.startsWith("STONE") ? 4.0D : tool.startsWith("IRON") ? 6.0D
                : tool.startsWith("DIAMOND") ? 8.0D : tool.startsWith("NETHERITE") ? 9.0D
                : tool.startsWith("GOLDEN") ? 12.0D : 1.0D;
    }
}

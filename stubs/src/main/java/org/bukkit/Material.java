// Stand-in for the Bukkit API's Material: the constants the plugin names, common blocks the checks test, and items.
package org.bukkit;

public enum Material {
    // flags: a = air, b = block, s = solid (has collision; a block), o = solid and occluding (full opaque cube), e = edible item
    AIR("a"), CAVE_AIR("a"), VOID_AIR("a"),
    STONE("o"), GRASS_BLOCK("o"), DIRT("o"), COBBLESTONE("o"), OAK_PLANKS("o"), OAK_LOG("o"), SAND("o"), GRAVEL("o"),
    SANDSTONE("o"), BEDROCK("o"), OBSIDIAN("o"), NETHERRACK("o"), END_STONE("o"), BRICKS("o"), STONE_BRICKS("o"),
    WHITE_WOOL("o"), CRAFTING_TABLE("o"), FURNACE("o"), TNT("o"), PACKED_ICE("o"), BLUE_ICE("o"), SNOW_BLOCK("o"),
    CLAY("o"), IRON_BLOCK("o"), GOLD_BLOCK("o"), DIAMOND_BLOCK("o"), REDSTONE_BLOCK("o"), MAGMA_BLOCK("o"),
    SOUL_SAND("o"), SOUL_SOIL("o"), NOTE_BLOCK("o"),
    GLASS("s"), ICE("s"), FROSTED_ICE("s"), SLIME_BLOCK("s"), HONEY_BLOCK("s"), OAK_LEAVES("s"), FARMLAND("s"),
    OAK_SLAB("s"), STONE_SLAB("s"), COBBLESTONE_SLAB("s"), OAK_STAIRS("s"), STONE_STAIRS("s"), COBBLESTONE_STAIRS("s"),
    OAK_FENCE("s"), NETHER_BRICK_FENCE("s"), OAK_FENCE_GATE("s"), COBBLESTONE_WALL("s"), GLASS_PANE("s"), IRON_BARS("s"),
    OAK_DOOR("s"), IRON_DOOR("s"), OAK_TRAPDOOR("s"), RED_BED("s"), ANVIL("s"), CHEST("s"), TRAPPED_CHEST("s"),
    ENDER_CHEST("s"), SHULKER_BOX("s"), HOPPER("s"), CAULDRON("s"), BREWING_STAND("s"), ENCHANTING_TABLE("s"),
    END_PORTAL_FRAME("s"), DAYLIGHT_DETECTOR("s"), CAMPFIRE("s"), SOUL_CAMPFIRE("s"), CHAIN("s"), END_ROD("s"),
    LANTERN("s"), PISTON("s"), STICKY_PISTON("s"), PISTON_HEAD("s"), TURTLE_EGG("s"), SEA_PICKLE("s"),
    SKELETON_SKULL("s"), PLAYER_HEAD("s"), CAKE("s"), FLOWER_POT("s"), LECTERN("s"), BELL("s"), STONECUTTER("s"),
    SCAFFOLDING("s"), POINTED_DRIPSTONE("s"), DRAGON_EGG("s"), CHORUS_PLANT("s"), CHORUS_FLOWER("s"), BAMBOO("s"),
    CACTUS("s"), BARRIER("s"), LADDER("s"), WHITE_CARPET("s"), LILY_PAD("s"),
    WATER("b"), LAVA("b"), BUBBLE_COLUMN("b"), KELP("b"), KELP_PLANT("b"), SEAGRASS("b"), TALL_SEAGRASS("b"),
    COBWEB("b"), VINE("b"), TWISTING_VINES("b"), WEEPING_VINES("b"), SNOW("b"), POWDER_SNOW("b"), SWEET_BERRY_BUSH("b"),
    GRASS("b"), TALL_GRASS("b"), FERN("b"), DANDELION("b"), POPPY("b"), DEAD_BUSH("b"), SUGAR_CANE("b"), WHEAT("b"),
    CARROTS("b"), POTATOES("b"), TORCH("b"), WALL_TORCH("b"), REDSTONE_WIRE("b"), REDSTONE_TORCH("b"), LEVER("b"),
    STONE_BUTTON("b"), STONE_PRESSURE_PLATE("b"), RAIL("b"), OAK_SIGN("b"), OAK_WALL_SIGN("b"), FIRE("b"),
    NETHER_PORTAL("b"), TRIPWIRE("b"),
    BOW(""), CROSSBOW(""), ARROW(""), WOODEN_SWORD(""), IRON_SWORD(""), DIAMOND_SWORD(""), NETHERITE_SWORD(""),
    SHIELD(""), IRON_PICKAXE(""), DIAMOND_PICKAXE(""), DIAMOND_AXE(""), DIAMOND_SHOVEL(""), SHEARS(""),
    FISHING_ROD(""), POTION(""), SPLASH_POTION(""), MILK_BUCKET(""), BUCKET(""), WATER_BUCKET(""), LAVA_BUCKET(""),
    ELYTRA(""), SADDLE(""), LEAD(""), FIREWORK_ROCKET(""), TRIDENT(""), ENDER_PEARL(""), SNOWBALL(""), EGG(""),
    STICK(""), FIRE_CHARGE(""), TOTEM_OF_UNDYING(""), OAK_BOAT(""), EXPERIENCE_BOTTLE(""),
    LEATHER_BOOTS(""), DIAMOND_HELMET(""), DIAMOND_CHESTPLATE(""), DIAMOND_LEGGINGS(""), DIAMOND_BOOTS(""),
    NETHERITE_HELMET(""), NETHERITE_CHESTPLATE(""), NETHERITE_LEGGINGS(""), NETHERITE_BOOTS(""),
    APPLE("e"), GOLDEN_APPLE("e"), ENCHANTED_GOLDEN_APPLE("e"), BREAD("e"), BEEF("e"), COOKED_BEEF("e"),
    COOKED_PORKCHOP("e"), COOKED_CHICKEN("e"), CARROT("e"), GOLDEN_CARROT("e"), BAKED_POTATO("e"), MELON_SLICE("e"),
    COOKIE("e"), PUMPKIN_PIE("e"), MUSHROOM_STEW("e"), ROTTEN_FLESH("e"), DRIED_KELP("e"), SWEET_BERRIES("e"),
    CHORUS_FRUIT("e"), HONEY_BOTTLE("e");

    private final String flags;

    Material(String flags) { this.flags = flags; }

    public boolean isBlock() { return !flags.isEmpty() && !flags.equals("e"); }

    public boolean isAir() { return flags.equals("a"); }

    public boolean isSolid() { return flags.equals("s") || flags.equals("o"); }

    public boolean isOccluding() { return flags.equals("o"); }

    public boolean isEdible() { return flags.equals("e"); }
}

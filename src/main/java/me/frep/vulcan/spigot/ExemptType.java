/*
 * Lists the reasons a check may leave a player out, each constant holding a predicate over the
 * player's PlayerData. The predicates read live Bukkit state such as game mode, inventory, effects
 * and nearby entities, or the per-player processors for actions, position, velocity, connection,
 * effects, rotation and clicks, mostly comparing a "ticks since" counter against a window.
 * ExemptProcessor calls test for the constants among a check's arguments. Nothing is cached: each
 * test re-reads the state, so a constant that scans the world's entities does that scan on every
 * call.
 */
package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.Vulcan_ClientVersion;

import java.util.function.Predicate;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * A reason to leave a player out of a check, each a predicate over the player's state.
 */
public enum ExemptType {
    /**
     * Exempts when the movement-speed attribute's current value differs from the vanilla 0.1 by
     * more than a rounding tolerance of 1.0E-6.
     */
    ATTRIBUTE_MODIFIER(data -> Math.abs(data.getPlayer().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue()
            - ExemptType.PLAYER_MOVEMENT_SPEED) > 1.0E-6D),
    /**
     * While a block is being broken, arm swings are digging rather than clicks, so click checks
     * stand aside.
     */
    AUTOCLICKER(data -> data.getClickProcessor(new Object[0]).isMining(new Object[0])),
    /** A launch bigger than any attack's knockback, given lately: a plugin's. */
    BUKKIT_VELOCITY(data -> data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 20
            && isLaunch(data.getVelocityProcessor(new Object[0]).getVelocity(new Object[0]).getVector(new Object[0]))),
    /**
     * Twenty ticks is about one second after the teleport that eating chorus fruit causes.
     */
    CHORUS_FRUIT(data -> data.getActionProcessor(new Object[0]).getSinceChorusFruitTicks(new Object[0]) < 20),
    /**
     * Shifting right by 4 turns a block coordinate into its chunk coordinate, rounding toward
     * negative infinity: block x = -17 lies in chunk -2.
     */
    CHUNK(data -> !data.getPlayer().getWorld().isChunkLoaded(data.getPlayer().getLocation().getBlockX() >> 4,
            data.getPlayer().getLocation().getBlockZ() >> 4)),
    /** A client newer than 1.8. */
    CLIENT_VERSION(data -> PlayerUtil.getClientVersion(new Object[]{0L, data.getPlayer()}).isNewerThanOrEquals(Vulcan_ClientVersion.v_1_9)),
    COLLIDING_HORIZONTALLY(data -> position(data).isNearWall(new Object[0])),
    COLLIDING_VERTICALLY(data -> position(data).isNear(0.0D, 1.81D, 2.3D, Material::isSolid)),
    /**
     * Vanilla gives 20 no-damage ticks after a hit; fewer than 18 lets hits land faster than the
     * game normally allows.
     */
    COMBO_MODE(data -> data.getPlayer().getMaximumNoDamageTicks() < 18),
    /**
     * Compares only the start of the chestplate slot's material name, and an empty slot is false.
     */
    ELYTRA(data -> isWorn(data.getPlayer().getInventory().getChestplate(), "ELYTRA")),
    /** An ender pearl the player threw is still flying. */
    ENDER_PEARL(data -> isNear(data, 256.0D, entity -> entity instanceof Projectile
            && entity.getType().name().equals("ENDER_PEARL") && ((Projectile) entity).getShooter() == data.getPlayer())),
    /**
     * Past 3 blocks a fall starts to deal damage in vanilla.
     */
    FALL_DAMAGE(data -> data.getPlayer().getFallDistance() > 3.0F),
    FAST(data -> data.getConnectionProcessor(new Object[0]).isFast(new Object[0])),
    /**
     * Matches by substring, so any entity type whose name contains FIREBALL counts.
     */
    FIREBALL(data -> isNear(data, 4.0D, entity -> entity.getType().name().contains("FIREBALL"))),
    /** Held in place: no walking speed. */
    FROZEN(data -> data.getPlayer().getWalkSpeed() == 0.0F),
    /**
     * Requires a solid block both in the low band at the feet and in the band near head height.
     */
    FULLY_STUCK(data -> position(data).isNear(-1.0E-3D, 0.1D, 0.1D, Material::isSolid)
            && position(data).isNear(-1.0E-3D, 1.7D, 1.7D, Material::isSolid)),
    LIQUID(data -> position(data).isNear(0.3D, -0.1D, 1.8D, m -> m == Material.WATER || m == Material.LAVA
            || m == Material.BUBBLE_COLUMN)),
    MYTHIC_MOB(data -> isNear(data, 6.0D, entity -> entity.hasMetadata("MythicMob"))),
    /**
     * Any single armor piece whose material starts with NETHERITE_ is enough; isWorn treats empty
     * slots as false.
     */
    NETHERITE_ARMOR(data -> {
        for (ItemStack armor : data.getPlayer().getInventory().getArmorContents()) {
            if (isWorn(armor, "NETHERITE_")) {
                return true;
            }
        }
        return false;
    }),
    PARTIALLY_STUCK(data -> position(data).isInsideBlock(new Object[0])),
    PLACED_WEB(data -> data.getActionProcessor(new Object[0]).getSincePlacedWebTicks(new Object[0]) < 20),
    SERVER_POSITION(data -> data.getActionProcessor(new Object[0]).isTeleporting(new Object[0])),
    /** A server newer than 1.8. */
    SERVER_VERSION(data -> PlayerUtil.getServerVersion().isNewerThanOrEquals(Vulcan_ClientVersion.v_1_9)),
    SLAB(data -> position(data).isNear(0.3D, -0.5D, 0.5D, m -> m.name().endsWith("_SLAB"))),
    SLIME(data -> position(data).isNear(0.3D, -0.5D, 0.5D, m -> m == Material.SLIME_BLOCK)),
    SLOW_FALLING(data -> data.getPlayer().hasPotionEffect(PotionEffectType.SLOW_FALLING)),
    SOUL_SAND(data -> position(data).isNear(0.3D, -0.5D, 0.5D, m -> m == Material.SOUL_SAND)),
    SWEET_BERRIES(data -> position(data).isNear(0.3D, 0.0D, 1.8D, m -> m == Material.SWEET_BERRY_BUSH)),
    STAIRS(data -> near(data, ".*_STAIRS")),
    /**
     * Requires water at the feet block and sprinting as the position processor tracks it, unlike
     * SWIMMING_ON_OLD_VERSION, which reads Bukkit's sprint flag.
     */
    SWIMMING(data -> data.getPlayer().getLocation().getBlock().getType() == Material.WATER
            && data.getPositionProcessor(new Object[0]).isSprinting(new Object[0])),
    ANVIL(data -> position(data).isNearAnvil(new Object[0])),
    ATTACK_DAMAGE(data -> action(data).getSinceHurtTicks(new Object[0]) < 10),
    BED(data -> position(data).isNearBed(new Object[0])),
    BLOCK_BREAK(data -> action(data).since(ActionProcessor.Since.BLOCK_BREAK) < 10),
    BLOCK_PLACE(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 10),
    /**
     * A narrower window than BLOCK_PLACE (3 ticks against 10), for checks that need only the
     * moment of placing.
     */
    BLOCK_PLACE_FAST(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 3),
    BUBBLE_COLUMN(data -> position(data).isNearBubbleColumn(new Object[0])),
    CAMPFIRE(data -> position(data).near("CAMPFIRE")),
    CANCELLED_BREAK(data -> action(data).since(ActionProcessor.Since.CANCELLED_BREAK) < 20),
    CANCELLED_MOVE(data -> action(data).since(ActionProcessor.Since.CANCELLED_MOVE) < 10),
    CANCELLED_PLACE(data -> action(data).since(ActionProcessor.Since.CANCELLED_PLACE) < 20),
    CARPET(data -> position(data).isNearCarpet(new Object[0])),
    CHAIN(data -> position(data).near("CHAIN")),
    CHEST(data -> position(data).near("CHEST")),
    CLIMBABLE(data -> position(data).isNearClimbable(new Object[0])),
    DEPTH_STRIDER(data -> boots(data, Enchantment.DEPTH_STRIDER) > 0),
    /**
     * Reads the level the client was told about through effect packets, while SLOW_FALLING asks
     * Bukkit directly.
     */
    DOLPHINS_GRACE(data -> effect(data, "DOLPHINS_GRACE") > 0),
    DOOR(data -> position(data).isNearDoor(new Object[0])),
    /**
     * Any ender dragon within 16 blocks; entityNear never matches the player itself.
     */
    DRAGON_DAMAGE(data -> entityNear(data, "ENDER_DRAGON", 16.0D)),
    DRIPSTONE(data -> position(data).isNearDripstone(new Object[0])),
    EMPTIED_BUCKET(data -> action(data).since(ActionProcessor.Since.BUCKET) < 20),
    END_ROD(data -> position(data).near("END_ROD")),
    ENTITY_COLLISION(data -> action(data).getSinceEntityCollisionTicks(new Object[0]) < 5),
    EXPLOSION(data -> action(data).getSinceExplosionTicks(new Object[0]) < 20),
    FARMLAND(data -> position(data).isNearFarmland(new Object[0])),
    FENCE(data -> position(data).near("FENCE")),
    FENCE_GATE(data -> position(data).near("FENCE_GATE")),
    FIREWORK(data -> action(data).getSinceFireworkTicks(new Object[0]) < 40),
    FISHING_ROD(data -> action(data).since(ActionProcessor.Since.FISHING_ROD) < 40),
    /**
     * Flight is allowed, active, ended within the last 20 ticks, or claimed by the client.
     */
    FLIGHT(data -> data.getPlayer().getAllowFlight() || data.getPlayer().isFlying() || position(data).getSinceFlyingTicks(new Object[0]) < 20
            || position(data).isClientFlying(new Object[0])),
    FULLY_SUBMERGED(data -> position(data).isFullySubmerged(new Object[0])),
    /**
     * Iron bars share the thin, pane-like shape, so they share this exemption.
     */
    GLASS_PANE(data -> position(data).near("PANE", "IRON_BARS")),
    GLIDING(data -> action(data).isGliding(new Object[0])),
    /** A block over the head that changed lately, which the client may not see as the server does. */
    GLITCHED_BLOCKS_ABOVE(data -> position(data).isTouchingCeiling(new Object[0])
            && (action(data).since(ActionProcessor.Since.BLOCK_BREAK) < 20
                    || action(data).getSinceBlockPlaceTicks(new Object[0]) < 20)),
    /**
     * getSpeedAmplifier returns the level, so more than 2 means Speed III or higher; vanilla walk
     * speed is 0.2.
     */
    HIGH_SPEED(data -> data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) > 2
            || data.getPlayer().getWalkSpeed() > 0.2F),
    HONEY(data -> position(data).isNearHoney(new Object[0])),
    HOPPER(data -> position(data).isNearHopper(new Object[0])),
    ICE(data -> position(data).isNearIce(new Object[0])),
    /** Blocks that no player can place: their collision is not the game's usual. */
    ILLEGAL_BLOCK(data -> position(data).near("BARRIER", "STRUCTURE_VOID")),
    JOINED(data -> action(data).getTicksExisted(new Object[0]) < 20),
    /**
     * Reuses CHUNK: only within the first 100 ticks after joining and only while the player's
     * chunk is unloaded.
     */
    JOINED_CHUNK_LOAD(data -> action(data).getTicksExisted(new Object[0]) < 100 && CHUNK.test(data)),
    JUMP_BOOST(data -> action(data).hasJumpBoost(new Object[0])),
    /**
     * Keeps a 40-tick grace period after Jump Boost ends.
     */
    JUMP_BOOST_RAN_OUT(data -> !action(data).hasJumpBoost(new Object[0])
            && action(data).getSinceJumpBoostTicks(new Object[0]) < 40),
    KELP(data -> position(data).isNearKelp(new Object[0])),
    /**
     * Lagging means the oldest unanswered keep-alive has waited over 1000 ms.
     */
    LAGGED_NEAR_GROUND(data -> data.getConnectionProcessor(new Object[0]).isLagging(new Object[0])
            && position(data).isNearGround(new Object[0])),
    LAGGED_NEAR_GROUND_MODERN(data -> ServerUtil.isNewerVersion(new Object[0]) && LAGGED_NEAR_GROUND.test(data)),
    /** The player has been building lately. */
    LENIENT_SCAFFOLDING(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 20),
    LEVITATION(data -> effect(data, "LEVITATION") > 0),
    LILY_PAD(data -> position(data).isNearLilyPad(new Object[0])),
    NEAR_GROUND(data -> position(data).isNearGround(new Object[0])),
    NEAR_SOLID(data -> position(data).isNearSolid(new Object[0])),
    /**
     * Exact zero on both axes, so even the smallest movement ends the exemption.
     */
    NOT_MOVING(data -> position(data).getDeltaXZ(new Object[0]) == 0.0D
            && position(data).getDeltaY(new Object[0]) == 0.0D),
    PISTON(data -> position(data).isNearPiston(new Object[0])),
    PLACED_SLIME(data -> action(data).since(ActionProcessor.Since.PLACED_SLIME) < 40),
    PLACING(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 2),
    POWDER_SNOW(data -> position(data).isNearPowderSnow(new Object[0])),
    RESPAWN(data -> action(data).since(ActionProcessor.Since.RESPAWN) < 40),
    RIPTIDE(data -> position(data).isRiptiding(new Object[0]) || action(data).getSinceTridentTicks(new Object[0]) < 20),
    SCAFFOLDING(data -> position(data).isNearScaffolding(new Object[0])),
    SEA_PICKLE(data -> position(data).isNearSeaPickle(new Object[0])),
    SEAGRASS(data -> position(data).isNearSeagrass(new Object[0])),
    /**
     * Three ticks after a teleport, against five for TELEPORT.
     */
    SERVER_POSITION_FAST(data -> action(data).getSinceTeleportTicks(new Object[0]) < 3),
    /**
     * The shulker entity within 3 blocks, whereas SHULKER_BOX looks for the block.
     */
    SHULKER(data -> entityNear(data, "SHULKER", 3.0D)),
    SHULKER_BOX(data -> position(data).near("SHULKER_BOX")),
    SIGN(data -> position(data).near("SIGN")),
    SKULL(data -> position(data).isNearSkull(new Object[0])),
    SLEEPING(data -> data.getPlayer().isSleeping()),
    SNOW(data -> position(data).isNearSnow(new Object[0])),
    /**
     * Needs both the boot enchantment and a nearby block whose name contains SOUL_.
     */
    SOUL_SPEED(data -> boots(data, Enchantment.SOUL_SPEED) > 0 && position(data).near("SOUL_")),
    SWIMMING_JESUS(data -> position(data).getSwimTicks(new Object[0]) < 10),
    SWIMMING_ON_OLD_VERSION(data -> !ServerUtil.isNewerVersion(new Object[0])
            && position(data).isInLiquid(new Object[0])
            && data.getPlayer().isSprinting()),
    TELEPORT(data -> data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 5),
    TRAPDOOR(data -> position(data).isNear(0.3D, -0.5D, 1.8D, m -> m.name().endsWith("TRAPDOOR"))),
    /**
     * DEATH and DEAD test the same thing, so a check may name either.
     */
    DEATH(data -> data.getPlayer().isDead()),
    DEAD(data -> data.getPlayer().isDead()),
    /**
     * Below y 0 counts as the void here.
     */
    VOID(data -> position(data).getY(new Object[0]) < 0.0D),
    WEB(data -> position(data).isNear(0.3D, 0.0D, 1.8D, m -> m == Material.COBWEB)),
    VELOCITY(data -> data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 20),
    /**
     * matches() has to cover the whole name, so COBBLESTONE_WALL counts but OAK_WALL_SIGN does
     * not.
     */
    WALL(data -> near(data, ".*_WALL")),
    /**
     * An alternation of exact names, so only these five blocks match.
     */
    WATERLOGGED(data -> near(data, "KELP|KELP_PLANT|SEAGRASS|TALL_SEAGRASS|BUBBLE_COLUMN")),
    TURTLE_EGG(data -> position(data).isNearTurtleEgg(new Object[0])),
    WORLD_CHANGE(data -> data.getActionProcessor(new Object[0]).getSinceWorldChangeTicks(new Object[0]) < 20),
    CINEMATIC(data -> data.getRotationProcessor(new Object[0]).isCinematic()),
    VEHICLE(data -> data.getPlayer().getVehicle() != null),
    AROUND_SLIME(data -> near(data, "SLIME_BLOCK")),
    BOAT(data -> data.getPlayer().getVehicle() instanceof org.bukkit.entity.Boat),
    CREATIVE(data -> data.getPlayer().getGameMode() == GameMode.CREATIVE),
    /**
     * Two or more other entities within one block of the player; comparing squared distances
     * avoids a square root.
     */
    ENTITY_CRAM_FIX(data -> data.getPlayer().getWorld().getEntities().stream().filter(e -> e != data.getPlayer()
            && e.getLocation().distanceSquared(data.getPlayer().getLocation()) < 1.0D).count() >= 2),
    /**
     * Above the vanilla fly speed of 0.1.
     */
    HIGH_FLY_SPEED(data -> data.getPlayer().getFlySpeed() > ExemptType.DEFAULT_FLY_SPEED),
    /**
     * effect returns the level, so more than 2 means level III or higher.
     */
    HIGH_JUMP_BOOST(data -> effect(data, "JUMP") > 2),
    HIGH_LEVITATION(data -> effect(data, "LEVITATION") > 2),
    SPECTATOR(data -> data.getPlayer().getGameMode() == GameMode.SPECTATOR),
    DROPPED_ITEM(data -> data.getActionProcessor(new Object[0]).getSinceDropTicks() < 10),
    PICKED_UP_ITEM(data -> data.getActionProcessor(new Object[0]).getSincePickupTicks() < 10);

    /**
     * Set once per constant; test evaluates it fresh on every call.
     */
    private final Predicate<PlayerData> predicate;

    ExemptType(Predicate<PlayerData> predicate) {
        this.predicate = predicate;
    }

    public boolean test(PlayerData data) {
        return predicate.test(data);
    }

    private static ActionProcessor action(PlayerData data) {
        return data.getActionProcessor(new Object[0]);
    }

    /** The level of an enchantment on the player's boots. */
    private static int boots(PlayerData data, Enchantment enchantment) {
        // An empty boot slot gives level 0.
        ItemStack boots = data.getPlayer().getInventory().getBoots();
        return boots == null ? 0 : boots.getEnchantmentLevel(enchantment);
    }

    private static int effect(PlayerData data, String effect) {
        return data.getEffectProcessor(new Object[0]).getLevel(effect);
    }

    /** Whether an entity whose kind's name holds the part is within the range of the player. */
    private static boolean entityNear(PlayerData data, String kind, double range) {
        // Excludes the player, whose own type would otherwise match kinds such as PLAYER.
        return isNear(data, range, entity -> entity != data.getPlayer() && entity.getType().name().contains(kind));
    }

    private static PositionProcessor position(PlayerData data) {
        return data.getPositionProcessor(new Object[0]);
    }

    /**
     * Example: (2.5, 0.4, 2.0) is horizontally sqrt(6.25 + 4) ≈ 3.2, over 3, so it counts as a
     * launch even though its y is not above 1.
     */
    private static boolean isLaunch(Vector velocity) {
        return velocity.getY() > 1.0D || Math.hypot(velocity.getX(), velocity.getZ()) > 3.0D;
    }

    private static boolean isWorn(ItemStack armor, String name) {
        return armor != null && armor.getType().name().startsWith(name);
    }

    /** Whether an entity that passes the test is within the distance of the player. */
    private static boolean isNear(PlayerData data, double distance, Predicate<Entity> test) {
        // Uses full 3D distance with an inclusive limit, over every entity in the player's world,
        // and stops at the first match.
        Location at = data.getPlayer().getLocation();
        for (Entity entity : data.getPlayer().getWorld().getEntities()) {
            if (entity.getLocation().distance(at) <= distance && test.test(entity)) {
                return true;
            }
        }
        return false;
    }

    /** A vanilla player's movement speed and fly speed. */
    private static final double PLAYER_MOVEMENT_SPEED = 0.1D;
    /**
     * Read only inside predicates at test time, after class initialization, so declaring it after
     * the constants is fine.
     */
    private static final float DEFAULT_FLY_SPEED = 0.1F;

    private static boolean near(PlayerData data, String names) {
        // The pattern must match the whole material name, as String.matches requires.
        return BlockUtil.isNear(data, m -> m.name().matches(names));
    }
}

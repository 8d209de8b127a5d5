package me.frep.vulcan.spigot;

import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * A reason to leave a player out of a check, each a predicate over the player's state.
 */
public enum ExemptType {
    ANVIL(data -> position(data).isNearAnvil(new Object[0])),
    ATTACK_DAMAGE(data -> action(data).getSinceHurtTicks(new Object[0]) < 10),
    ATTRIBUTE_MODIFIER(data -> Math.abs(position(data).getAttributeSpeed(new Object[0]) - 0.1F) > 1.0E-4F),
    BED(data -> position(data).isNearBed(new Object[0])),
    BLOCK_BREAK(data -> action(data).since(ActionProcessor.Since.BLOCK_BREAK) < 10),
    BLOCK_PLACE(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 10),
    BLOCK_PLACE_FAST(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 3),
    BUBBLE_COLUMN(data -> position(data).isNearBubbleColumn(new Object[0])),
    /** A push of more than three blocks a move lately: a plugin's launch, not a game's knockback. */
    BUKKIT_VELOCITY(data -> velocity(data).getTicksSinceVelocity(new Object[0]) < 20
           
            && Math.hypot(velocity(data).getVelocityXZ(new Object[0]),
            velocity(data).getVelocityY(new Object[0])) > 3.0D),
    CAMPFIRE(data -> position(data).near("CAMPFIRE")),
    CANCELLED_BREAK(data -> action(data).since(ActionProcessor.Since.CANCELLED_BREAK) < 20),
    CANCELLED_MOVE(data -> action(data).since(ActionProcessor.Since.CANCELLED_MOVE) < 10),
    CANCELLED_PLACE(data -> action(data).since(ActionProcessor.Since.CANCELLED_PLACE) < 20),
    CARPET(data -> position(data).isNearCarpet(new Object[0])),
    CHAIN(data -> position(data).near("CHAIN")),
    CHEST(data -> position(data).near("CHEST")),
    CHORUS_FRUIT(data -> action(data).since(ActionProcessor.Since.CHORUS_FRUIT) < 60),
    CHUNK(data -> !data.getPlayer().getWorld().isChunkLoaded(data.getPlayer().getLocation().getBlockX() >> 4,
            data.getPlayer().getLocation().getBlockZ() >> 4)),
    /** A protocol translator lets clients of other versions than the server's join. */
    CLIENT_VERSION(data -> Bukkit.getPluginManager().isPluginEnabled("ViaVersion")
            || Bukkit.getPluginManager().isPluginEnabled("ProtocolSupport")),
    CLIMBABLE(data -> position(data).isNearClimbable(new Object[0])),
    COLLIDING_VERTICALLY(data -> position(data).isTouchingCeiling(new Object[0])),
    DEPTH_STRIDER(data -> boots(data, Enchantment.DEPTH_STRIDER) > 0),
    DOLPHINS_GRACE(data -> effect(data, "DOLPHINS_GRACE") > 0),
    DOOR(data -> position(data).isNearDoor(new Object[0])),
    DRAGON_DAMAGE(data -> entityNear(data, "ENDER_DRAGON", 16.0D)),
    DRIPSTONE(data -> position(data).isNearDripstone(new Object[0])),
    ELYTRA(data -> data.getPlayer().getInventory().getChestplate() != null
            && data.getPlayer().getInventory().getChestplate().getType() == Material.ELYTRA),
    EMPTIED_BUCKET(data -> action(data).since(ActionProcessor.Since.BUCKET) < 20),
    END_ROD(data -> position(data).near("END_ROD")),
    ENDER_PEARL(data -> action(data).since(ActionProcessor.Since.ENDER_PEARL) < 60),
    ENTITY_COLLISION(data -> action(data).getSinceEntityCollisionTicks(new Object[0]) < 5),
    EXPLOSION(data -> action(data).getSinceExplosionTicks(new Object[0]) < 20),
    /** The move came in a burst, less than 5 ms after the one before: the client catches up after a lag. */
    FAST(data -> data.getConnectionProcessor(new Object[0]).getFlyingDelay() < 5L),
    FARMLAND(data -> position(data).isNearFarmland(new Object[0])),
    FENCE(data -> position(data).near("FENCE")),
    FENCE_GATE(data -> position(data).near("FENCE_GATE")),
    FIREBALL(data -> entityNear(data, "FIREBALL", 4.0D)),
    FIREWORK(data -> action(data).getSinceFireworkTicks(new Object[0]) < 40),
    FISHING_ROD(data -> action(data).since(ActionProcessor.Since.FISHING_ROD) < 40),
    FLIGHT(data -> data.getPlayer().isFlying() || position(data).getSinceFlyingTicks(new Object[0]) < 20),
    /** Frozen in place by a plugin (a walk speed of nothing). */
    FROZEN(data -> data.getPlayer().getWalkSpeed() == 0.0F),
    FULLY_STUCK(data -> position(data).isStuck(true)),
    FULLY_SUBMERGED(data -> position(data).isFullySubmerged(new Object[0])),
    GLASS_PANE(data -> position(data).near("PANE", "IRON_BARS")),
    GLIDING(data -> action(data).isGliding(new Object[0])),
    /** A block over the head that changed lately, which the client may not see as the server does. */
    GLITCHED_BLOCKS_ABOVE(data -> position(data).isTouchingCeiling(new Object[0])
            && (action(data).since(ActionProcessor.Since.BLOCK_BREAK) < 20
                    || action(data).getSinceBlockPlaceTicks(new Object[0]) < 20)),
    HIGH_SPEED(data -> data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) > 2
            || data.getPlayer().getWalkSpeed() > 0.2F),
    HONEY(data -> position(data).isNearHoney(new Object[0])),
    HOPPER(data -> position(data).isNearHopper(new Object[0])),
    ICE(data -> position(data).isNearIce(new Object[0])),
    /** Blocks that no player can place: their collision is not the game's usual. */
    ILLEGAL_BLOCK(data -> position(data).near("BARRIER", "STRUCTURE_VOID")),
    JOINED(data -> action(data).getTicksExisted(new Object[0]) < 20),
    JOINED_CHUNK_LOAD(data -> action(data).getTicksExisted(new Object[0]) < 100 && CHUNK.test(data)),
    JUMP_BOOST(data -> action(data).hasJumpBoost(new Object[0])),
    JUMP_BOOST_RAN_OUT(data -> !action(data).hasJumpBoost(new Object[0])
            && action(data).getSinceJumpBoostTicks(new Object[0]) < 40),
    KELP(data -> position(data).isNearKelp(new Object[0])),
    LAGGED_NEAR_GROUND(data -> data.getConnectionProcessor(new Object[0]).isLagging(new Object[0])
            && position(data).isNearGround(new Object[0])),
    LAGGED_NEAR_GROUND_MODERN(data -> ServerUtil.isNewerVersion(new Object[0]) && LAGGED_NEAR_GROUND.test(data)),
    /** The player has been building lately. */
    LENIENT_SCAFFOLDING(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 20),
    LEVITATION(data -> effect(data, "LEVITATION") > 0),
    LILY_PAD(data -> position(data).isNearLilyPad(new Object[0])),
    LIQUID(data -> position(data).isNearLiquid(new Object[0])),
    /** Custom mobs of the MythicMobs plugin near the player, which push as they please. */
    MYTHIC_MOB(data -> Bukkit.getPluginManager().isPluginEnabled("MythicMobs") && entityNear(data, "", 4.0D)),
    NEAR_GROUND(data -> position(data).isNearGround(new Object[0])),
    NEAR_SOLID(data -> position(data).isNearSolid(new Object[0])),
    NOT_MOVING(data -> position(data).getDeltaXZ(new Object[0]) == 0.0D
            && position(data).getDeltaY(new Object[0]) == 0.0D),
    PARTIALLY_STUCK(data -> position(data).isStuck(false)),
    PISTON(data -> position(data).isNearPiston(new Object[0])),
    PLACED_SLIME(data -> action(data).since(ActionProcessor.Since.PLACED_SLIME) < 40),
    PLACED_WEB(data -> action(data).since(ActionProcessor.Since.PLACED_WEB) < 40),
    PLACING(data -> action(data).getSinceBlockPlaceTicks(new Object[0]) < 2),
    POWDER_SNOW(data -> position(data).isNearPowderSnow(new Object[0])),
    RESPAWN(data -> action(data).since(ActionProcessor.Since.RESPAWN) < 40),
    RIPTIDE(data -> position(data).isRiptiding(new Object[0]) || action(data).getSinceTridentTicks(new Object[0]) < 20),
    SCAFFOLDING(data -> position(data).isNearScaffolding(new Object[0])),
    SEA_PICKLE(data -> position(data).isNearSeaPickle(new Object[0])),
    SEAGRASS(data -> position(data).isNearSeagrass(new Object[0])),
    SERVER_POSITION(data -> action(data).isTeleporting(new Object[0])
            || action(data).getSinceTeleportTicks(new Object[0]) < 10),
    SERVER_POSITION_FAST(data -> action(data).getSinceTeleportTicks(new Object[0]) < 3),
    SERVER_VERSION(data -> ServerUtil.isUnsupported(new Object[0])),
    SHULKER(data -> entityNear(data, "SHULKER", 3.0D)),
    SHULKER_BOX(data -> position(data).near("SHULKER_BOX")),
    SIGN(data -> position(data).near("SIGN")),
    SKULL(data -> position(data).isNearSkull(new Object[0])),
    SLAB(data -> position(data).isNearSlab(new Object[0])),
    SLEEPING(data -> data.getPlayer().isSleeping()),
    SLIME(data -> position(data).isNearSlime(new Object[0])),
    SLOW_FALLING(data -> effect(data, "SLOW_FALLING") > 0),
    SNOW(data -> position(data).isNearSnow(new Object[0])),
    SOUL_SAND(data -> position(data).isNearSoulSand(new Object[0])),
    SOUL_SPEED(data -> boots(data, Enchantment.SOUL_SPEED) > 0 && position(data).near("SOUL_")),
    STAIRS(data -> position(data).isNearStairs(new Object[0])),
    SWEET_BERRIES(data -> position(data).isNearBerryBush(new Object[0])),
    SWIMMING(data -> position(data).isSwimming(new Object[0])),
    SWIMMING_JESUS(data -> position(data).getSwimTicks(new Object[0]) < 10),
    SWIMMING_ON_OLD_VERSION(data -> !ServerUtil.isNewerVersion(new Object[0])
            && position(data).isInLiquid(new Object[0])
            && data.getPlayer().isSprinting()),
    TELEPORT(data -> data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 5),
    DEATH(data -> data.getPlayer().isDead()),
    DEAD(data -> data.getPlayer().isDead()),
    TRAPDOOR(data -> position(data).isNearTrapdoor(new Object[0])),
    TURTLE_EGG(data -> position(data).isNearTurtleEgg(new Object[0])),
    VELOCITY(data -> velocity(data).getTicksSinceVelocity(new Object[0]) < 20),
    VOID(data -> position(data).getY(new Object[0]) < 0.0D),
    WALL(data -> position(data).near(material -> material.name().endsWith("_WALL"))),
    WATERLOGGED(data -> position(data).isNearWaterlogged(new Object[0])),
    WEB(data -> position(data).isNearCobweb(new Object[0])),
    WORLD_CHANGE(data -> data.getActionProcessor(new Object[0]).getSinceWorldChangeTicks(new Object[0]) < 20),
    CINEMATIC(data -> data.getRotationProcessor(new Object[0]).isCinematic()),
    VEHICLE(data -> data.getPlayer().getVehicle() != null),
    BOAT(data -> data.getPlayer().getVehicle() instanceof org.bukkit.entity.Boat),
    CREATIVE(data -> data.getPlayer().getGameMode() == GameMode.CREATIVE),
    SPECTATOR(data -> data.getPlayer().getGameMode() == GameMode.SPECTATOR);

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
        ItemStack boots = data.getPlayer().getInventory().getBoots();
        return boots == null ? 0 : boots.getEnchantmentLevel(enchantment);
    }

    private static int effect(PlayerData data, String effect) {
        return data.getEffectProcessor(new Object[0]).getLevel(effect);
    }

    /** Whether an entity whose kind's name holds the part is within the range of the player. */
    private static boolean entityNear(PlayerData data, String kind, double range) {
        return data.getPlayer().getWorld().getEntities().stream().anyMatch(entity -> entity != data.getPlayer()
                && entity.getType().name().contains(kind)
                && entity.getLocation().distance(data.getPlayer().getLocation()) < range);
    }

    private static PositionProcessor position(PlayerData data) {
        return data.getPositionProcessor(new Object[0]);
    }

    private static VelocityProcessor velocity(PlayerData data) {
        return data.getVelocityProcessor(new Object[0]);
    }
}

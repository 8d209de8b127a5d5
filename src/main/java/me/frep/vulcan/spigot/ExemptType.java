package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.Vulcan_XX;

import java.util.function.Predicate;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A reason to leave a player out of a check, each a predicate over the player's state.
 */
public enum ExemptType {
    ATTRIBUTE_MODIFIER(data -> Math.abs(data.getPlayer().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue() - 0.1D) > 1.0E-6D),
    AUTOCLICKER(data -> data.getClickProcessor(new Object[0]).isMining(new Object[0])),
    /** A launch bigger than any attack's knockback, given lately: a plugin's. */
    BUKKIT_VELOCITY(data -> data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 20
            && isLaunch(data.getVelocityProcessor(new Object[0]).getVelocity(new Object[0]).getVector(new Object[0]))),
    CHORUS_FRUIT(data -> data.getActionProcessor(new Object[0]).getSinceChorusFruitTicks(new Object[0]) < 20),
    CHUNK(data -> !data.getPlayer().getWorld().isChunkLoaded(data.getPlayer().getLocation().getBlockX() >> 4,
            data.getPlayer().getLocation().getBlockZ() >> 4)),
    /** A client newer than 1.8. */
    CLIENT_VERSION(data -> PlayerUtil.getClientVersion(new Object[]{0L, data.getPlayer()}).Vulcan_V(Vulcan_XX.v_1_9)),
    COLLIDING_HORIZONTALLY(data -> position(data).isNearWall(new Object[0])),
    COLLIDING_VERTICALLY(data -> position(data).isNear(0.0D, 1.81D, 2.3D, Material::isSolid)),
    COMBO_MODE(data -> data.getPlayer().getMaximumNoDamageTicks() < 18),
    ELYTRA(data -> isWorn(data.getPlayer().getInventory().getChestplate(), "ELYTRA")),
    /** An ender pearl the player threw is still flying. */
    ENDER_PEARL(data -> isNear(data, 256.0D, entity -> entity instanceof Projectile
            && entity.getType().name().equals("ENDER_PEARL") && ((Projectile) entity).getShooter() == data.getPlayer())),
    FALL_DAMAGE(data -> data.getPlayer().getFallDistance() > 3.0F),
    FAST(data -> data.getConnectionProcessor(new Object[0]).isFast(new Object[0])),
    FIREBALL(data -> isNear(data, 4.0D, entity -> entity.getType().name().contains("FIREBALL"))),
    /** Held in place: no walking speed. */
    FROZEN(data -> data.getPlayer().getWalkSpeed() == 0.0F),
    FULLY_STUCK(data -> position(data).isNear(-1.0E-3D, 0.1D, 0.1D, Material::isSolid)
            && position(data).isNear(-1.0E-3D, 1.7D, 1.7D, Material::isSolid)),
    LIQUID(data -> position(data).isNear(0.3D, -0.1D, 1.8D, m -> m == Material.WATER || m == Material.LAVA
            || m == Material.BUBBLE_COLUMN)),
    MYTHIC_MOB(data -> isNear(data, 6.0D, entity -> entity.hasMetadata("MythicMob"))),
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
    SERVER_VERSION(data -> PlayerUtil.getServerVersion().Vulcan_V(Vulcan_XX.v_1_9)),
    SLAB(data -> position(data).isNear(0.3D, -0.5D, 0.5D, m -> m.name().endsWith("_SLAB"))),
    SLIME(data -> position(data).isNear(0.3D, -0.5D, 0.5D, m -> m == Material.SLIME_BLOCK)),
    SLOW_FALLING(data -> data.getPlayer().hasPotionEffect(PotionEffectType.SLOW_FALLING)),
    SOUL_SAND(data -> position(data).isNear(0.3D, -0.5D, 0.5D, m -> m == Material.SOUL_SAND)),
    SWEET_BERRIES(data -> position(data).isNear(0.3D, 0.0D, 1.8D, m -> m == Material.SWEET_BERRY_BUSH)),
    STAIRS(data -> near(data, ".*_STAIRS")),
    SWIMMING(data -> data.getPlayer().getLocation().getBlock().getType() == Material.WATER
            && data.getPositionProcessor(new Object[0]).isSprinting(new Object[0])),
    TELEPORT(data -> data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 5),
    TRAPDOOR(data -> position(data).isNear(0.3D, -0.5D, 1.8D, m -> m.name().endsWith("TRAPDOOR"))),
    DEATH(data -> data.getPlayer().isDead()),
    DEAD(data -> data.getPlayer().isDead()),
    VOID(data -> position(data).getY(new Object[0]) < 0.0D),
    WEB(data -> position(data).isNear(0.3D, 0.0D, 1.8D, m -> m == Material.COBWEB)),
    VELOCITY(data -> data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 20),
    WALL(data -> near(data, ".*_WALL")),
    WATERLOGGED(data -> near(data, "KELP|KELP_PLANT|SEAGRASS|TALL_SEAGRASS|BUBBLE_COLUMN")),
    WORLD_CHANGE(data -> data.getActionProcessor(new Object[0]).getSinceWorldChangeTicks(new Object[0]) < 20),
    BUBBLE_COLUMN(data -> near(data, "BUBBLE_COLUMN")),
    CANCELLED_PLACE(data -> data.getInteractionProcessor(new Object[0]).getSinceCancelledPlaceTicks() < 10),
    CINEMATIC(data -> data.getRotationProcessor(new Object[0]).isCinematic()),
    TURTLE_EGG(data -> near(data, "TURTLE_EGG")),
    VEHICLE(data -> data.getPlayer().getVehicle() != null),
    ANVIL(data -> near(data, ".*ANVIL")),
    AROUND_SLIME(data -> near(data, "SLIME_BLOCK")),
    BED(data -> near(data, ".*_BED")),
    BLOCK_BREAK(data -> data.getInteractionProcessor(new Object[0]).getSinceBreakTicks() < 10),
    BOAT(data -> data.getPlayer().getVehicle() instanceof org.bukkit.entity.Boat),
    CLIMBABLE(data -> BlockUtil.isNear(data, m -> BlockUtil.isClimbable(new Object[]{m}))),
    CREATIVE(data -> data.getPlayer().getGameMode() == GameMode.CREATIVE),
    DEPTH_STRIDER(data -> boots(data, Enchantment.DEPTH_STRIDER)),
    DOLPHINS_GRACE(data -> data.getPlayer().hasPotionEffect(PotionEffectType.DOLPHINS_GRACE)),
    DOOR(data -> near(data, ".*DOOR")),
    DRAGON_DAMAGE(data -> entityNear(data, "ENDER_DRAGON", 16.0D)),
    ENTITY_CRAM_FIX(data -> data.getPlayer().getWorld().getEntities().stream().filter(e -> e != data.getPlayer()
            && e.getLocation().distanceSquared(data.getPlayer().getLocation()) < 1.0D).count() >= 2),
    EXPLOSION(data -> data.getActionProcessor(new Object[0]).getSinceExplosionTicks(new Object[0]) < 40),
    FENCE(data -> near(data, ".*FENCE.*")),
    FIREWORK(data -> sinceUse(data, Material.FIREWORK_ROCKET) < 40),
    FISHING_ROD(data -> data.getPlayer().getInventory().getItemInMainHand().getType() == Material.FISHING_ROD
            || data.getPlayer().getInventory().getItemInOffHand().getType() == Material.FISHING_ROD),
    FLIGHT(data -> data.getPlayer().getAllowFlight() || data.getPlayer().isFlying()
            || data.getPositionProcessor(new Object[0]).isFlying(new Object[0])),
    GLIDING(data -> data.getPlayer().isGliding()),
    HIGH_FLY_SPEED(data -> data.getPlayer().getFlySpeed() > ExemptType.DEFAULT_FLY_SPEED),
    HIGH_JUMP_BOOST(data -> level(data, PotionEffectType.JUMP) > 2),
    HIGH_LEVITATION(data -> level(data, PotionEffectType.LEVITATION) > 2),
    HIGH_SPEED(data -> level(data, PotionEffectType.SPEED) > 2),
    HONEY(data -> near(data, "HONEY_BLOCK")),
    ICE(data -> near(data, ".*ICE")),
    JOINED(data -> data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 20),
    JUMP_BOOST(data -> data.getPlayer().hasPotionEffect(PotionEffectType.JUMP)),
    JUMP_BOOST_RAN_OUT(data -> !data.getPlayer().hasPotionEffect(PotionEffectType.JUMP)
            && data.getInteractionProcessor(new Object[0]).getSinceJumpBoostTicks() < 40),
    LEVITATION(data -> data.getPlayer().hasPotionEffect(PotionEffectType.LEVITATION)),
    PISTON(data -> near(data, ".*PISTON.*")),
    PLACED_SLIME(data -> sinceUse(data, Material.SLIME_BLOCK) < 40),
    POWDER_SNOW(data -> near(data, "POWDER_SNOW")),
    RESPAWN(data -> data.getActionProcessor(new Object[0]).getSinceRespawnTicks(new Object[0]) < 20),
    RIPTIDE(data -> sinceUse(data, Material.TRIDENT) < 40
            && data.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.RIPTIDE)),
    SHULKER(data -> entityNear(data, "SHULKER", 2.0D)),
    SHULKER_BOX(data -> near(data, ".*SHULKER_BOX")),
    SKULL(data -> near(data, ".*(SKULL|_HEAD)") && !near(data, "PISTON_HEAD")),
    SLEEPING(data -> data.getPlayer().getLocation().getBlock().getType().name().endsWith("_BED")),
    SOUL_SPEED(data -> boots(data, Enchantment.SOUL_SPEED)),
    SPECTATOR(data -> data.getPlayer().getGameMode() == GameMode.SPECTATOR);

    private final Predicate<PlayerData> predicate;

    ExemptType(Predicate<PlayerData> predicate) {
        this.predicate = predicate;
    }

    public boolean test(PlayerData data) {
        return predicate.test(data);
    }

    private static PositionProcessor position(PlayerData data) {
        return data.getPositionProcessor(new Object[0]);
    }

    private static boolean isLaunch(Vector velocity) {
        return velocity.getY() > 1.0D || Math.hypot(velocity.getX(), velocity.getZ()) > 3.0D;
    }

    private static boolean isWorn(ItemStack armor, String name) {
        return armor != null && armor.getType().name().startsWith(name);
    }

    /** Whether an entity that passes the test is within the distance of the player. */
    private static boolean isNear(PlayerData data, double distance, Predicate<Entity> test) {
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
    private static final float DEFAULT_FLY_SPEED = 0.1F;

    private static boolean near(PlayerData data, String names) {
        return BlockUtil.isNear(data, m -> m.name().matches(names));
    }

    private static boolean entityNear(PlayerData data, String type, double distance) {
        return data.getPlayer().getWorld().getEntities().stream().anyMatch(e -> e.getType().name().equals(type)
                && e.getLocation().distanceSquared(data.getPlayer().getLocation()) < distance * distance);
    }

    /** The level of an effect the player has, 0 without it. */
    private static int level(PlayerData data, PotionEffectType type) {
        PotionEffect effect = data.getPlayer().getPotionEffect(type);
        return effect == null ? 0 : effect.getAmplifier() + 1;
    }

    private static int sinceUse(PlayerData data, Material material) {
        return data.getInteractionProcessor(new Object[0]).getSinceUseTicks(material);
    }

    private static boolean boots(PlayerData data, Enchantment enchantment) {
        ItemStack boots = data.getPlayer().getInventory().getBoots();
        return boots != null && boots.containsEnchantment(enchantment);
    }
}

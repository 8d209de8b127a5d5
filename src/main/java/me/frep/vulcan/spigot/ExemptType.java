package me.frep.vulcan.spigot;

import java.util.function.Predicate;

import org.bukkit.GameMode;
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
    STAIRS(data -> near(data, ".*_STAIRS")),
    SWIMMING(data -> data.getPlayer().getLocation().getBlock().getType() == Material.WATER
            && data.getPositionProcessor(new Object[0]).isSprinting(new Object[0])),
    TELEPORT(data -> data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 5),
    DEATH(data -> data.getPlayer().isDead()),
    DEAD(data -> data.getPlayer().isDead()),
    VELOCITY(data -> data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 20),
    WALL(data -> near(data, ".*_WALL")),
    WATERLOGGED(data -> near(data, "KELP|KELP_PLANT|SEAGRASS|TALL_SEAGRASS|BUBBLE_COLUMN")),
    WEB(data -> near(data, "COBWEB")),
    WORLD_CHANGE(data -> data.getActionProcessor(new Object[0]).getSinceWorldChangeTicks(new Object[0]) < 20),
    BUBBLE_COLUMN(data -> near(data, "BUBBLE_COLUMN")),
    BUKKIT_VELOCITY(data -> data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 60
            && (data.getVelocityProcessor(new Object[0]).getVelocityXZ(new Object[0]) > 0.5D
            || data.getVelocityProcessor(new Object[0]).getVelocityY(new Object[0]) > 0.5D)),
    CANCELLED_PLACE(data -> data.getInteractionProcessor(new Object[0]).getSinceCancelledPlaceTicks() < 10),
    CHORUS_FRUIT(data -> sinceUse(data, Material.CHORUS_FRUIT) < 40),
    CHUNK(data -> !data.getPlayer().getWorld().isChunkLoaded(data.getPlayer().getLocation().getBlockX() >> 4,
            data.getPlayer().getLocation().getBlockZ() >> 4)),
    CINEMATIC(data -> data.getRotationProcessor(new Object[0]).isCinematic()),
    TURTLE_EGG(data -> near(data, "TURTLE_EGG")),
    VEHICLE(data -> data.getPlayer().getVehicle() != null),
    ANVIL(data -> near(data, ".*ANVIL")),
    AROUND_SLIME(data -> near(data, "SLIME_BLOCK")),
    ATTRIBUTE_MODIFIER(data -> Math.abs(data.getPlayer().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue()
            - ExemptType.PLAYER_MOVEMENT_SPEED) > 1.0E-4D),
    AUTOCLICKER(data -> data.getInteractionProcessor(new Object[0]).isDigging()),
    BED(data -> near(data, ".*_BED")),
    BLOCK_BREAK(data -> data.getInteractionProcessor(new Object[0]).getSinceBreakTicks() < 10),
    BOAT(data -> data.getPlayer().getVehicle() instanceof org.bukkit.entity.Boat),
    CLIMBABLE(data -> BlockUtil.isNear(data, m -> BlockUtil.isClimbable(new Object[]{m}))),
    CREATIVE(data -> data.getPlayer().getGameMode() == GameMode.CREATIVE),
    DEPTH_STRIDER(data -> boots(data, Enchantment.DEPTH_STRIDER)),
    DOLPHINS_GRACE(data -> data.getPlayer().hasPotionEffect(PotionEffectType.DOLPHINS_GRACE)),
    DOOR(data -> near(data, ".*DOOR")),
    DRAGON_DAMAGE(data -> entityNear(data, "ENDER_DRAGON", 16.0D)),
    ELYTRA(data -> data.getPlayer().getInventory().getChestplate() != null
            && data.getPlayer().getInventory().getChestplate().getType() == Material.ELYTRA),
    ENDER_PEARL(data -> sinceUse(data, Material.ENDER_PEARL) < 40),
    ENTITY_CRAM_FIX(data -> data.getPlayer().getWorld().getEntities().stream().filter(e -> e != data.getPlayer()
            && e.getLocation().distanceSquared(data.getPlayer().getLocation()) < 1.0D).count() >= 2),
    EXPLOSION(data -> data.getActionProcessor(new Object[0]).getSinceExplosionTicks(new Object[0]) < 40),
    FENCE(data -> near(data, ".*FENCE.*")),
    FIREBALL(data -> sinceUse(data, Material.FIRE_CHARGE) < 40),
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
    LIQUID(data -> BlockUtil.isNear(data, BlockUtil::isLiquid)),
    MYTHIC_MOB(data -> data.getPlayer().getVehicle() != null && data.getPlayer().getVehicle().hasMetadata("MythicMob")),
    PISTON(data -> near(data, ".*PISTON.*")),
    PLACED_SLIME(data -> sinceUse(data, Material.SLIME_BLOCK) < 40),
    POWDER_SNOW(data -> near(data, "POWDER_SNOW")),
    RESPAWN(data -> data.getActionProcessor(new Object[0]).getSinceRespawnTicks(new Object[0]) < 20),
    RIPTIDE(data -> sinceUse(data, Material.TRIDENT) < 40
            && data.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.RIPTIDE)),
    SERVER_POSITION(data -> data.getInteractionProcessor(new Object[0]).isServerPositionPending()),
    SHULKER(data -> entityNear(data, "SHULKER", 2.0D)),
    SHULKER_BOX(data -> near(data, ".*SHULKER_BOX")),
    SKULL(data -> near(data, ".*(SKULL|_HEAD)") && !near(data, "PISTON_HEAD")),
    SLAB(data -> near(data, ".*_SLAB")),
    SLEEPING(data -> data.getPlayer().getLocation().getBlock().getType().name().endsWith("_BED")),
    SLIME(data -> BlockUtil.getBelow(data) == Material.SLIME_BLOCK),
    SOUL_SPEED(data -> boots(data, Enchantment.SOUL_SPEED)),
    SPECTATOR(data -> data.getPlayer().getGameMode() == GameMode.SPECTATOR);

    private final Predicate<PlayerData> predicate;

    ExemptType(Predicate<PlayerData> predicate) {
        this.predicate = predicate;
    }

    public boolean test(PlayerData data) {
        return predicate.test(data);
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

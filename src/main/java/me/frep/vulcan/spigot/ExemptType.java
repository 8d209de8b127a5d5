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
    FLIGHT(data -> data.getPlayer().isFlying() || data.getPlayer().getAllowFlight()),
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
    TELEPORT(data -> data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 5),
    TRAPDOOR(data -> position(data).isNear(0.3D, -0.5D, 1.8D, m -> m.name().endsWith("TRAPDOOR"))),
    DEATH(data -> data.getPlayer().isDead()),
    DEAD(data -> data.getPlayer().isDead()),
    VOID(data -> position(data).getY(new Object[0]) < 0.0D),
    WEB(data -> position(data).isNear(0.3D, 0.0D, 1.8D, m -> m == Material.COBWEB)),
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
}

package me.frep.vulcan.spigot;

import java.util.function.Predicate;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.potion.PotionEffectType;

/**
 * A reason to leave a player out of a check, each a predicate over the player's state.
 */
public enum ExemptType {
    TELEPORT(data -> data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 5),
    DEATH(data -> data.getPlayer().isDead()),
    DEAD(data -> data.getPlayer().isDead()),
    WORLD_CHANGE(data -> data.getActionProcessor(new Object[0]).getSinceWorldChangeTicks(new Object[0]) < 20),
    CINEMATIC(data -> data.getRotationProcessor(new Object[0]).isCinematic()),
    VEHICLE(data -> data.getPlayer().getVehicle() != null),
    BLOCK_PLACE(data -> data.getActionProcessor(new Object[0]).getSinceBlockPlaceTicks() < 10),
    BOAT(data -> data.getPlayer().getVehicle() instanceof org.bukkit.entity.Boat),
    CANCELLED_PLACE(data -> data.getActionProcessor(new Object[0]).getSinceCancelledPlaceTicks() < 10),
    CHUNK(data -> !data.getPlayer().getWorld().isChunkLoaded(data.getPlayer().getLocation().getBlockX() >> 4,
            data.getPlayer().getLocation().getBlockZ() >> 4)),
    /** A plugin lets clients newer than the server join: their packets come translated. */
    CLIENT_VERSION(data -> ServerUtil.isPluginEnabled("ViaVersion")),
    CREATIVE(data -> data.getPlayer().getGameMode() == GameMode.CREATIVE),
    DROPPED_ITEM(data -> data.getActionProcessor(new Object[0]).getSinceDropTicks() < 10),
    ELYTRA(data -> !PlayerUtil.isMissingElytra(data.getPlayer())),
    EMPTIED_BUCKET(data -> data.getActionProcessor(new Object[0]).getSinceBucketTicks() < 10),
    /** The last flying packets came in a burst, as after lag. */
    FAST(data -> data.getActionProcessor(new Object[0]).getDelay() < Config.fastFlyingDelay),
    FLIGHT(data -> data.getPlayer().isFlying()),
    GLIDING(data -> data.getPlayer().isGliding()),
    HONEY(data -> BlockType.isNear(data, BlockType.HONEY)),
    JOINED(data -> data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 20),
    KELP(data -> BlockType.isNear(data, BlockType.KELP)),
    LEVITATION(data -> data.getPlayer().hasPotionEffect(PotionEffectType.LEVITATION)),
    LIQUID(data -> BlockType.isNear(data, BlockType.LIQUID)),
    NEAR_GROUND(data -> BlockType.any(data, 0.3D, -1.5D, 0.0D, Material::isSolid)),
    PICKED_UP_ITEM(data -> data.getActionProcessor(new Object[0]).getSincePickupTicks() < 10),
    PLACED_SLIME(data -> data.getActionProcessor(new Object[0]).getSinceSlimePlaceTicks() < 20),
    RIPTIDE(data -> data.getActionProcessor(new Object[0]).getSinceRiptideTicks() < 40),
    SCAFFOLDING(data -> BlockType.isNear(data, BlockType.SCAFFOLDING)),
    /** A plugin lets clients older than the server join: their packets come translated. */
    SERVER_VERSION(data -> ServerUtil.isPluginEnabled("ViaBackwards", "ViaRewind", "ProtocolSupport")),
    SHULKER(data -> data.getPlayer().getWorld().getEntities().stream().anyMatch(entity ->
            entity.getType() == EntityType.SHULKER && entity.getLocation().distance(data.getPlayer().getLocation()) < 3.0D)),
    SHULKER_BOX(data -> BlockType.isNear(data, BlockType.SHULKER_BOX)),
    SLIME(data -> BlockType.isNear(data, BlockType.SLIME)),
    SLOW_FALLING(data -> data.getPlayer().hasPotionEffect(PotionEffectType.SLOW_FALLING)),
    SNOW(data -> BlockType.isNear(data, BlockType.SNOW)),
    SPECTATOR(data -> data.getPlayer().getGameMode() == GameMode.SPECTATOR),
    STAIRS(data -> BlockType.isNear(data, BlockType.STAIRS)),
    SWIMMING(data -> data.getPlayer().getLocation().getBlock().getType() == Material.WATER),
    VOID(data -> data.getPlayer().getLocation().getY() < 0.0D),
    WATERLOGGED(data -> BlockType.isNear(data, BlockType.WATERLOGGED)),
    WEB(data -> BlockType.isNear(data, BlockType.WEB));

    private final Predicate<PlayerData> predicate;

    ExemptType(Predicate<PlayerData> predicate) {
        this.predicate = predicate;
    }

    public boolean test(PlayerData data) {
        return predicate.test(data);
    }
}

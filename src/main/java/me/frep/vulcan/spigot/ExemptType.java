package me.frep.vulcan.spigot;

import java.util.function.Predicate;

import org.bukkit.GameMode;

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
}

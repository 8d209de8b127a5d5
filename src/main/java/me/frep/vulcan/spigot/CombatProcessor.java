package me.frep.vulcan.spigot;

import java.util.ArrayDeque;
import java.util.Deque;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Follows the player's attacks: the target, the ticks since the last attack, the target's distance and the
 * attacks of the last second (twenty movements).
 */
public class CombatProcessor {
    private final PlayerData data;
    private Entity target;
    /**
     * Starts at 100, so a player that never attacked reads as long past its last hit.
     */
    private int hitTicks = 100;
    private double distance;
    private final Deque<Integer> attackTicks = new ArrayDeque<>();
    private int ticks;

    CombatProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isAttack(new Object[0])) {
            int id = packet.getUseEntityWrapper(new Object[0]).getEntityId(new Object[0]);
            // Cleared first, so an id not found in the player's world leaves no target. distance
            // then keeps its last value.
            target = null;
            for (Entity entity : data.getPlayer().getWorld().getEntities()) {
                if (entity.getEntityId() == id) {
                    target = entity;
                }
            }
            hitTicks = 0;
            // ticks counts movement packets, not server ticks.
            attackTicks.add(ticks);
        } else if (packet.isFlying(new Object[0])) {
            hitTicks++;
            ticks++;
            // An attack at tick t drops out once ticks reaches t + 20, so only the attacks of the
            // last 20 movements stay.
            while (!attackTicks.isEmpty() && attackTicks.peekFirst() <= ticks - 20) {
                attackTicks.pollFirst();
            }
        }
        // Recomputed on every packet while a target is held, from X and Z only.
        if (target != null) {
            Location from = data.getPlayer().getLocation();
            Location to = target.getLocation();
            distance = Math.hypot(to.getX() - from.getX(), to.getZ() - from.getZ());
        }
    }

    public Entity getTarget(Object[] args) {
        return target;
    }

    /** Attacks a second: the attacks of the last twenty movements. */
    public double getAttackSpeed(Object[] args) {
        return attackTicks.size();
    }

    public int getHitTicks(Object[] args) {
        return hitTicks;
    }

    /** The horizontal distance to the target. */
    public double getDistance(Object[] args) {
        return distance;
    }
}

package me.frep.vulcan.spigot;

import org.bukkit.util.Vector;

/**
 * A velocity the server gave the player.
 */
public class Velocity {
    private final Vector vector;

    public Velocity(Vector vector) {
        this.vector = vector;
    }

    public Vector getVector(Object[] args) {
        // Returns a copy, so callers cannot change the stored vector.
        return vector.clone();
    }
}

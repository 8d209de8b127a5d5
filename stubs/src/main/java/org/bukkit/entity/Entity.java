// Stand-in for the Bukkit API's Entity: id, location, velocity, vehicle and passengers, metadata, over the stand-in world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public class Entity implements Metadatable {
    private EntityType type;
    private int id;
    private UUID uuid;
    private Location location;
    private Vector velocity = new Vector();
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<String> metadata = new HashSet<>();
    private boolean dead;
    private boolean onGround = true;
    private boolean gravity = true;
    private float fallDistance;

    /** Host: gives a new entity its kind, id and place, and adds it to the location's world. */
    public Entity init(EntityType type, int id, Location location) {
        this.type = type;
        this.id = id;
        this.uuid = UUID.nameUUIDFromBytes(("Entity:" + id).getBytes());
        this.location = location.clone();
        location.getWorld().entities().put(id, this);
        return this;
    }

    public EntityType getType() { return type; }

    public int getEntityId() { return id; }

    public UUID getUniqueId() { return uuid; }

    public String getName() { return type.name(); }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location.clone(); }

    /**
     * Bukkit refuses to teleport a dead entity or one carrying passengers, and returns false; this
     * stub always moves it and returns true.
     */
    public boolean teleport(Location l) {
        location = l.clone();
        return true;
    }

    /** Host: moves the entity without telling anyone (the client moved it). */
    public void setLocation(Location l) { location = l.clone(); }

    public Vector getVelocity() { return velocity.clone(); }

    public void setVelocity(Vector v) { velocity = v.clone(); }

    public boolean isOnGround() { return onGround; }

    public void setOnGround(boolean b) { onGround = b; }

    public boolean hasGravity() { return gravity; }

    public void setGravity(boolean b) { gravity = b; }

    public float getFallDistance() { return fallDistance; }

    public void setFallDistance(float f) { fallDistance = f; }

    public Entity getVehicle() { return vehicle; }

    public boolean isInsideVehicle() { return vehicle != null; }

    public boolean leaveVehicle() {
        if (vehicle == null) return false;
        vehicle.passengers.remove(this);
        vehicle = null;
        return true;
    }

    public List<Entity> getPassengers() { return new ArrayList<>(passengers); }

    public boolean addPassenger(Entity e) {
        e.leaveVehicle();
        e.vehicle = this;
        passengers.add(e);
        return true;
    }

    public boolean isDead() { return dead; }

    /**
     * Bukkit's isValid is also false once the entity is no longer in a loaded world; here only the
     * dead flag counts.
     */
    public boolean isValid() { return !dead; }

    public void remove() {
        dead = true;
        location.getWorld().entities().remove(id);
    }

    @Override
    public boolean hasMetadata(String key) { return metadata.contains(key); }

    /** Host: marks the entity with a metadata key. */
    public void addMetadata(String key) { metadata.add(key); }

    /** Host: sets whether the entity is dead. */
    public void setDead(boolean b) { dead = b; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{id=" + id + "}"; }
}

// Stand-in for the Bukkit API's LivingEntity: potion effects, attributes, health, damage ticks, leash, gliding.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private double health = 20.0;
    private int maximumNoDamageTicks = 20;
    private boolean leashed;
    private boolean gliding;

    public boolean hasPotionEffect(PotionEffectType t) { return effects.containsKey(t); }

    public PotionEffect getPotionEffect(PotionEffectType t) { return effects.get(t); }

    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    public boolean addPotionEffect(PotionEffect e) {
        effects.put(e.getType(), e);
        return true;
    }

    public void removePotionEffect(PotionEffectType t) { effects.remove(t); }

    /** Host: a tick passes: effect durations go down; returns the types that ran out (still present). */
    public List<PotionEffectType> tickEffects() {
        effects.replaceAll((t, e) -> new PotionEffect(t, e.getDuration() - 1, e.getAmplifier()));
        List<PotionEffectType> out = new ArrayList<>();
        effects.forEach((t, e) -> {
            if (e.getDuration() <= 0) out.add(t);
        });
        return out;
    }

    /** Attribute instances exist from first use; movement speed starts at this kind's base speed. */
    public AttributeInstance getAttribute(Attribute a) {
        return attributes.computeIfAbsent(a, k -> new AttributeInstance(k, k == Attribute.GENERIC_MOVEMENT_SPEED ? baseSpeed() : k.getDefault()));
    }

    protected double baseSpeed() { return this instanceof Pig ? 0.25 : 0.225; }

    public double getHealth() { return health; }

    /**
     * No range check here; Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double h) { health = h; }

    public double getMaxHealth() { return getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(); }

    public int getMaximumNoDamageTicks() { return maximumNoDamageTicks; }

    public void setMaximumNoDamageTicks(int t) { maximumNoDamageTicks = t; }

    public boolean isLeashed() { return leashed; }

    public void setLeashed(boolean b) { leashed = b; }

    public boolean isGliding() { return gliding; }

    /** Riptiding (launched by a riptide trident); the stand-in's entities never are. */
    public boolean isRiptiding() { return false; }

    /** Sleeping in a bed; the stand-in's entities never are. */
    public boolean isSleeping() { return false; }

    public void setGliding(boolean b) { gliding = b; }

    /**
     * Fixed for every kind here; in Bukkit it depends on the entity and its pose.
     */
    public double getEyeHeight() { return 1.62; }

    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }
}

// Stand-in for the Bukkit API's Attribute: the attributes the plugin reads, with default base values.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MOVEMENT_SPEED(0.1), GENERIC_MAX_HEALTH(20.0), GENERIC_FLYING_SPEED(0.4), GENERIC_ATTACK_SPEED(4.0);

    private final double def;

    Attribute(double def) { this.def = def; }

    /** Host: the base value an entity starts with. */
    public double getDefault() { return def; }
}

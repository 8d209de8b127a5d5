// Stand-in for the Bukkit API's AttributeInstance: a base value (no modifiers in the stand-in, so value = base).
package org.bukkit.attribute;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;

    public AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public Attribute getAttribute() { return attribute; }

    public double getBaseValue() { return base; }

    public void setBaseValue(double v) { base = v; }

    public double getValue() { return base; }
}

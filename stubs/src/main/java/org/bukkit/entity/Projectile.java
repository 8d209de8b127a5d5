// Stand-in for the Bukkit API's Projectile: an entity with a shooter.
package org.bukkit.entity;

public class Projectile extends Entity {
    private Object shooter;

    public Object getShooter() { return shooter; }

    public void setShooter(Object s) { shooter = s; }
}

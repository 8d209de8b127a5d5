// Stand-in for the Bukkit API's Arrow: the projectile a bow shoots.
package org.bukkit.entity;

public class Arrow extends Projectile {
}

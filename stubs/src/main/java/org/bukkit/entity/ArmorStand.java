// Stand-in for the Bukkit API's ArmorStand: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class ArmorStand extends LivingEntity {
}

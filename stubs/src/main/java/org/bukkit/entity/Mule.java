// Stand-in for the Bukkit API's Mule: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class Mule extends LivingEntity {
}

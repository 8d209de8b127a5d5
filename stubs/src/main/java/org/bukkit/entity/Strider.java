// Stand-in for the Bukkit API's Strider: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class Strider extends LivingEntity {
}

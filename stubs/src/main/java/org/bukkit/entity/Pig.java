// Stand-in for the Bukkit API's Pig: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class Pig extends LivingEntity {
}

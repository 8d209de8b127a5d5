// Stand-in for the Bukkit API's Donkey: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class Donkey extends LivingEntity {
}

// Stand-in for the Bukkit API's ZombieHorse: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class ZombieHorse extends LivingEntity {
}

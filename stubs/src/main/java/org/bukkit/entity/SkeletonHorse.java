// Stand-in for the Bukkit API's SkeletonHorse: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class SkeletonHorse extends LivingEntity {
}

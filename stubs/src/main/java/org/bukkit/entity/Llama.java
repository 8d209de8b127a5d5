// Stand-in for the Bukkit API's Llama: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class Llama extends LivingEntity {
}

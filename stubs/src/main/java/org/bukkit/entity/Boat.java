// Stand-in for the Bukkit API's Boat: the entity kind the plugin tests with instanceof.
package org.bukkit.entity;

public class Boat extends Entity {
}

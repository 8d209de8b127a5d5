// Stand-in for the Bukkit API's Listener: a marker for classes with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}

// Stand-in for the Bukkit API's Event: the base of what the plugin manager dispatches.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
}

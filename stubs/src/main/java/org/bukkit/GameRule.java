// Stand-in for the Bukkit API's GameRule: the rules the plugin reads, with their defaults.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> DO_IMMEDIATE_RESPAWN = new GameRule<>("doImmediateRespawn", false);
    public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>("keepInventory", false);

    private final String name;
    private final T def;

    private GameRule(String name, T def) {
        this.name = name;
        this.def = def;
    }

    public String getName() { return name; }

    /** Host: the value a world has until it is set. */
    public T getDefault() { return def; }
}

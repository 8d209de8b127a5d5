/*
 * One-value enum that holds the plugin, its player data manager and its server state. start must
 * run before the getters are used; until then getPlugin and getPlayerDataManager return null.
 * serverState exists from class load but is only started here, and getServerState ignores its
 * arguments.
 */
package me.frep.vulcan.spigot;

import org.bukkit.plugin.java.JavaPlugin;

public enum VulcanPlugin {
    INSTANCE;

    private JavaPlugin plugin;
    private PlayerDataManager playerDataManager;
    private final ServerState serverState = new ServerState();

    public void start(JavaPlugin plugin) {
        this.plugin = plugin;
        this.playerDataManager = new PlayerDataManager();
        serverState.start(plugin);
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }

    public ServerState getServerState(Object... args) {
        return serverState;
    }
}

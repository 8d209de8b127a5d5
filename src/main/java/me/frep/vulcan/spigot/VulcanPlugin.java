package me.frep.vulcan.spigot;

import org.bukkit.plugin.java.JavaPlugin;

public enum VulcanPlugin {
    INSTANCE;

    private JavaPlugin plugin;
    private PlayerDataManager playerDataManager;

    public void start(JavaPlugin plugin) {
        this.plugin = plugin;
        this.playerDataManager = new PlayerDataManager();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }
}

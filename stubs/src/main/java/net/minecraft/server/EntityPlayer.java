// Stand-in for the legacy server's EntityPlayer: the server-side player the plugin reaches through getHandle().
package net.minecraft.server;

import org.bukkit.entity.Player;

public class EntityPlayer {
    public final PlayerConnection playerConnection;
    private final Player bukkit;

    public EntityPlayer(Player bukkit, PlayerConnection playerConnection) {
        this.bukkit = bukkit;
        this.playerConnection = playerConnection;
    }

    public Player getBukkitEntity() { return bukkit; }
}

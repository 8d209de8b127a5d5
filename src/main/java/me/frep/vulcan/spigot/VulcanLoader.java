/*
 * The server creates this listener, which starts the plugin's shared state, puts the packet core
 * on the legacy channel injector with Config.KEY, and then follows players. Joining adds the
 * player's data before injecting the player's channel, and quitting undoes these steps in reverse
 * order. Block, interact, consume and player-launched projectile events all go through handle,
 * which wraps each event in a Packet for that player's PlayerData. An event for a player with no
 * data is dropped.
 */
package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.Vulcan_Core;
import io.github.norrevan.packetevents.Vulcan_LegacyChannelInjector;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server creates: sets the packet road going and follows players joining and leaving.
 */
public class VulcanLoader extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Must run first, because it creates the player data manager that every handler below
        // reads.
        VulcanPlugin.INSTANCE.start(this);
        Vulcan_Core.getInstance().init(new Vulcan_LegacyChannelInjector(), Config.KEY);
        // Registered last, so no event reaches a handler before the manager and the packet core
        // exist.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        handle(event.getPlayer(), event);
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        handle(event.getPlayer(), event);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        handle(event.getPlayer(), event);
    }

    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent event) {
        handle(event.getPlayer(), event);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        VulcanPlugin.INSTANCE.getPlayerDataManager().add(event.getPlayer());
        // The data is added before injection, so the first packets from the new channel already
        // find the player's data.
        Vulcan_Core.getInstance().getInjector().injectPlayer(new Object[]{event.getPlayer(), Config.KEY});
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        // Projectiles whose shooter is not a player are ignored.
        if (event.getEntity().getShooter() instanceof Player) {
            handle((Player) event.getEntity().getShooter(), event);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // The channel is removed before the data, so no packet arrives for a player whose data is
        // gone.
        Vulcan_Core.getInstance().getInjector().uninjectPlayer(new Object[]{event.getPlayer(), Config.KEY});
        VulcanPlugin.INSTANCE.getPlayerDataManager().remove(event.getPlayer());
    }

    /** Hands an event of a player to the player's data, as the packets go. */
    private void handle(Player player, Event event) {
        PlayerData data = VulcanPlugin.INSTANCE.getPlayerDataManager().getPlayerData(new Object[]{player});
        // Null when the manager holds no data for the player, for instance one never added on
        // join.
        if (data != null) {
            data.handle(new Packet(event));
        }
    }
}

package io.github.norrevan.packetevents;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.VulcanPlugin;

import net.minecraft.util.io.netty.channel.ChannelDuplexHandler;
import net.minecraft.util.io.netty.channel.ChannelHandlerContext;
import net.minecraft.util.io.netty.channel.ChannelPromise;

import org.bukkit.entity.Player;

/**
 * Replaces the shaded packet library's per-player handler: every packet in either direction becomes a
 * Packet and goes to the player's data before it travels on.
 */
public class Vulcan_PlayerChannelHandler extends ChannelDuplexHandler {
    /**
     * Set after construction. Being volatile, a value written on another thread is seen by the
     * event loop.
     */
    public volatile Player player;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        handle(msg, false);
        // The player's data sees the packet before the next handler does.
        super.channelRead(ctx, msg);
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        handle(msg, true);
        // Outgoing packets are recorded before they are written on.
        super.write(ctx, msg, promise);
    }

    private void handle(Object msg, boolean outgoing) {
        // If no data is found for the player, the packet passes on unrecorded.
        PlayerData data = VulcanPlugin.INSTANCE.getPlayerDataManager().getPlayerData(new Object[]{player});
        if (data != null) {
            data.handle(new Packet(msg, outgoing));
        }
    }
}

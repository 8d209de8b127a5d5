// Stand-in for the legacy server's PlayerConnection: holds the network manager; sendPacket writes out through the channel.
package net.minecraft.server;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.embedded.EmbeddedChannel;

public class PlayerConnection {
    public final NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) { this.networkManager = networkManager; }

    /** Writes a packet out through the whole pipeline (so it passes the plugin's handler); what reaches the wire is dropped. */
    public void sendPacket(Object packet) {
        EmbeddedChannel ch = (EmbeddedChannel) networkManager.channel;
        ch.writeAndFlush(packet).addListener((ChannelFutureListener) f -> {
            if (!f.isSuccess()) networkManager.onError.accept("sending " + packet.getClass().getSimpleName(), f.cause());
        });
        networkManager.settle();
    }
}

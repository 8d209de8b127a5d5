// Stand-in for the legacy server's NetworkManager: the player's channel, and the last handler of its pipeline,
// which applies the client's packets to the server.
package net.minecraft.server;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class NetworkManager extends ChannelInboundHandlerAdapter {
    public final Channel channel;
    private final Consumer<Object> receiver;
    final BiConsumer<String, Throwable> onError;

    /** A new in-memory channel whose pipeline ends in this handler; received packets go to the receiver. */
    public NetworkManager(Consumer<Object> receiver, BiConsumer<String, Throwable> onError) {
        this.receiver = receiver;
        this.onError = onError;
        EmbeddedChannel ch = new EmbeddedChannel();
        // The plugin's injector adds its handler before the handler named by one of its hidden strings; those strings
        // are left empty in this build, so the stand-in names its packet handler with that empty name.
        ch.pipeline().addLast("", this);
        this.channel = ch;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) { receiver.accept(msg); }

    /** Host: a client packet arrives: it goes in through the pipeline. */
    public void receive(Object packet) {
        try {
            ((EmbeddedChannel) channel).writeInbound(packet);
        } catch (Throwable t) {
            onError.accept("receiving " + packet.getClass().getSimpleName(), t);
        }
        settle();
    }

    /** Host: runs the channel's pending tasks, drops what reached the wire and reports a recorded exception. */
    public void settle() {
        EmbeddedChannel ch = (EmbeddedChannel) channel;
        try {
            ch.runPendingTasks();
            ch.checkException();
        } catch (Throwable t) {
            onError.accept("channel", t);
        }
        ch.outboundMessages().clear();
        ch.inboundMessages().clear();
    }
}

package io.github.norrevan.packetevents;

/**
 * Replaces the shaded packet library's core: holds the channel injector, the channel lookup and the name
 * under which the player handler goes into a channel's pipeline.
 */
public final class Vulcan_Core {
    /**
     * One instance per class loader. getInjector returns null until init has run.
     */
    private static final Vulcan_Core INSTANCE = new Vulcan_Core();
    private final Vulcan_ChannelLookup channelLookup = new Vulcan_ChannelLookup();
    private Vulcan_ChannelInjector injector;

    public static Vulcan_Core getInstance() {
        return INSTANCE;
    }

    public void init(Vulcan_ChannelInjector injector, long key) {
        this.injector = injector;
        injector.initialize(new Object[]{key});
    }

    public Vulcan_ChannelInjector getInjector() {
        return injector;
    }

    public Vulcan_ChannelLookup getChannelLookup() {
        return channelLookup;
    }

    public String getHandlerName() {
        // Always the same name, so every pipeline holds the handler under one key.
        return "security_packet_handler";
    }
}

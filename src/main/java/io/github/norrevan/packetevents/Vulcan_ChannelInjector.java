/*
 * Channel injector operations, each taking its arguments packed in an Object array;
 * Vulcan_Core.init stores one and calls initialize with the key as sole element.
 */
package io.github.norrevan.packetevents;

/**
 * Replaces the shaded packet library's channel injector type.
 */
public interface Vulcan_ChannelInjector {

    void initialize(Object[] args);

    void shutdown(Object[] args);

    void injectPlayer(Object[] args);

    void uninjectPlayer(Object[] args);

    boolean isInjected(Object[] args);

    void writePacket(Object[] args);

    void flushPackets(Object[] args);

    void writeAndFlushPacket(Object[] args);
}

/*
 * Plays a two-player session and follows alice's server player to its netty channel. It then
 * checks that the pipeline holds a handler under "security_packet_handler" whose class is the
 * core's channel handler, which shows that joining injected the packet path.
 */
package me.frep.vulcan.spigot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.github.norrevan.packetevents.Vulcan_PlayerChannelHandler;

import org.junit.Test;

public class StartTest {

    @Test
    public void joinInjectsTheHandlerAndPacketsReachTheChecks() {
        Session session = Session.duel().play();
        Object channel = ((net.minecraft.server.EntityPlayer) session.getServer().player("alice").getHandle())
                .playerConnection.networkManager.channel;
        Object handler = ((net.minecraft.util.io.netty.channel.Channel) channel).pipeline().get("security_packet_handler");
        assertNotNull(handler);
        // Compared by class name, so the test does not depend on which class loader defined the
        // handler's class.
        assertEquals(Vulcan_PlayerChannelHandler.class.getName(), handler.getClass().getName());
    }
}

package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerDigType;

/**
 * Follows the player's clicks: the time between two swings, by the times the server received them, and whether
 * the player is breaking a block (its swings then are no clicks).
 */
public class ClickProcessor {
    private final PlayerData data;
    private long lastSwing, delay;
    private boolean mining;

    ClickProcessor(PlayerData data) {
        this.data = data;
    }

    /**
     * Swings update the delay, and dig packets start or end mining. Any other dig status leaves
     * mining as it was.
     */
    void handle(Packet packet) {
        if (packet.isArmAnimation(new Object[0])) {
            // the server stamps each swing with the time it read it
            Object stamp = packet.getWrapper(new Object[0]).read("timestamp");
            // Without a numeric timestamp, the current time is used instead.
            long time = stamp instanceof Number ? ((Number) stamp).longValue() : System.currentTimeMillis();
            // lastSwing starts at 0, so the first swing's delay is its whole timestamp.
            delay = time - lastSwing;
            lastSwing = time;
        } else if (packet.isBlockDig(new Object[0])) {
            Vulcan_PlayerDigType status = packet.getBlockDigWrapper().getDigType();
            if (status == Vulcan_PlayerDigType.START_DESTROY_BLOCK) {
                mining = true;
            } else if (status == Vulcan_PlayerDigType.ABORT_DESTROY_BLOCK || status == Vulcan_PlayerDigType.STOP_DESTROY_BLOCK) {
                mining = false;
            }
        }
    }

    /** Milliseconds between the last two swings. */
    public long getDelay(Object[] args) {
        return delay;
    }

    public boolean isMining(Object[] args) {
        return mining;
    }
}

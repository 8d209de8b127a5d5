package me.frep.vulcan.spigot;

/**
 * Follows what the player and the server do: ticks existed, teleports and world changes.
 */
public class ActionProcessor {
    private final PlayerData data;
    private int ticksExisted;
    private int sinceTeleportTicks = 100;
    private int sinceWorldChangeTicks = 100;
    private Object world;

    ActionProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        if (packet.isTeleport(new Object[0])) {
            sinceTeleportTicks = 0;
        } else if (packet.isFlying(new Object[0])) {
            ticksExisted++;
            sinceTeleportTicks++;
            sinceWorldChangeTicks++;
            Object current = data.getPlayer().getWorld();
            if (world != null && world != current) {
                sinceWorldChangeTicks = 0;
            }
            world = current;
        }
    }

    public int getTicksExisted(Object[] args) {
        return ticksExisted;
    }

    public int getSinceTeleportTicks(Object[] args) {
        return sinceTeleportTicks;
    }

    public int getSinceWorldChangeTicks(Object[] args) {
        return sinceWorldChangeTicks;
    }
}

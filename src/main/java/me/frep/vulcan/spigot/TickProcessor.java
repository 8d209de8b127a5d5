package me.frep.vulcan.spigot;

/**
 * Counts the server ticks the player has been online for.
 */
public class TickProcessor {
    /**
     * Taken when this object is made, so getTicks counts from then.
     */
    private final int joinTick = VulcanPlugin.INSTANCE.getServerState().getTicks();

    public int getTicks(Object... args) {
        return VulcanPlugin.INSTANCE.getServerState().getTicks() - joinTick;
    }
}

package me.frep.vulcan.spigot;

/**
 * A node of the key chain: VulcanKeyNode and ShiftChain are the two kinds.
 */
public interface VulcanKey {

    long mixIn(long salt);

    void setSalt(long salt);

    void chain(VulcanKey next);

    boolean precedes(VulcanKey other);

    int[] getBits();
}

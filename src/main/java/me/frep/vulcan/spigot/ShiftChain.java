/*
 * Keeps a chain of VulcanKey nodes led by one shared instance, and records which node each linked
 * node came from. Mixing a salt asks VulcanKeyNode for a node for that salt and returns that
 * node's mixed value. It then overwrites that node's bit table with this object's 64-entry offset
 * table and passes the salt down the chain. Linking returns the recorded parent of the source, or
 * the shared instance if it has none. reset clears the links and has VulcanKeyNode rebuild its
 * shifts.
 */
package me.frep.vulcan.spigot;

import java.util.concurrent.ConcurrentHashMap;

public class ShiftChain implements VulcanKey {
    private static boolean enabled;
    /**
     * Built when the class loads, so its registration with VulcanKeyNode happens then; link always
     * goes through this object.
     */
    private static ShiftChain instance = new ShiftChain();

    // Maps each linked node to the node it was linked from
    private ConcurrentHashMap parents = new ConcurrentHashMap<>();

    /**
     * Tail of a singly linked chain; null means this node is last.
     */
    private VulcanKey next;

    /**
     * Always 64 entries, which mixIn copies in full.
     */
    private int[] offsets;
    private long seed;

    public ShiftChain() {
        prepare();
        this.offsets = new int[64];
        int[] offsets = this.offsets;
        offsets[0] = -44;
        offsets[1] = -48;
        offsets[2] = -40;
        offsets[3] = -36;
        offsets[4] = -27;
        offsets[5] = -52;
        offsets[6] = -34;
        offsets[7] = -28;
        offsets[8] = -10;
        offsets[9] = -32;
        offsets[10] = -41;
        offsets[11] = -4;
        offsets[12] = -22;
        offsets[13] = -14;
        offsets[14] = -32;
        offsets[15] = 4;
        offsets[16] = -44;
        offsets[17] = -11;
        offsets[18] = 10;
        offsets[19] = -34;
        offsets[20] = -43;
        offsets[21] = -35;
        offsets[22] = -33;
        offsets[23] = -25;
        offsets[24] = -14;
        offsets[25] = -5;
        offsets[26] = -36;
        offsets[27] = 14;
        offsets[28] = 11;
        offsets[29] = -3;
        offsets[30] = 5;
        offsets[31] = 27;
        offsets[32] = 3;
        offsets[33] = -25;
        offsets[34] = 22;
        offsets[35] = 28;
        offsets[36] = -25;
        offsets[37] = -10;
        offsets[38] = 14;
        offsets[39] = 36;
        offsets[40] = 34;
        offsets[41] = 32;
        offsets[42] = 40;
        offsets[43] = -2;
        offsets[44] = 44;
        offsets[45] = 2;
        offsets[46] = 32;
        offsets[47] = 10;
        offsets[48] = 25;
        offsets[49] = 48;
        offsets[50] = -4;
        offsets[51] = 41;
        offsets[52] = -7;
        offsets[53] = 34;
        offsets[54] = 4;
        offsets[55] = 33;
        offsets[56] = 35;
        offsets[57] = 52;
        offsets[58] = 25;
        offsets[59] = 7;
        offsets[60] = 44;
        offsets[61] = 25;
        offsets[62] = 36;
        offsets[63] = 43;
        // Registered last so the table is fully filled before VulcanKeyNode can see this object.
        VulcanKeyNode.sealRegistry(this);
    }

    static void setEnabled(boolean enabled) {
        ShiftChain.enabled = enabled;
    }

    /**
     * Example: link(A, B) with A never linked returns the shared instance and records A as B's
     * parent; a later link(B, C) returns A.
     */
    static VulcanKey link(VulcanKey source, VulcanKey dest) {
        return instance.resolve(source, dest);
    }

    private VulcanKey resolve(VulcanKey source, VulcanKey dest) {
        VulcanKey ancestor = (VulcanKey) parents.get(source);
        if (ancestor == null) {
            ancestor = this;
        }
        // Written after the lookup, so linking a node to itself returns its earlier parent.
        // ConcurrentHashMap rejects null keys and values, so a null source or dest throws
        // NullPointerException.
        parents.put(dest, source);
        return ancestor;
    }

    /**
     * Parent links are cleared before VulcanKeyNode.initShifts receives this instance.
     */
    void reset() {
        resetState();
        VulcanKeyNode.initShifts(this);
    }

    void refresh() {
        refreshState();
    }

    private void prepare() {
        next = null;
    }

    private void resetState() {
        parents.clear();
    }

    private void refreshState() {
        seed = 0L;
    }

    /**
     * Appends recursively to the end, so cost grows with chain length; passing this node to its
     * own chain is ignored here.
     */
    @Override
    public void chain(VulcanKey node) {
        if (this == node) {
            return; // no self-reference
        }

        if (next == null) {
            next = node;
        } else {
            next.chain(node);
        }
    }

    @Override
    public long mixIn(long salt) {
        VulcanKey checker;
        long result = (checker = VulcanKeyNode.getOrCreate(salt)).mixIn(salt);
        int[] checkerShifts = checker.getBits();
        // The checker's table must hold at least 64 entries or arraycopy throws. The copy runs
        // after the checker's mixIn, so it cannot change the returned value.
        System.arraycopy(offsets, 0, checkerShifts, 0, 64);
        // Results from later nodes are discarded.
        if (next != null) {
            next.mixIn(salt);
        }
        return result;
    }

    /**
     * Returns a static table, so every instance hands back the same array.
     */
    @Override
    public int[] getBits() {
        return VulcanKeyNode.shifts;
    }

    @Override
    public boolean precedes(VulcanKey other) {
        if(this == other) {
            return true;
        }

        // Distinct ShiftChains are ordered by identity hash; keys of any other type give false.
        if(other instanceof ShiftChain) {
            return System.identityHashCode(this) - System.identityHashCode(other) <= 0;
        }

        return false;
    }

    /**
     * refresh sets this back to zero.
     */
    @Override
    public void setSalt(long seed) {
        this.seed = seed;
    }
}

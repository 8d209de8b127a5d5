/*
 * Builds keyed nodes whose 64-bit state is scrambled by a per-position bit-shift table, and keeps
 * a static, sorted registry of such nodes that callers reach through an index hashed from a salt.
 * The static block fills a table of 64 single-bit masks, loads 1206 preset nodes through
 * initRegistry, records that count in registrySize and sorts the registry by each node's top eight
 * mixed bits. getOrCreate turns a salt into its top twelve mixed bits and returns the registry
 * entry at that index, or appends a new node that stays out of indexed lookups until sealRegistry
 * updates registrySize and re-sorts. Every node keeps the shift array that was current when it was
 * built, so replacing or cloning the static shifts field only affects nodes made later. Nodes can
 * be linked into a singly linked list through chain, and mixIn walks that list, XOR-ing a salt
 * into each state after reading a 48-bit slice of it.
 */
package me.frep.vulcan.spigot;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Each instance pairs a 64-bit state with the shift table (bits) and mask table (masks) it was
 * built with, plus an optional salt and a link to the next key. equals, hashCode and precedes all
 * read slices of the same mixed state, so two nodes compare only through mix output and never
 * through their raw state values. The static members form one registry shared by the whole class,
 * filled and sorted once in the static block and grown later by getOrCreate.
 */
public class VulcanKeyNode implements VulcanKey
{
    /**
     * Next key in a singly linked list, null at the tail. chain appends at the tail by walking
     * these links, and mixIn follows them to pass the same salt down the list, so the list has to
     * end in null for mixIn to return.
     */
    private VulcanKey next;
    /**
     * Per-node salt, 0 until setSalt is called. mixIn XORs it into state together with the
     * caller's salt, so a node with salt t and a call with salt s flips state by s ^ t; with the
     * default of 0 only s is applied.
     */
    private long salt;
    /**
     * Mutable 64-bit value that every hash method reads through mix. Only the constructor and
     * mixIn write it, so hashCode, equals and precedes can give different answers after mixIn has
     * run.
     */
    private long state;
    /**
     * Set to the class-wide bitMasks array in the constructor and handed to mix on every hashRange
     * call; the constructor assigns the reference, so all nodes hold the same array object.
     */
    private long[] masks;
    /**
     * Shift table taken from the static shifts field when the node is built. Because the reference
     * is kept rather than the contents, nodes created before a later clone or replacement of
     * shifts keep hashing with the array they first saw, and getBits exposes this same array
     * object.
     */
    private int[] bits;
    /**
     * All registry nodes, in a raw-typed list. Entries below registrySize can be returned by index
     * through getOrCreate; entries appended after the last sealRegistry stay at the end until the
     * next seal sorts the whole list. Order after each sort follows precedes, so an index only
     * names the same node between sorts.
     */
    private static ArrayList registry;
    /**
     * Collects the non-null extra objects passed to newChain. It is a java.util.Vector, whose
     * methods are synchronized, and no method in this class removes entries, so it grows by one
     * for each call that passes a non-null extra.
     */
    private static Vector extras;
    /**
     * Count of registry entries that getOrCreate may return by index. It is set from
     * registry.size() in the static block, 1206 after initRegistry, and again in sealRegistry, so
     * nodes appended in between are counted only after a seal.
     */
    private static int registrySize;
    /**
     * Start bit for the index hash in getOrCreate. With 52 as startBit and 63 as endBit, mix keeps
     * the top 12 bits, giving an index in 0..4095.
     */
    private static int shiftBase;
    /**
     * Shift table in force for new nodes and for the index hash in getOrCreate. It is
     * package-visible and is reassigned by initRegistry, by clone() in initRegistry and
     * getOrCreate, and by initShifts. Cloning keeps the contents but makes a new array object, so
     * nodes built after a clone no longer share an array with nodes built before it.
     */
    static int[] shifts;
    /**
     * Single-bit masks indexed by bit position: entry i holds 1L << i for i in 0..63. mix uses it
     * to test one input bit per shift-table entry.
     */
    private static long[] bitMasks;
    /**
     * Registry size step at which getOrCreate clones shifts before adding a node. With 128 and the
     * 1206 preset nodes, the first clone happens when the size reaches 1280, then at 1408, 1536
     * and so on.
     */
    private static int growthInterval;
    /**
     * Recursion limit for mergeSort. Calls whose incremented depth reaches 17 merge their two
     * halves without sorting them first; this still gives a full sort for up to 65536 entries,
     * because ranges at that depth then hold at most one element.
     */
    private static int maxDepth;
    /**
     * Single monitor object created once in the static block and handed out by getLock; no method
     * in this class synchronizes on it itself.
     */
    private static Object lock;
    
    static {
        // The static block runs once when the class is initialized, and its order matters: the
        // constructor reads shifts and bitMasks, initRegistry needs registry to exist, and
        // registrySize must be read only after initRegistry has filled the list.
        VulcanKeyNode.shiftBase = 52;
        VulcanKeyNode.growthInterval = 128;
        VulcanKeyNode.maxDepth = 17;
        // All 64 masks are allocated before any node is built, since the constructor stores this
        // reference in each node's masks field.
        VulcanKeyNode.bitMasks = new long[64];
    	// Declared long so that shifting can reach bit 63; an int would only cover 32 positions.
    	long mask = 1L;
    	// Shifting one set bit left once per pass gives entry i = 1L << i; entry 63 is
    	// Long.MIN_VALUE, the sign bit, which mix still treats as an ordinary bit.
    	for (int i = 0; i < 64; ++i) {
    		VulcanKeyNode.bitMasks[i] = mask;
    		mask <<= 1;
    	}
        // lock, extras and registry are created here, before initRegistry, because initRegistry
        // adds straight into registry and would fail with a NullPointerException on a null list.
        VulcanKeyNode.lock = new Object();
        VulcanKeyNode.extras = new Vector();
        VulcanKeyNode.registry = new ArrayList();
        // Loads the preset nodes and leaves shifts set to the last table assigned inside
        // initRegistry, which none of those preset nodes hold.
        initRegistry();
        // Records 1206, the number of preset nodes, so index hashes 0..1205 from getOrCreate hit
        // an existing entry while 1206..4095 create a new node.
        VulcanKeyNode.registrySize = VulcanKeyNode.registry.size();
        // Sorting after the size is taken changes only the order, not the count. From here on,
        // registry index k holds the node with the k-th smallest top-eight-bit mix value, with
        // ties kept in insertion order.
        sortRegistry();
    }
    
    /**
     * Returns the same lock instance on every call, so separate callers that synchronize on the
     * result share one monitor.
     */
    public static Object getLock() {
        return VulcanKeyNode.lock;
    }
    
    /**
     * Builds two fresh nodes, one from state and one from salt, and has ShiftChain.link join them;
     * neither node is added to registry, so neither is ever returned by getOrCreate. The flag
     * passed to ShiftChain.setEnabled depends only on the sign of state, and a non-null extra is
     * kept in extras for the life of the class.
     */
    public static VulcanKey newChain(final long state, final long salt, final Object extra) {
        // state > 0L is false for zero and for every negative value, so -1L and 0L both pass false
        // while 1L passes true.
        ShiftChain.setEnabled(state > 0L);
        // Both nodes take the current shifts array by reference, so they hash with the table
        // assigned at the end of initRegistry unless initShifts has replaced it since. The state
        // node is built first, then the salt node, and both go to link in that order.
        final VulcanKey chain = ShiftChain.link(createNode(state), createNode(salt));
        // A null extra is skipped, so extras only ever holds non-null objects.
        if (extra != null) {
            // Vector.add is synchronized on the vector, so concurrent calls can add here without
            // an outside lock.
            VulcanKeyNode.extras.add(extra);
        }
        // Returns whatever ShiftChain.link produced, which need not be either of the two new
        // nodes.
        return chain;
    }
    
    /**
     * Maps a salt to a registry slot: the top 12 bits of the salt after mixing with the current
     * shifts form an index in 0..4095. An index below registrySize returns the node already there;
     * any other index appends a new node whose state is the salt. Appended nodes do not raise
     * registrySize, so two calls with the same out-of-range salt append two distinct nodes until
     * sealRegistry runs.
     */
    static VulcanKey getOrCreate(final long salt) {
        // startBit 52 and endBit 63 make mix skip its left shift (63 - 63 = 0) and shift right by
        // 52 + 0 = 52, so the result is bits 52..63 as an unsigned value in 0..4095 and the cast
        // to int cannot go negative. The static shifts is used here, not any node's own table.
        final int hash = (int)VulcanKeyNode.mix(salt, VulcanKeyNode.shiftBase, 63, VulcanKeyNode.shifts, VulcanKeyNode.bitMasks);
        // With only the preset registry, registrySize is 1206, so a hash of 37 returns the node
        // sorted into slot 37, while a hash of 2000 falls through and creates a node.
        if (hash < VulcanKeyNode.registrySize) {
            // The cast is needed because registry is a raw ArrayList; only VulcanKeyNode objects
            // are ever added to it.
            return (VulcanKey)VulcanKeyNode.registry.get(hash);
        }
        // The remainder is taken before the new node is added, so with 1280 entries n is 0 and the
        // clone happens just before the 1281st node is built.
        final int n = VulcanKeyNode.registry.size() % VulcanKeyNode.growthInterval;
        if (n == 0) {
        	// clone() gives the same contents in a new array object, so the node built next, and
        	// every later one until the next clone, shares this new array instead of the one held
        	// by earlier nodes. Hash values do not change because of the clone.
        	VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        }
        // The new node keeps the salt as its state and is not placed in sorted order; it sits at
        // the end of registry until sealRegistry sorts the whole list.
        final VulcanKeyNode node = new VulcanKeyNode(salt);
        // Appended after the indexed range, so later index hits cannot return this node until
        // sealRegistry raises registrySize and sorts it into place.
        VulcanKeyNode.registry.add(node);
        // Returned directly, so the caller holds the same object that now sits in registry.
        return node;
    }
    
    /**
     * Builds a standalone node from the current shifts table without touching registry; newChain
     * uses it for both of its nodes.
     */
    private static VulcanKey createNode(final long state) {
        return new VulcanKeyNode(state);
    }
    
    /**
     * Makes every node added by getOrCreate reachable by index, then re-sorts so indexes follow
     * precedes again. The sort can move existing entries, so an index that returned one node
     * before the seal can return a different node after it. The linker is reset only after both
     * steps.
     */
    static void sealRegistry(final ShiftChain linker) {
        // Taking the size before sorting is enough because sorting never changes the count; for
        // example, 1206 preset nodes plus 10 appended ones give a registrySize of 1216.
        VulcanKeyNode.registrySize = VulcanKeyNode.registry.size();
        // Each node is compared through its own bits table, so nodes built with different tables
        // are ordered by their own mix results.
        sortRegistry();
        // Called last so the linker acts on the registry in its new order and size.
        linker.reset();
    }
    
    /**
     * Sorts the registry first, then installs a new table for nodes built afterwards and for the
     * index hash in getOrCreate, and finally calls linker.refresh(). Registry nodes keep the
     * tables they captured, so the sort result does not depend on the new table.
     */
    static void initShifts(final ShiftChain linker) {
        sortRegistry();
        // A fresh array rather than a clone, so no existing node shares it; from here getOrCreate
        // computes its indexes with these entries, which can send a given salt to a different
        // index than before.
        VulcanKeyNode.shifts = new int[] { -45, -57, -32, -51, -36, -33, -6, -36, -2, -48, 2, -17, 6, -31, -1, 1, -8, -43, -17, -42, -17, -32, -19, -4, 8, -37, -13, 4, 17, -18, -2, -21, 2, -16, 32, 17, -10, 17, 33, 13, 36, 19, -13, 36, 31, 45, 10, 18, -15, 16, -6, -8, 21, 32, 51, 13, 6, 48, 57, 8, 43, 42, 37, 15 };
        // Refreshed only after the new table is in place.
        linker.refresh();
    }
    
    /**
     * Private, so nodes come only from createNode, getOrCreate and initRegistry. salt starts at 0
     * and next at null by field default.
     */
    private VulcanKeyNode(final long state) {
        // Stores the raw value; no mixing happens at construction, so the bits are only moved when
        // a hash method reads them.
        this.state = state;
        // Stores the reference that shifts holds right now; a later reassignment of the static
        // field does not reach this node.
        this.bits = VulcanKeyNode.shifts;
        // Shares the one bitMasks array rather than holding its own, so all nodes see the same 64
        // masks.
        this.masks = VulcanKeyNode.bitMasks;
    }
    
    @Override
    public long mixIn(final long salt) {
        // The 48-bit result, bits 8..55 of the mixed state moved down to bits 0..47, is taken
        // before state changes, so the caller gets the value for the state as it was on entry. mix
        // shifts left by 63 - 55 = 8 and then right by 8 + 8 = 16 to get it.
        final long hash = this.hashRange(8, 55);
        // XOR is its own inverse: applying the same salt again to a node with the same this.salt
        // restores state. With state 12, salt 5 and this.salt 3, state becomes 12 ^ 6 = 10, and a
        // second identical call brings it back to 12.
        this.state ^= (salt ^ this.salt);
        // Passes the caller's salt, not this node's salt, down the list, so each node applies its
        // own salt together with the shared argument. Only this node's hash is returned; the
        // hashes computed by later nodes are dropped.
        if (this.next != null) {
            this.next.mixIn(salt);
        }
        return hash;
    }
    
    /**
     * Stores a value that every later mixIn on this node folds into state; it does not change
     * state by itself and does not affect other nodes in the list.
     */
    @Override
    public void setSalt(final long salt) {
        this.salt = salt;
    }
    
    /**
     * Appends symbol at the tail of the list that starts at this node by walking next links
     * recursively.
     */
    @Override
    public void chain(final VulcanKey symbol) {
        // A node that meets symbol as itself during the walk stops, so appending a node already in
        // the list from this point on, this node included, changes nothing, and a node never links
        // to itself.
        if (this != symbol) {
            // Only the tail node takes the new link; every other node forwards the call, so the
            // walk costs one call per node already in the list.
            if (this.next == null) {
                // Linking at a null next makes symbol the new tail; symbol's own next, if it has
                // one, comes along, so a whole list can be joined in one call.
                this.next = symbol;
            }
            else {
                // Recursion depth equals the list length, one stack frame per node passed.
                this.next.chain(symbol);
            }
        }
    }
    
    /**
     * Low 8 bits of the mixed state, in 0..255. Because equals compares the low 56 bits, two equal
     * nodes always share these 8 bits and therefore the same hash code. The value follows state,
     * so it changes when mixIn changes state.
     */
    @Override
    public int hashCode() {
        return (int)this.hashBits(8);
    }
    
    /**
     * Two distinct nodes are equal when bits 0..55 of their mixed states match; the top 8 bits,
     * which drive sorting, are ignored. Each side is mixed with its own bits table, so nodes with
     * different raw states or different tables can still be equal.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            // The identity check skips two mix runs of up to 64 steps each.
            return true;
        }
        // Any other type is unequal, null included, since instanceof is false for null.
        if (object instanceof VulcanKeyNode) {
            final VulcanKeyNode symbol = (VulcanKeyNode)object;
            // hashBits(56) keeps bits 0..55: mix shifts left by 63 - 55 = 8 and back right by 8,
            // dropping exactly the top eight bits.
            return this.hashBits(56) == symbol.hashBits(56);
        }
        return false;
    }
    
    /**
     * Ordering test used by merge: true when this node's top eight mixed bits are less than or
     * equal to the other's, so ties count as preceding and the sort keeps equal entries in their
     * earlier order.
     */
    @Override
    public boolean precedes(final VulcanKey entry) {
        // Identity counts as preceding, in line with the tie rule below.
        if (this == entry) {
            return true;
        }
        if (entry instanceof VulcanKeyNode) {
            final VulcanKeyNode other = (VulcanKeyNode)entry;
            // hashRange(56, 63) skips the left shift and shifts right by 56, leaving an unsigned
            // value in 0..255, so the difference lies in -255..255 and cannot overflow. For
            // example 40 against 200 gives -160, true, and 200 against 40 gives 160, false.
            return this.hashRange(56, 63) - other.hashRange(56, 63) <= 0L;
        }
        // Returns true for any entry that is not a VulcanKeyNode, so in merge this node is taken
        // before such an entry.
        return true;
    }
    
    /**
     * Returns the node's own shift array itself; writing into it changes the hashes of every node
     * holding that array object, and of getOrCreate while the static shifts is that same object.
     */
    @Override
    public int[] getBits() {
        return this.bits;
    }
    
    /**
     * Keeps bits 0..endBit-1, so endBit is a count of low bits: hashBits(8) gives 0..255 and
     * hashBits(56) gives the low 56 bits.
     */
    private long hashBits(final int endBit) {
        // endBit - 1 turns the count into the inclusive top position that hashRange expects.
        return this.hashRange(0, endBit - 1);
    }
    
    /**
     * Mixes this node's state with its own bits table; startBit and endBit are inclusive positions
     * in 0..63, with startBit no greater than endBit.
     */
    private long hashRange(final int startBit, final int endBit) {
        return VulcanKeyNode.mix(this.state, startBit, endBit, this.bits, this.masks);
    }
    
    // Moves each set bit of the input by its shift table entry, then keeps bits startBit..endBit
    private static long mix(final long input, final int startBit, final int endBit, final int[] bits, final long[] masks) {
        // Starts at zero so only moved set bits appear; if two input bits land on the same
        // position they merge into one, so only a table that sends each position to a distinct
        // place keeps every set bit.
        long output = 0L;
        // Runs over the table's length, which must not exceed 64, the size of bitMasks, or the
        // mask lookup throws ArrayIndexOutOfBoundsException; input positions past the table's end
        // never reach the output.
        for (int n = bits.length, i = 0; i < n; ++i) {
            // Always reads the class-wide bitMasks, so input bit i is paired with table entry i.
            long bit = input & VulcanKeyNode.bitMasks[i];
            final int shift = bits[i];
            // Clear input bits are skipped, since moving a zero would add nothing to output.
            if (bit != 0L) {
                // A positive entry moves the bit toward bit 0 by that many places with an unsigned
                // shift, so the sign bit is never copied downward; bit 50 with an entry of 50
                // lands on bit 0.
                if (shift > 0) {
                    bit >>>= shift;
                }
                else if (shift < 0) {
                    // ~shift + 1 is the two's-complement negation, so an entry of -41 shifts left
                    // by 41 and moves bit 3 to bit 44. An entry of 0 takes neither branch and
                    // leaves the bit in place. Every entry in these tables is under 64 in
                    // magnitude, so Java's rule of using the shift count modulo 64 for long never
                    // alters them.
                    bit <<= ~shift + 1;
                }
                // OR gathers each moved bit into the result.
                output |= bit;
            }
        }
        // The next two steps cut out bits startBit..endBit of output and move them down to bit 0.
        int amount = 64;
        long result = output;
        // amount becomes 63 - endBit: the left shift pushes every bit above endBit off the top.
        // For endBit 63 it is 0 and the shift is skipped.
        amount = amount - 1 - endBit;
        if (amount > 0) {
            result <<= amount;
        }
        // After the left shift, bit startBit sits at startBit + 63 - endBit; shifting right by
        // that amount with zero fill brings it to bit 0. For startBit 8 and endBit 55 this is left
        // by 8, right by 16, leaving 48 bits.
        amount = startBit + 64 - 1 - endBit;
        if (amount > 0) {
            result >>>= amount;
        }
        // Non-negative whenever fewer than 64 bits are kept, because the unsigned right shift
        // clears the top bit.
        return result;
    }

    // Orders the registry with a depth-limited merge sort
    private static void sortRegistry() {
    	// Sorts registry in place with a same-sized copy as scratch space; ArrayList.set needs the
    	// index to exist already, which an empty list would not give. An empty registry gives high
    	// = -1 and nothing happens.
    	mergeSort(0, VulcanKeyNode.registry.size() - 1, VulcanKeyNode.registry, new ArrayList(VulcanKeyNode.registry), 0);
    }
    
    /**
     * Top-down merge sort over in[low..high], both ends inclusive; out is scratch and needs at
     * least high + 1 elements, whatever they are.
     */
    private static void mergeSort(int low, int high, ArrayList in, ArrayList out, int depth) {
        // Ranges of one element, or empty ones, are already sorted and return at once.
        if (low < high) {
            // low + (high - low) / 2 cannot overflow int the way (low + high) / 2 could; the left
            // half gets the extra element, so 0..4 splits into 0..2 and 3..4.
            final int middle = low + (high - low) / 2;
            // depth counts levels with the top call at 1. Once it reaches maxDepth the halves are
            // merged as they stand, which sorts the range only if each half is already in order.
            if (++depth < VulcanKeyNode.maxDepth) {
                mergeSort(low, middle, in, out, depth);
                mergeSort(middle + 1, high, in, out, depth);
            }
            // Merging runs in both cases, so every range is merged once on the way back up.
            merge(low, middle, high, in, out);
        }
    }

    /**
     * Merges the sorted runs in[low..middle] and in[middle+1..high] back into in, copying them to
     * out first so reads never see positions already overwritten.
     */
    private static void merge(final int low, final int middle, final int high, final ArrayList in, final ArrayList out) {
    	int i = low;
    	int j = middle + 1;
    	int k = low;
        // Copies only this range, so stale data elsewhere in out has no effect.
        for (int index = low; index <= high; ++index) out.set(index, in.get(index));
        // Writes never pass the right-hand read index: k equals i plus the number of right items
        // taken, so k <= j holds throughout. When the left run ends first, the remaining right
        // items already sit at in[k..high], which is why only the left run needs a drain loop
        // below.
        while (i <= middle && j <= high) {
        	// Taking the left item when precedes is true, ties included, keeps equal entries in
        	// their prior order.
        	if (((VulcanKey)out.get(i)).precedes((VulcanKey)out.get(j))) in.set(k++, out.get(i++));
        	else in.set(k++, out.get(j++));
        }
        while (i <= middle) in.set(k++, out.get(i++));
    }
    
    /**
     * Sets shifts first, then appends 1206 nodes with fixed states, cloning shifts at seven points
     * so the nodes fall into eight groups, each holding its own array object with the same
     * contents, and finally installs a different table that none of these nodes hold.
     */
    private static void initRegistry() {
        // Every node from here up to the first clone stores this array object; its entries, not
        // the later tables, decide how those nodes hash and sort.
        VulcanKeyNode.shifts = new int[] { -50, -6, -31, -41, -15, -44, -57, 6, -19, -27, -6, -13, -27, -7, -20, -31, 6, -12, -5, 15, 7, -21, -29, 5, 13, -23, -6, 19, -13, 12, -17, -6, 6, 31, 20, -27, 27, 6, -16, 27, -5, 13, 21, -10, 41, 5, 31, 17, 23, 44, 50, 29, -6, 10, 16, -2, -5, 2, 6, -1, 1, 5, 27, 57 };
        // First preset node, insertion index 0; its final index comes from the sort in the static
        // block, not from this position.
        VulcanKeyNode.registry.add(new VulcanKeyNode(8785286495012291063L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7170982149572633168L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8955339197563765299L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8343748133961227152L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2670122988297239545L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2501363900992378158L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1051473713855773489L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8294446308051078805L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6513688467107199929L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4477113183313118924L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4727846104781619720L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6442015484978906292L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-278095268794638782L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8122184550435838695L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4749853912872664288L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7722871269065258636L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6128061338080780349L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5598658987650424505L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-744676552171278159L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2869834130589824856L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-738839042714809841L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(49401717370086110L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(395227732917990405L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5709672524168602176L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1917562674801354545L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8349076630482336660L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1019454458050528490L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6277763919693183030L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6991846554907042711L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3194410679065537166L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-197031065560179539L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5665366741081991038L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3003489978171811390L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7005253798703521455L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3559407426812823119L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2844153449110370757L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2609607357872032969L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5635757914012273298L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2577207752772465727L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8056232365091478258L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3490465808044729292L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3861439637033122713L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2578763647492610601L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4992572380672180576L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5961831832403878437L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2333040669450773388L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6335323028772939137L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8845578242310675070L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5666659337564219703L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3992287254951902061L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4235275638809477211L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6556529887627560112L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2687119049800381028L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7753046315529289745L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3478629638249122244L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5610936185898025761L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4730129862920101163L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3182083404292214573L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2706985564400785375L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8113959707640656294L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5567752242483225191L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8800664449603651440L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7558534559327364657L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2717013389573260335L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3432668469190439251L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4248144474824558179L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8332853693340332952L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(96315084317738839L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7216804887236485106L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4450299697821132269L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4019051971264192323L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3607088506834347116L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2117358931837022548L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2623265525607353769L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4344440867885974611L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2568070413338667308L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1818811569211794118L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6330191000654004280L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(396957145070301543L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4399529242153598323L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1668300343020007011L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1828207874649902106L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9203574645221547400L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3649502911781317499L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6640304987761061698L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1716204500477204374L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8820956804124342733L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2541249916141240261L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8500768812298630217L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1504998450939018602L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-743565429383168928L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6352072201690558819L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4096913216165245565L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(637996458491848883L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3384856081224708282L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2935789668970914326L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6822456043376190750L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5532905703899522396L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-852594298339216012L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7417141751185591847L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3906352807093276435L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(125084938431752424L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8984672839904314540L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4961578125775475983L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-821776445333172727L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5972677216263460738L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1166554581441713157L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3637501154117433282L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3308026474362627426L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7538397305633996300L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4444954201671971896L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6111240301837649248L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5567854429462263740L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2384287083518081999L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5320366990147956382L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7949778800994548264L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1450960647744818780L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8055620419056549994L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2522080715741466110L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1973821648826032998L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6180725347785253754L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6779175932444156323L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6229813992659558181L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8049687348642597522L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(65197813144724248L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4833082294413851163L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3411476153914307242L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3218912029321797923L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5793831337856884154L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8626867482367400990L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5365921312441829166L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4411047243179969737L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2408185818255876652L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2826831842662878986L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3913474501033705639L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7195654160086492444L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1860042507386549322L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5310975337954640306L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2545436946369051420L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3317314084527583964L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8140435961101830333L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5486936957257387018L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1945407879260858078L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4740904709762564415L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1118691778161969186L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4057846499546039992L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(596325842372266436L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6788517209500910313L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1446295823887888743L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1328566185681991809L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5660074192725635584L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4612042609863101408L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2081451001480639008L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2508873889248569855L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(882980617849716675L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3964050037640433555L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7835962519804442168L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-264419888760078267L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3502987470991520298L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7235300165092959638L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2866825285597911339L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3416070292052550042L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8093439049350129958L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8608186285479775686L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5139275965732626336L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(99620257578612556L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4310898613499493180L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4843627716673410317L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4563824341665570790L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8823370283067223712L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6525582729935789512L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4739178790117416287L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9136081688943664550L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8158830340136856382L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1373645477601437661L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7533352649356636072L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3549574452811432689L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7811045297602918533L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7416831455635530458L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(387380367366748850L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2920936657192137618L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6346968603118798284L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6779958994730936607L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9168817864274284804L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1244153950542588874L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6109354079032595283L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7486263642226030662L));
        // Last node of the first group: 188 nodes, insertion indexes 0..187, hold the original
        // array object.
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5719029925881991037L));
        // The next 177 nodes, insertion indexes 188..364, hold a new array object with the same
        // entries, so their hashes behave exactly as if no clone had happened; only the identity
        // returned by getBits differs.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7407751943234752897L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1356576378930787734L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5945593724009117051L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1621535415341120434L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7066737511553286642L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2681349402395567204L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6304809806123745683L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5134154108612591868L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4400144159644770053L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7009443731759067389L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3992776710055476549L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1821424145360741140L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1083315113576397724L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8476863543110041883L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8115705986027974374L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1887893340536298331L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1209453828723874132L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9031020321571398247L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6877730730257921397L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2383344947162829386L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5206015034376250720L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(663970908548577357L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7721135636715367674L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8081299611788523906L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6130124285363802212L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1803330030581294932L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6702818305443219972L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6952910404949180093L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5515620921252796444L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8765650477074244873L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(418884478605553215L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8319315194326833194L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7029009435378208222L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2291704369300407122L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2974115874977516283L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2402051372658748673L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3636579211777448322L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4468841235600589557L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5651422731529837500L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2607824435172823653L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1794430130349644493L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2766138250282870417L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4706894760871221022L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3004385204636451806L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8141459428308971975L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4563393742159264199L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1068986070272865723L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7412537023211535230L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6265321356206873183L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6767628472524439025L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3497813064297015837L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5598439036604813421L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4725821342335758214L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7126284199003507021L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7522901824028045254L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4463182940368793371L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5883058281687957496L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6727232761654548654L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2412348349687116308L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6079314513064894847L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9190497419364162601L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8937627317459271118L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7862257247168224320L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5259628264602577100L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2640509388756194274L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8156274854400260165L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5675898108763488446L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2114099009998134164L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5817590753689572267L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9178727306041839L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4170561679814917524L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9115940746148271421L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7455612096264433149L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5289973933590431215L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6936648463174034911L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2452249965854808425L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7294468654206428075L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8824483088668066957L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3906805802869392209L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4977328715022934190L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2281578423621805828L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1453051070112278958L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4839308334179751879L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6139015263986365210L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5260963938781361751L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6036786114494752596L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3946645566293462163L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7183249448597267421L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9052342565284632798L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6414861238267969518L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1673971323151496597L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5819525713115171843L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2563473606526064997L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4309125531517443583L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8849530338904446593L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6030001201794039576L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8670397048652785614L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1294914643144801810L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5620728746404477292L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-466957120775695393L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8391894904528007881L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7103989307025599710L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2745444618612735249L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2553305395596351557L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5480129677044296246L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5929176347405427459L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8299087269369033166L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4319820833737881017L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4749444806526569044L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6564718931282036285L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5167279868746296100L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4737206005596478843L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7328322819415667917L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8311197212017724162L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(39925543001601182L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2461123983146352016L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3748021662912861243L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7716374789165251472L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5695980720321860433L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(354204324815586789L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7804140937439466894L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6495955384573850362L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(45563847738225945L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7231738448225090094L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2463587712111337972L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2633043384669093573L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7340923957404288612L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2601557460267724092L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8378513241720771883L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2787123055573110960L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8959856139697453923L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7050896202076479188L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7256273629752286294L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3111584486436360411L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(872370600237118667L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4195094603125513920L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3005483384786013802L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7536187914213036540L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7185157702179913722L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8082966847643007015L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4011809339255631803L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-561095335907071903L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(334863542756561193L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6131910002869541146L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8931124821952623873L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2377879973089488636L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8492002307907498016L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(580779508687368891L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8475673183116935692L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2586311232508158758L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-723303449187166417L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5140085431187572463L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6089418108396259075L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3007993577799181950L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1316111080837432417L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4982954413297696321L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-513060758255645658L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7973551209116974258L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8285149806583310625L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6949860162971619015L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1493868701788518686L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1804733293038601493L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1121067816842792692L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(672437997263143880L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1528787543247610462L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3052823517283386664L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5645590651743690924L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3278967872358823111L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3667084409828899037L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2062941017721107128L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2276120206015281130L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8879935374794982842L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-733968033392188384L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-274005331400426398L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1416990475229007366L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5618707393285592616L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8273244883969867874L));
        // Third group starts here: 181 nodes, insertion indexes 365..545, share this new array
        // object.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4803726642878143337L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3760724675279221877L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7785645943862614585L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7215019576078826321L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6979220952407369291L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3828097724917065914L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7105241611779101794L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8383836986093066786L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1573201548941220267L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6008561742957544682L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2924110362084193453L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5934735814689856731L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9164162204751729396L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2479572897295165995L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-807087035492186851L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8404817952535467288L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6288893144417353626L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4484065930557251658L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7584568568342953881L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6414816966708472392L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4888333702922083620L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6827766319359780516L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(965677494544577847L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(349909912564479608L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6039178206883507446L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4000231770781813063L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6828575194110701459L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2921460731750998062L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7973023160406341947L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6261037974569690925L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4587743173187819319L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5455798455267385402L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3906440157293633464L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3207015247731035840L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7212814648480220560L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1028312973397642387L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8254489303521905815L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6154481827103516230L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1208941332259949805L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8986728961205717219L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5246275497954728607L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8126365575443583296L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3984977501862107217L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8209073540528399517L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5139739860345803421L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5899150789628361219L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2263032125848292160L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1253564417599129103L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7195990812900898080L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1580941273104940453L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3726003483685974526L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2642746073800136472L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4299495668269098445L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4162503243668323797L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7652083658956416298L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3873811397598560199L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5360431753491978821L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4324528594130243572L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5510073933997017166L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8599699171520035634L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2394023799526017051L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(400904828859163449L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(377818456815471255L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8167593265555486268L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7387713156160609183L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5644488589453068015L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-856305394956933021L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4960946112896821802L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-726261520556269849L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5117514299716864055L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3604850009091212641L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1638893493870090747L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6968951403155664009L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6842862159809357257L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1749081198805635456L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3446020482767121642L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2471707347661415808L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7013700522202538977L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3572412707810540682L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8010072909757096343L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1221393835810729521L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3023367082947831729L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-501100843341425703L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-750574655574503027L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1927078613544931196L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7387123718266044681L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1985438402436346563L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7463789312196476147L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1228266369226171962L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8817443784393439995L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3327595897122872250L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3383295116928555182L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3149558292785633756L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5082029625816061906L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6835792229547533183L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2970215190840464996L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2840521060464018159L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6477710031355188630L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3199679601467717084L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8886799568942555559L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4095059128341859044L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6755727679489521156L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2117519171899735374L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3275080737208969257L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3484929494768941L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3013181529331475629L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5383820015935526461L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(909404920180587817L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1031624797183610940L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2417188627494145757L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7416298999631603289L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2657228709897957099L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8747351050222813896L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8596814423477027130L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6257359541288071361L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5796323429019750441L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5420520825148261353L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7678514769849166919L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6671120202372903716L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1349068863841360763L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3492802916716577703L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1929825677085239504L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5884009850977688945L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3384054811158571583L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3229442484405034848L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5699010989144984653L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1405861480794220720L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(634486951332175132L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1188323779205452559L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3864057868016345048L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9031280148117770006L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5184457445637954143L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4262250182140537226L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8606869034616492909L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3563293522446906813L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7963730457828687926L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4008534486816157318L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5879157289708594894L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5839169174227781333L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(970576997694358089L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(606952348199851998L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(111461055598748203L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6075517926331598742L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6614200988409626731L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8693401653952040799L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2388597615521316971L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3291445993376078017L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(612177287846094035L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4889902784461000517L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6435435633468060846L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6263035499773072857L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8345155655311956687L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4731986351554923029L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5190575292831416340L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1090001879876031467L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7416510216000445612L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5179245326431657212L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1547370425897278760L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8077947021303581117L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4287998138397203557L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1239289065595717060L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1326576685534836254L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-792670508548749732L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9161909125238940282L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8775149999082159381L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1464200214301466820L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7833642442765000392L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(101898029987811675L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3305722300551469225L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8125690298983192978L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5542876034386254880L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(388946416850436383L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2448360591018772273L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-860906202213648173L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-787349296823409372L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5991651049569925079L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6849091107549144244L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6174843739734632683L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4858455261969613988L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2231994627213187947L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7096849372260491319L));
        // Fourth group: 190 nodes, insertion indexes 546..735, share this new array object.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(-448633112992051204L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3337527292833599621L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7699233005565362892L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2221713905237095914L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3493389961420143729L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8397858153364465315L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3353884990618616815L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5426747370395632642L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1093557069760347754L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4167285429848082056L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3623065006708491387L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2513051646231791640L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7456201159510009538L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-272647240905209129L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(581797446218297223L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5535327972430598416L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2635377670133681301L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3993647251033068866L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(691481271242845909L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4050976659571274886L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3413791180147000097L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2533645295685023689L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(60385486114884392L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8383757688008144754L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7335438006718533990L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7255391767297005405L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7569024152728826278L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7201573830758151498L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3130877807508276442L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1670265538778312822L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3571605272711670040L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2438600227911268957L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2813765790045365275L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6315781409860083177L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7990568685579362911L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6218562243535898078L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2682183450045771344L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3957297456645532645L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(895827277174750923L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2157126232562265586L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6456429441620962265L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-725312831821697092L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-743659442156062758L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8361716155788139085L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7584276885731428343L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8656519826090771898L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3879797569100171536L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-821826292052619152L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6252366761241886691L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1090286362827738086L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7360469274290741818L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2648817522411639106L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8634398338236541743L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3115985789018287843L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1810667671670856953L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6245629471759327988L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3630362469375122483L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1241458649251217874L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6270089385293411396L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4999820839073948540L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1269769449860367297L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3389723280236321874L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6831661047701832323L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8272880216262882209L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4453744918724021298L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2761319492303887436L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4275640113014099219L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8177140976167114245L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3242162002741831067L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3982996386510073672L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7388146044833537626L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7415834486707817330L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7074864595860922531L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5492181435363684246L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3883712882736584908L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5231792426153880021L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2917571035357929884L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4113849835839388979L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3255686603236634300L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4916003353845675751L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7184921509073244036L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7625846853658186743L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4924313634087203608L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3951908109198766762L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-239918167500157076L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5430320858554312010L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8781036215802797606L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7362992200938742776L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8420551132818015451L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-799226350133939827L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5025867926539228730L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8757642916859504748L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7376148093969777846L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3368895636019530669L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1851749806288220829L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6614171976597476444L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6732589141560558341L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(886616860908169874L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2493545845547303088L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2665782657714728489L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3863982749773951652L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3876650850741991517L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2009935432518595631L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3120569397527221365L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5985268098688988668L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6198095512461574022L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4598859389894574187L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3008187933594774171L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4630464546492553073L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3903787087543516545L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7496851935173756776L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7610055540224877249L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5237973657521671742L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1058231482446855525L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3739780852228846922L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9218304987642248239L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8806279854110357898L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1214626145839058567L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(341789659796507351L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5226950892967593147L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6879661211936385575L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5514676064660024796L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4781559108592980312L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4061340639773692564L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5156367646837667958L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7008706091571701215L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3720089571336398171L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5898095389662962501L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6562509729030104436L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1466607752446475555L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7818499300620188973L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3224385283420112477L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(625870798008599819L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7255760769664908163L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8475808597328791948L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2357654523408432530L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7456463346710876447L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5016781841132778647L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8944379981953110503L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5356166109314268202L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7879811932379129859L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2195068952784091223L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8549634879919919946L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-554151897847008133L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6962931302258752274L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(883022860386544709L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4779050818654550288L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6916465360718217018L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8088053491667025530L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3889380450958394704L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3785570235933411007L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4949187268949902322L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7893179576950572583L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7487772843239196883L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5978848554392162770L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(973437408244645290L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6700079515873820937L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3901065599124126502L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2440087503114690246L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1259901063288076528L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8243610983318525402L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7843403471082424849L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7925662302420792756L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1523103806305421497L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7560868708319597078L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3593180435499762352L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7099131314199139778L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5042274944963385732L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2117745602145748293L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3639139406855415686L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7098256745825208600L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7967143128852167971L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3887185335808781707L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3912775314540098306L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4283384380984106099L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1333042605088933150L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1014387640294351372L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5589809778040794864L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-196627652656870751L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3772661317209947152L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7221989929508998143L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(329602542913207297L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6862204929267982098L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4943470530428453918L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4197535652977183238L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9080935888976624038L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-829558303509321093L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4109723460997449511L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2588408884717903183L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1043439877590685669L));
        // Fifth group: 192 nodes, insertion indexes 736..927, share this new array object.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(2147860221952541429L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6297568091572403864L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8302209094810289867L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8858290884376058987L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6838157442867307856L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1652770732481234645L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1439218405506642742L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6038590848094855709L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1137993053701231911L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-842111050091730247L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6222685548235071776L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2213115743780369963L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3757513476609019747L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6515984163106686511L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4114661820087329879L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-149658131196235339L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7917644066250852293L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3284626965634093497L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7159747511242592658L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7915450839774045399L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1934449929849304519L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1247012260561652918L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1877403150394467454L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7704775271562374985L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8009736001355521761L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3845799973663715684L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8851074683679785062L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4137192796525318706L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5308015322363270134L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4209699620722960022L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7750293944913515866L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(134366155309843970L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8226580595815392337L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7324440947838596380L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6500986196001041665L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5640958698013382747L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3514212743203915004L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8747124724997553146L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1167169266742303983L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1914704572777241855L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6382212182173043153L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7035129462694921006L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-238257129899353654L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2753067722363405268L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1491511014642326752L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6337030033710512517L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7849304019970808875L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5692893563203529607L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4737500645333925390L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2986680362596218653L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3093376161427795495L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3670318169990125480L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5284092887600760000L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6157195944466292404L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6478556921299407559L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8360361546848996172L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7008136892830589152L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5245746102867522643L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5522061450455362159L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7456692258666448451L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4064969442281724971L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7044306680628093967L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5610206904152507563L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1380870617671040281L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3801794769354968542L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6989206095645142713L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8141243919513263931L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8242233905164470649L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(953993729793208042L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6057779101222285580L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9131903726146647878L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3512949608319115482L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5352932277955204402L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2768302723786087482L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1845064463971617854L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(944050366668170092L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6442033189051493477L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6883684332116729693L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4677248077385749891L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-806798159898524015L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5866584335199499434L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7144176593847843599L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8298252484308833965L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1923305202991810675L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5636816223429600676L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2767269354551433145L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8969711527052448085L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7435400308296781233L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1686281434215393250L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6036747758309437399L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8222399697450060592L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7660553637455301573L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5130819858322420698L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8420343440533642199L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4537041045349467191L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1089150360425993073L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1800353644885675671L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5352361893858364552L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8516542775949823929L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4144481930719306074L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4438424972740161306L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5690041237648131888L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5226722628160782798L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2776060608507207821L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(57148464183833690L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7033525744021691642L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5701669918689018245L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2653149495381652594L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5574146562681404479L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3664846541923586664L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(686204276495971003L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3606094028767118393L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5304390715685992901L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1234432077997198049L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4250475693100030061L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5304118077247671350L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5956048815901937457L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2745870858307344111L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-161843054066097254L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5353306841676274035L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-452292501564443534L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2888150595227824050L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7365178188323658209L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7324679938192622232L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2463846628151022552L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5733518034407571786L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6325249404300451479L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4160057270668430049L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5816773741963897545L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(932697095036939299L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2391372741097071989L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1780183312192550727L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-205399798436278333L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4120130868160157441L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4947272450803919000L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6949426474631912866L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(129744823284329500L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3845989852662433887L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1777070129498746264L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(128280906405641254L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3991157777839834864L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1539369108326595571L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5934779421125568067L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5997694450196531286L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7138831089933977326L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2235283065156977420L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(32690613904081437L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4318673111967497330L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6914198346918123891L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5440627878452963209L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3464384570038211383L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1260508454691439931L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(117618602920329968L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-762612995312661491L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6615075855565863903L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9007437830895074188L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(949475280590570152L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3999270925401316429L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3997971209069844818L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6370289963688020477L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5044544278560402586L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1439611707354302222L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7794809728081765903L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4245991332967257640L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3084294475909317690L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7941010915420614039L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6253113790592782016L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3174285123851330620L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2952686124341739374L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1670664853168907900L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7732531665459415171L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8586273686120585295L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3037164210252883100L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7108746632084154017L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6036565244165974497L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6699969454105509333L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2544663430163317292L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2465130295473793667L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6395253196148216905L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2789519630239291874L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6137485065209423439L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4958069155816853074L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5075647099479182137L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6159992093719967767L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1657758043496664694L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(599886816748237726L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7108516719480308162L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5069511200973160553L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6890616408149690689L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1992251752084024694L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6659603984277359765L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4788781782202636830L));
        // Sixth group, the smallest so far: 65 nodes, insertion indexes 928..992.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(7287254051255276445L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3103051503365869343L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-193593835667422140L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8456568205501745566L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2834688975385605826L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(93126792668063543L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(583867052584664082L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5691194041551889709L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7711873557622988549L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8190195300375978857L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3724879161448114214L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1334747987632131805L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2906192566734679247L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8030348017519825572L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3704936702627365240L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1194470660807587562L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7096840652573321331L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2660476320362714023L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7436138246762597410L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7024549541950147503L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2339757403534177955L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8015658158964338614L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9132125164760475588L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6326214873927924455L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3402745151248680555L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4854513294563537429L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4813121206805047499L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5696143555634312762L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1240463351485417395L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1395347002360128896L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5508892066256246517L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4911316600958433413L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1204078188116119654L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-228527041849253197L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-273237123909066741L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1520259657725789887L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3644679217938576832L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6367118668870661012L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6984051682265813574L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5966255539456636309L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2167919299914331922L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6859796030205275282L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6867466884041139538L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5916220629758570341L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-256500560175073385L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4043909650605907737L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5359585987670225529L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6374818766218484339L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3358538004119146935L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6326759804504338694L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7618260004009988925L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3303420296330664949L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2709062601394196522L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7581512484580862343L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6521017441474864466L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1837817283772440485L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1334574834536660912L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4184939580222506427L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2521337016039425252L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2758208749793602724L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8638905871164920947L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2239287966405854173L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1333578890687670146L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1723660130872893675L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3765349128980540782L));
        // Seventh group: 158 nodes, insertion indexes 993..1150.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(9076435392274160176L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4645184379805823021L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(892570602884386161L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5827582779375040378L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4000884348254123858L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5864058964435623330L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9005105852904655555L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4828541392338895705L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2895421165509197356L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2405002231162806444L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4304604696457053360L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1346117267878180033L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4875099542378620437L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1672780591259331739L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3255470160710790174L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-9205484387443256436L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2569692408330720572L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7780093741902338953L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4519907329625244314L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2969606389689336536L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7390583209133275854L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3269598719974457541L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3382672228623855752L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6873336861952628208L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-758848500701826563L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6313803893058062158L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7032481585414828499L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6196955012161636724L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3955025435668335369L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8599265497809625505L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2118885478409961518L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4618597308554425599L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7593198888040978897L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1057144993523071848L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8572752753357068039L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2239016204130073479L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5781897423052667578L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5149538540165202122L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1972846448123290917L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2633356844662558894L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8706431195333276473L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7587646793695585864L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2492134107890364820L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5989429228528110528L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4463358599531196675L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2513591714280027945L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2604830103920870157L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3553686297234088516L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1531779174976324269L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2632370763434356796L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1127802969920784745L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1850513665677000900L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1352451676167029727L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5860288152232486303L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3058162244235856464L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1922360747003149880L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1866186528018702589L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2278591860841927245L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2838788875527970369L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3322566445773517324L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3732719066712397409L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3241803014610001584L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2685950579766604341L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3128496921056927758L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4935783985740503898L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8672841001674647043L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7159129292136269299L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5730222425123618022L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1479585355818656604L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1202413430758942475L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3005012009795280988L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2352976531625248665L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7026919769101881104L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2251067727472939585L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7340012101224889087L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3704727161247084078L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3566956676763701225L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3585908465071202473L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5229807423409210741L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6712238612771436949L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2486848087649665557L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8868993264494631797L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7620787470920578778L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6719933403572909129L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-461630694037615901L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4690356220907039062L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5117928057836635092L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4564336018259103744L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2469090264130846866L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5712431684615944071L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5081960950408598688L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8663345482797050208L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5293106699325807503L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7885290676955519447L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8545953743979368217L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1152485783126511407L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7417000828020893542L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3741539132002745522L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8113784360945531527L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5807361089007065579L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-730899559078215056L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5815340439320722862L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1701998440664883995L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4476785717992278733L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2502266924886293849L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5581376244584875990L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7948259785612211729L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1119498716650419620L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2920763086791241429L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3233961468175836339L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6514719672727070306L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6403664633963627694L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6597774537077295258L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1001853329171927508L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7327800751563257524L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4861320562688815530L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7984134009305056502L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4693123123947212573L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7644994581956737214L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6705951932632007015L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-861950392550696986L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6191709779304189454L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8770257441507322794L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2032831582395067833L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5010101950879851838L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7419846654432891578L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1215775166234412624L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8755377065950326356L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-725039397639757451L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6799877202390540085L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2309394514416074864L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5326445357459304104L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4216531294737301124L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4835139584589397303L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(355145392569078901L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3575627217928511411L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8923210855891665697L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7281256527476724769L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1697995694276147285L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4120098895571474788L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6699202564139161871L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8075797571458454020L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2613697477548141338L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-800105632194128893L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3237405153952958103L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3472268111428877904L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8492834236030921507L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7261499635478223783L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5534645531132701140L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8286533849724008475L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4315384442880910145L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4965022202119285809L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7062168578900780245L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6050426671462066941L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(3787594777008380246L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6173684406718297750L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5088898207196675736L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8656812763622110687L));
        // Eighth and last group: 55 nodes, insertion indexes 1151..1205, bringing the total to
        // 1206.
        VulcanKeyNode.shifts = VulcanKeyNode.shifts.clone();
        VulcanKeyNode.registry.add(new VulcanKeyNode(4042849776214252381L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-4500782013193956424L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5920090582795645273L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1770453410741456105L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(9073178040947374187L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5086595259881576028L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-476543116777448108L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1365028364968337527L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5198384748036274496L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7977881205334606457L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8229468562595978910L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4178464750391745014L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-490999608671116258L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1617395961468256771L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3325534016387474047L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5536634332022676483L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6730577128145558138L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5969250940981806229L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(35485526785053467L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8269958204314740281L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8083329865186068572L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3453777080145378907L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7830475281034969521L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-515194187488354903L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(8754812188181668275L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(2347052092055164725L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4100234748253719405L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(959767043936382207L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8256530998723940511L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6047546841278603417L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-6884022082814990771L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7151474128782780253L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(300004552243089952L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(983408998216762634L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-3129158806937834319L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2742295525196373871L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4647672570777878412L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7846008286052511640L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-7732367335338804570L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1358103580181623094L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(4087461611587007243L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(7893899958584671561L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(1507105851188289132L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-1649549512899378357L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-459037945594308899L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5151572494619441625L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(5812806625313483745L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5639854724056507525L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8051235221291445190L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(6484859150609708288L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(32443499825180273L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-5450517710526974715L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-8336469262051482956L));
        VulcanKeyNode.registry.add(new VulcanKeyNode(-2218773976293763971L));
        // Final preset node, insertion index 1205; registry.size() is 1206 once it is added, the
        // value the static block then stores in registrySize.
        VulcanKeyNode.registry.add(new VulcanKeyNode(5266185224178881832L));
        // A new array with different entries rather than a clone; it becomes the static table that
        // getOrCreate hashes salts with and that later nodes take, while all 1206 preset nodes
        // keep their earlier arrays.
        VulcanKeyNode.shifts = new int[] { -53, -19, -10, -21, -27, -21, -15, -20, -8, -37, -15, -4, 10, -1, 1, 4, 8, -27, -39, -43, 19, 15, -41, -37, 21, 15, 21, 20, -8, -11, -13, 27, -29, -4, -18, -6, 8, 4, -10, -11, 11, 6, -7, 13, 27, -6, 37, -12, 10, 7, 11, 6, 18, 53, -4, -1, 1, 39, 4, 12, 37, 29, 43, 41 };
    }
}

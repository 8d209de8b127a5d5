package ac.vulcan.anticheat;

/**
 * Range's flow-state holder: not null on the real path.
 */
final class StringFlowState {

    /**
     * Starts as four null entries; set swaps the whole array for every caller at once.
     */
    private static String[] state = new String[4];

    static String[] get() {
        return state;
    }

    static void set(final String[] value) {
        state = value;
    }
}

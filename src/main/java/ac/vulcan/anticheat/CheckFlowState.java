/*
 * Holds one shared static array of checks; get returns whatever set last stored, null before any
 * set.
 */
package ac.vulcan.anticheat;

import me.frep.vulcan.spigot.check.AbstractCheck;

/**
 * CheckRegistry's flow-state holder.
 */
final class CheckFlowState {

    private static AbstractCheck[] state;

    static AbstractCheck[] get() {
        return state;
    }

    static void set(final AbstractCheck[] value) {
        state = value;
    }
}

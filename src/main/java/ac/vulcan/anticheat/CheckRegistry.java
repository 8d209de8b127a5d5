/*
 * Keeps a registry of checks in a mutable map and a list with initial capacity 25. Each is exposed
 * through a read-only view over the same backing collection, so later insertions show through the
 * views.
 */
package ac.vulcan.anticheat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.frep.vulcan.spigot.check.AbstractCheck;

class CheckRegistry {

    final Map checkMap = new HashMap();
    final Map unmodifiableCheckMap;
    final List checkList;
    final List unmodifiableCheckList;
    private static final long key = me.frep.vulcan.spigot.VulcanKeyNode.newChain(-1828759005564133219L, 8320709215990976379L, (Object) null).mixIn(33679079897628L);

    protected CheckRegistry() {
        long flowKey = key ^ 0x21e4ffd7cefdL;
        AbstractCheck[] checks = CheckFlowState.get();
        // The views wrap the live collections: holders see every later insertion but cannot modify
        // through them.
        this.unmodifiableCheckMap = Collections.unmodifiableMap(this.checkMap);
        this.checkList = new ArrayList(25);
        this.unmodifiableCheckList = Collections.unmodifiableList(this.checkList);

        try {
            // When AbstractCheck reports flags, the shared CheckFlowState is replaced with a fresh
            // two-slot array after this registry's collections exist.
            if (AbstractCheck.getFlags() != null) {
                CheckFlowState.set(new AbstractCheck[2]);
            }

        } catch (RuntimeException e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the exception unchanged so callers can write throw rethrow(e).
     */
    private static RuntimeException rethrow(RuntimeException e) {
        return e;
    }
}

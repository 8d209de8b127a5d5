package me.frep.vulcan.spigot;

/**
 * Tells whether any of the exemptions among a call's arguments holds for the player; the arguments may
 * hold keys beside them, in any order. Block types among them exempt when such a block is near the player.
 */
public class ExemptProcessor {
    private final PlayerData data;

    ExemptProcessor(PlayerData data) {
        this.data = data;
    }

    /**
     * The first exemption that holds ends the search. Arguments of any other type are skipped, and
     * with no match the result is false.
     */
    public boolean isExempt(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof ExemptType && ((ExemptType) arg).test(data)) {
                return true;
            }
            if (arg instanceof ExemptType[]) {
                for (ExemptType type : (ExemptType[]) arg) {
                    if (type.test(data)) {
                        return true;
                    }
                }
            }
            // A BlockType array exempts only when such a block is found near the player.
            if (arg instanceof BlockType[] && BlockType.isNear(data, (BlockType[]) arg)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Flags a block placement when the block was placed against its own position and all six
 * neighbouring blocks are air, so it has nothing to rest against. While the static sharedKey is
 * null, handle takes a long and a Packet, goes on only if isBlockPlace is true, and pulls the
 * BlockPlaceEvent out of the packet's handle. It then runs a chain of exclusions: a cancelled
 * event, exemptions, and several kinds of block material. Next it compares the coordinates of the
 * clicked block with the placed block and checks the neighbours for air, calling fail with
 * alertPrefix plus the material when the chain ends with a non-zero result. Longs derived from the
 * incoming key are passed to isBlockPlace, isExempt, isClimbable and fail.
 */
package me.frep.vulcan.spigot.check.impl.player.airplace;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Air Place", type = 'A', complexType = "Invalid", description = "Invalid block placement.")
public class AirPlaceA extends AbstractCheck {

    /**
     * Static, so all instances share it. handle reads it once per call and runs its placement
     * steps only while it is null.
     */
    private static String sharedKey;

    /**
     * Assigned once in the static initializer. It is put in front of the material name in the fail
     * message.
     */
    private static final String alertPrefix;

    public AirPlaceA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {

        final long key = (Long)args[0];
        final Packet packet = (Packet)args[1];
        // Each derived value is key XORed with a fixed constant and goes to exactly one callee:
        // failKey to fail, exemptKey to isExempt, materialKey to isClimbable and placeKey to
        // isBlockPlace.
        final long failKey = key ^ 0x35706b63828cL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long materialKey = key ^ 0x5c402d35b81fL;
        final long placeKey = key ^ 0x35ca5d7e5ce8L;
        final String sharedKey = getSharedKey();
        Object source = packet;
        try {
            if (sharedKey == null) {
                if (!packet.isBlockPlace(new Object[] { placeKey })) {
                    return;
                }
                // Swaps the packet for the Bukkit event it wraps, which the cast below needs.
                source = packet.getHandle(new Object[0]).getEvent(new Object[0]);
            }
        }
        catch (RuntimeException ex) {
            throw rethrow(ex);
        }
        final BlockPlaceEvent blockPlaceEvent = (BlockPlaceEvent)source;
        // Computed before the chain so it can stand in as the second exclusion. Spectators,
        // creative players and places flagged as cancelled count as exempt.
        final int exempt = this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.SPECTATOR, ExemptType.CANCELLED_PLACE, ExemptType.CREATIVE } }) ? 1 : 0;

        // Each step returns as soon as the previous one already holds.
        int result;
        try {
            result = blockPlaceEvent.isCancelled() ? 1 : 0;
            if (key > 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                // Up to the X comparison, a non-zero result means the placement is excluded. For
                // example, placing a liquid sets result to 1 at the isLiquid step, and the next
                // step returns.
                result = exempt;
            }
            if (key >= 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                result = BlockUtil.isLiquid(blockPlaceEvent.getBlock().getType()) ? 1 : 0;
            }
            if (key >= 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                result = BlockUtil.isScaffolding(new Object[] { blockPlaceEvent.getBlock().getType() }) ? 1 : 0;
            }
            if (key >= 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                result = BlockUtil.isLilyPad(new Object[] { blockPlaceEvent.getBlock().getType() }) ? 1 : 0;
            }
            if (key > 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                // Only isClimbable takes a key along with the material.
                result = BlockUtil.isClimbable(new Object[] { materialKey, blockPlaceEvent.getBlock().getType() }) ? 1 : 0;
            }
            if (key > 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                result = BlockUtil.isReplaceable(new Object[] { blockPlaceEvent.getBlock().getType() }) ? 1 : 0;
            }
            if (key >= 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                result = BlockUtil.isWaterloggable(new Object[] { blockPlaceEvent.getBlock().getType() }) ? 1 : 0;
            }
            if (key > 0L && sharedKey == null) {
                if (result != 0) {
                    return;
                }
                result = BlockUtil.isAttachable(new Object[] { blockPlaceEvent.getBlock().getType() }) ? 1 : 0;
            }
            if (sharedKey == null) {
                if (result != 0) {
                    return;
                }
                // From here, result holds a coordinate of the clicked block instead of a flag. If
                // the clicked X is 10 and the placed X is 10, the check goes on; if the placed X
                // is 9, it returns.
                result = blockPlaceEvent.getBlockAgainst().getX();
            }

            // The clicked block must be the placed block itself.
            int blockCoord = blockPlaceEvent.getBlock().getX();
            if (key >= 0L) {
                if (sharedKey == null) {
                    if (result != blockCoord) {
                        return;
                    }
                    result = blockPlaceEvent.getBlockAgainst().getY();
                    blockCoord = blockPlaceEvent.getBlock().getY();
                    if (result != blockCoord) {
                        return;
                    }
                    result = blockPlaceEvent.getBlockAgainst().getZ();
                    blockCoord = blockPlaceEvent.getBlock().getZ();
                }
                if (result != blockCoord) {
                    return;
                }
                // Once X, Y and Z all match, result becomes 1 when the block above is air. From
                // now on a non-zero result means passing, so the following steps return on 0
                // instead.
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(0.0, 1.0, 0.0).getBlock().getType()) ? 1 : 0;
            }
            else if (sharedKey == null) {
                if (result != blockCoord) {
                    return;
                }
                result = blockPlaceEvent.getBlockAgainst().getZ();
            }
            else {
                if (result != blockCoord) {
                    return;
                }
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(0.0, 1.0, 0.0).getBlock().getType()) ? 1 : 0;
            }

            // All neighbouring blocks must be air.
            if (key > 0L && sharedKey == null) {
                if (result == 0) {
                    return;
                }
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(0.0, -1.0, 0.0).getBlock().getType()) ? 1 : 0;
            }
            if (key > 0L && sharedKey == null) {
                if (result == 0) {
                    return;
                }
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(1.0, 0.0, 0.0).getBlock().getType()) ? 1 : 0;
            }
            if (key > 0L && sharedKey == null) {
                if (result == 0) {
                    return;
                }
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(-1.0, 0.0, 0.0).getBlock().getType()) ? 1 : 0;
            }
            if (key >= 0L && sharedKey == null) {
                if (result == 0) {
                    return;
                }
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(0.0, 0.0, 1.0).getBlock().getType()) ? 1 : 0;
            }
            if (sharedKey == null) {
                if (result == 0) {
                    return;
                }
                // The sixth neighbour, at negative Z, decides the final value: result stays 1 only
                // if this block is also air.
                result = BlockUtil.isAir(blockPlaceEvent.getBlock().getLocation().add(0.0, 0.0, -1.0).getBlock().getType()) ? 1 : 0;
            }
        }
        catch (RuntimeException ex) {
            throw rethrow(ex);
        }
        try {
            // A non-zero result here means every neighbour the chain examined was air.
            if (result != 0) {
                // The message is alertPrefix followed by the placed block's material name.
                this.fail(new Object[] { failKey, AirPlaceA.alertPrefix + blockPlaceEvent.getBlock().getType() });
            }
        }
        catch (RuntimeException ex) {
            throw rethrow(ex);
        }
    }
    
    /**
     * Returns the same exception unchanged, so call sites can write throw rethrow(ex) and the
     * original exception propagates.
     */
    private static RuntimeException rethrow(final RuntimeException ex) {
        return ex;
    }
    
    /**
     * Changes the value for every instance at once. Any non-null value stops handle from running
     * its placement steps.
     */
    public static void setSharedKey(final String sharedKey) {
        AirPlaceA.sharedKey = sharedKey;
    }
    
    public static String getSharedKey() {
        return AirPlaceA.sharedKey;
    }
    
    static {
        // Runs during class initialisation, before alertPrefix is built.
        if (getSharedKey() != null) {
            setSharedKey("");
        }
        final char[] chars = "".toCharArray();
        int index = 0;
        // XOR-decodes the prefix; the first character is always processed
        do {
            final int mask;
            // The mask repeats every seven characters, and each character is XORed with 59 ^ mask.
            // For example, index 9 gives 9 % 7 = 2, so the mask is 48.
            switch (index % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 46;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 9;
                    break;
            }
            // The index check keeps the pass that the do-while makes before testing its condition
            // from writing outside chars.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (59 ^ mask));
            index++;
        } while (index < chars.length);
        // Interned and stored in the final field, so every alert reuses one String instance.
        alertPrefix = new String(chars).intern();
    }
}

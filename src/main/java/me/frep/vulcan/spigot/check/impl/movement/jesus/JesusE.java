/*
 * Flags horizontal movement on water that goes over a computed speed limit. For each position
 * packet, handle reads movement state from the player's processors and takes a short path when the
 * incoming key is negative or the shared static flag is false. Otherwise it builds the limit and
 * runs a buffered check. Moves over the limit raise a buffer, and fail and the flagged mark follow
 * only once the buffer exceeds maxBuffer.
 */
package me.frep.vulcan.spigot.check.impl.movement.jesus;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Jesus", type = 'E', complexType = "Speed", description = "Moving too quickly on water.")
public class JesusE extends AbstractCheck {
    /**
     * Shared by every instance and set to true when the class loads. While it is false, the
     * processor-state exemptions are skipped and handle always takes the short path.
     */
    private static boolean initialized;

    static {
        if (isUninitialized()) {
            setInitialized(true);
        }
    }

    public JesusE(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each value is the incoming key XORed with a fixed constant, and each is passed to
        // exactly one of fail, increaseBuffer, isExempt, getBaseSpeed and isPosition.
        final long failKey = key ^ 0x35706b63828cL, bufferKey = key ^ 0x591986148a2dL, exemptKey = key ^ 0x5be4134688a2L, speedKey = key ^ 0x24cc193d454dL, packetKey = key ^ 0x2b6f6a4c2a79L;
        final boolean uninitialized = isUninitialized();
        if (packet.isPosition(new Object[]{packetKey})) {
            final double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            final boolean onWater = data.getPositionProcessor(new Object[0]).isOnWater(new Object[0]);
            // Exempt when any listed ExemptType applies. The flying, vehicle, gliding, riptide,
            // climbable, ghost-block and teleport states only count while the class is
            // initialized.
            final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.LILY_PAD, ExemptType.STAIRS, ExemptType.SLAB, ExemptType.CAMPFIRE, ExemptType.CARPET, ExemptType.END_ROD, ExemptType.FENCE, ExemptType.NOT_MOVING, ExemptType.CANCELLED_PLACE, ExemptType.CHAIN, ExemptType.SNOW, ExemptType.SWIMMING_JESUS, ExemptType.BED, ExemptType.TRAPDOOR, ExemptType.BOAT, ExemptType.FULLY_SUBMERGED, ExemptType.BUBBLE_COLUMN, ExemptType.VELOCITY, ExemptType.DEPTH_STRIDER, ExemptType.DOLPHINS_GRACE, ExemptType.SWIMMING_ON_OLD_VERSION, ExemptType.SPECTATOR, ExemptType.BLOCK_PLACE, ExemptType.NEAR_SOLID, ExemptType.SLOW_FALLING, ExemptType.CHUNK, ExemptType.SCAFFOLDING, ExemptType.SLIME, ExemptType.SKULL}})
                    || !uninitialized && (data.getPositionProcessor(new Object[0]).isFlying(new Object[0])
                    || data.getPositionProcessor(new Object[0]).isInVehicle(new Object[0])
                    || data.getActionProcessor(new Object[0]).isGliding(new Object[0])
                    || data.getPositionProcessor(new Object[0]).isRiptiding(new Object[0])
                    || data.getPositionProcessor(new Object[0]).isOnClimbable(new Object[0])
                    || data.getPositionProcessor(new Object[0]).isOnGhostBlock(new Object[0])
                    || data.getActionProcessor(new Object[0]).isTeleporting(new Object[0]));
            double limit = PlayerUtil.getBaseSpeed(new Object[]{speedKey, data, 0.166F});
            final int waterTicks = data.getPositionProcessor(new Object[0]).getWaterTicks(new Object[0]);

            // Path taken when the key is negative or the class is not initialized
            if (key < 0L || uninitialized) {
                int value = waterTicks;
                if (!uninitialized) {
                    value = waterTicks == 0 ? (onWater ? 1 : 0) : data.getPositionProcessor(new Object[0]).getSwimTicks(new Object[0]);
                }
                if (value <= 0) return;

                if (uninitialized) {
                    fail(new Object[]{failKey, logPrefix + deltaXZ});
                }
                // Reached only with a positive value. fail runs only when uninitialized, and the
                // buffer drops only when, in addition, the key is non-negative.
                data.getActionProcessor(new Object[0]).setFlagged(new Object[]{true});
                if (key >= 0L && uninitialized) {
                    decreaseBuffer(new Object[0]);
                }
                return;
            }

            // For example, waterTicks 5 and, on a newer server, swimTicks 10 give a limit of base
            // speed plus 0.25.
            if (waterTicks < 10) {
                limit += 0.05D;
            }

            if (ServerUtil.isNewerVersion(new Object[0])) {
                if (data.getPositionProcessor(new Object[0]).getSwimTicks(new Object[0]) < 20) {
                    limit += 0.2D;
                }
            }

            // Leaving water or matching an exemption drains the buffer, so earlier over-limit
            // moves fade out.
            if (!onWater || exempt) {
                decreaseBuffer(new Object[0]);
                return;
            }

            if (deltaXZ > limit) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, logPrefix + deltaXZ});
                    data.getActionProcessor(new Object[0]).setFlagged(new Object[]{true});
                }
            }
        }
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isUninitialized() {
        return !isInitialized();
    }

    /**
     * Put in front of deltaXZ to build the message passed to fail.
     */
    private static final String logPrefix = "".intern();
}

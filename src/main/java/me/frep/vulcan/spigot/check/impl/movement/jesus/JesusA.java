/*
 * Flags a player whose position packet puts them on liquid while the client or the server reports
 * them grounded, moving horizontally more than 0.1, with no exemption applying. All readings come
 * from the player's position processor. Each suspicious packet raises a buffer and each other
 * position packet lowers it. The check fails, and marks the player flagged in the action
 * processor, only once the raised buffer exceeds maxBuffer.
 */
package me.frep.vulcan.spigot.check.impl.movement.jesus;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Jesus", type = 'A', complexType = "Ground", description = "Walking on water.")
public class JesusA extends AbstractCheck {

    /**
     * Binds the check to one PlayerData, whose processors every handle call reads.
     */
    public JesusA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // args[0] must be a boxed long and args[1] a Packet, or the casts throw.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        // Each key is the incoming key XORed with its own fixed constant, so the packet, exempt,
        // buffer and fail calls each receive a different value derived from one argument.
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long failKey = key ^ 0x75ce0f382e02L;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;

        // Non-position packets return here, before any buffer change, so they neither raise nor
        // lower it.
        if (!packet.isPosition(new Object[]{packetKey})) {
            return;
        }

        // These four readings are taken once and used only in the final condition.
        final boolean onLiquid = data.getPositionProcessor(new Object[0]).isOnLiquid(new Object[0]);
        final double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        final boolean clientGround = data.getPositionProcessor(new Object[0]).isOnGround(new Object[0]);
        final boolean serverGround = data.getPositionProcessor(new Object[0]).isServerOnGround(new Object[0]);

        // Checking if the player's in a situation that allows standing on or near the liquid.
        final boolean exempt = isExempt(new Object[]{exemptKey,
                new ExemptType[]
                        {ExemptType.LILY_PAD, ExemptType.STAIRS, ExemptType.SLAB, ExemptType.CAMPFIRE,
                                ExemptType.CARPET, ExemptType.END_ROD, ExemptType.FENCE, ExemptType.BOAT,
                                ExemptType.CANCELLED_PLACE, ExemptType.CHAIN, ExemptType.SNOW,
                                ExemptType.SWIMMING_JESUS, ExemptType.BED, ExemptType.TRAPDOOR,
                                ExemptType.BOAT, ExemptType.DEPTH_STRIDER, ExemptType.DOLPHINS_GRACE,
                                ExemptType.SPECTATOR, ExemptType.SCAFFOLDING, ExemptType.SKULL,
                                ExemptType.NEAR_SOLID, ExemptType.NOT_MOVING, ExemptType.BLOCK_PLACE}})
                || data.getPositionProcessor(new Object[0]).isNearKelp(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearSeagrass(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearBubbleColumn(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearBamboo(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearVine(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearFrostedIce(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearSlime(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearIce(new Object[0])
                || data.getPositionProcessor(new Object[0]).getSinceFlyingTicks(new Object[0]) < 20;

        // On the liquid, reported as grounded and moving while nothing explains it.
        if (onLiquid && (clientGround || serverGround) && !exempt && deltaXZ > 0.1) {
            // Fails only when the value returned by increaseBuffer is strictly greater than
            // maxBuffer, so reaching it exactly does not fail.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                fail(new Object[]{failKey});
                this.data.getActionProcessor(new Object[0]).setFlagged(new Object[]{true});
            }
        } else {
            // Every position packet that misses any condition lowers the buffer, including exempt
            // ones such as those within 20 ticks since flying. Unlike increaseBuffer, this call
            // passes no key.
            decreaseBuffer(new Object[0]);
        }
    }
}

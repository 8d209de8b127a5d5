/*
 * Flags a player whose vertical speed departs from a gravity-and-drag prediction after they have
 * been airborne for more ticks than allowed. The static initializer builds the message fragments
 * once. handle then reads position, action and connection data from the player's processors. It
 * applies early returns and exemptions, and the result raises or lowers a buffer inherited from
 * AbstractCheck. Each call that needs a key gets its own value, derived from the incoming key by
 * XOR with a fixed constant.
 */
package me.frep.vulcan.spigot.check.impl.movement.flight;

import java.util.Iterator;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MotionValues;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Flight", type = 'B', complexType = "Prediction [C]", description = "Invalid Y-Axis movement.")
public class FlightB extends AbstractCheck {
    /**
     * Holds five message fragments that fail interleaves with deltaY, offset, airTicks, ping and
     * teleport ticks, in index order 2, 3, 0, 1, 4.
     */
    private static final String[] DEBUG_PARTS;

    // Decodes the packed fragments of the debug message
    static {
        // Sized for five fragments; count always points at the next free slot.
        String[] parts = {"", "", "", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = (char) packedLength;
        int offset = -1;
        int xorKey = 20;
        boolean lastBlock = false;
        while (true) {
            offset++;
            // offset is bumped first, so each slice starts just past the length character read for
            // it.
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters, and each character is XORed with xorKey
                // combined with that mask.
                switch (index % 7) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 21;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 65;
                        break;
                }
                // The bounds check is needed because the do-while body runs once even for an empty
                // slice.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            parts[count++] = new String(chars).intern();
            offset += partLength;
            // The character after a fragment gives the length of the next fragment; once the
            // string is used up, the loop either runs a second pass with key 37 or stops.
            if (offset < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = (char) packedLength;
            offset = -1;
            xorKey = 37;
            lastBlock = true;
        }
        DEBUG_PARTS = parts;
    }

    /**
     * The PlayerData passed in becomes the inherited data field that handle reads every processor
     * from.
     */
    public FlightB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a long key first and a Packet second, or the casts throw.
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long collisionKey = key ^ 0x18cffee52b90L;
        long packetKey = key ^ 0x2b6f6a4c2a79L;

        // Only position packets are checked; each early return here also skips buffer decay.
        if (!packet.isPosition(new Object[] { packetKey })) return;
        if (isBypassing(new Object[0])) return;
        if (isIgnored(new Object[0])) return;
        // A jump boost amplifier above 50 skips the check entirely.
        if (data.getActionProcessor(new Object[0]).getJumpBoostAmplifier(new Object[0]) > 50) return;

        int airTicks = data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        double lastDeltaY = data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]);

        // A deltaY within 0.001 of this exact value is never checked.
        if (Math.abs(deltaY - 0.11760000228882461) <= 0.001) return;

        // Difference between the actual and the predicted vertical motion
        double offset = Math.abs(deltaY - (lastDeltaY - 0.08) * 0.98f);

        // Any deltaY at or below about -0.093 returns here, so only slower falls, hovering and
        // upward motion reach the flag.
        if (deltaY + 0.09800000190734881 <= 0.005) return;

        // Having flown within the last 40 ticks later suppresses a flag, though the buffer still
        // decays.
        boolean recentlyFlying = data.getPositionProcessor(new Object[0]).getSinceFlyingTicks(new Object[0]) < 40;

        ExemptType[] exemptTypes = new ExemptType[] { ExemptType.BOAT, ExemptType.PARTIALLY_STUCK, ExemptType.DEAD, ExemptType.WEB,
                ExemptType.PLACING, ExemptType.WATERLOGGED, ExemptType.SLIME, ExemptType.WORLD_CHANGE, ExemptType.HONEY,
                ExemptType.FISHING_ROD, ExemptType.EMPTIED_BUCKET, ExemptType.SWEET_BERRIES, ExemptType.BUBBLE_COLUMN,
                ExemptType.SCAFFOLDING, ExemptType.NOT_MOVING, ExemptType.SEAGRASS, ExemptType.SIGN, ExemptType.ANVIL,
                ExemptType.END_ROD, ExemptType.SPECTATOR, ExemptType.SHULKER, ExemptType.SHULKER_BOX, ExemptType.FENCE,
                ExemptType.KELP, ExemptType.BLOCK_BREAK, ExemptType.FENCE_GATE, ExemptType.JOINED_CHUNK_LOAD,
                ExemptType.DOLPHINS_GRACE, ExemptType.PLACED_WEB, ExemptType.SEAGRASS, ExemptType.WALL, ExemptType.SEA_PICKLE,
                ExemptType.CHEST, ExemptType.DRIPSTONE, ExemptType.POWDER_SNOW, ExemptType.FULLY_STUCK, ExemptType.BED,
                ExemptType.SLEEPING, ExemptType.CANCELLED_MOVE, ExemptType.SIGN };

        // Short-circuit OR means the remaining proximity lookups are skipped once any exemption is
        // true.
        boolean exempt = isExempt(new Object[] { exemptKey, exemptTypes });
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearLiquid(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearClimbable(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearTrapdoor(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearSnow(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearCarpet(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearLilyPad(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearPiston(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearStairs(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearSlab(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearCake(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearSkull(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearFlowerPot(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearHopper(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearCauldron(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearPortal(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearFarmland(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearBell(new Object[0]);
        exempt = exempt || data.getPositionProcessor(new Object[0]).isNearLantern(new Object[0]);

        double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        boolean collidingHorizontally = data.getPositionProcessor(new Object[0]).isNearWall(new Object[] { collisionKey });

        // Known legitimate vertical motions while pushing against a block
        if (ServerUtil.isNewerVersion(new Object[0]) && deltaXZ < 0.15 && collidingHorizontally) {
            // When moving slowly against a wall on newer servers, a nonzero deltaY within 0.01 of
            // any listed motion ends the check.
            Iterator<Double> iterator = MotionValues.knownMotions.iterator();
            while (iterator.hasNext()) {
                double motion = iterator.next();
                if (Math.abs(deltaY) > 0.0 && Math.abs(deltaY - motion) < 0.01) return;
            }
        }

        int ticksExisted = data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]);
        // Both the player's ticks existed and the air ticks must be under 20 to count as a fresh
        // spawn.
        boolean recentTicks = ticksExisted < 20 && airTicks < 20;

        // Example: an amplifier of 2, with jump boost also seen within the last 15 ticks, gives 7
        // + 2 + 7 = 16 allowed air ticks.
        int maxAirTicks = 7;
        if (data.getActionProcessor(new Object[0]).hasJumpBoost(new Object[0])) {
            maxAirTicks += data.getActionProcessor(new Object[0]).getJumpBoostAmplifier(new Object[0]);
        }
        if (data.getActionProcessor(new Object[0]).getSinceJumpBoostTicks(new Object[0]) < 15) {
            maxAirTicks += 7;
        }

        // Example: with lastDeltaY 0.42 the prediction is (0.42 - 0.08) * 0.98 ≈ 0.3332, so a
        // deltaY of 0.42 gives an offset of about 0.087, well above the threshold.
        boolean invalid = airTicks > maxAirTicks && offset > 1e-08;

        // Teleport ticks and ping only feed the debug message and do not affect the decision.
        int teleportTicks = data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
        long ping = data.getConnectionProcessor(new Object[0]).getPing(new Object[0]);

        if (invalid && !exempt && !recentTicks && !recentlyFlying) {
            // Each invalid move raises the buffer, and fail runs only after it exceeds maxBuffer;
            // the return keeps an invalid move from also decaying it.
            if (this.increaseBuffer(new Object[] { bufferKey }) > maxBuffer) {
                this.fail(new Object[] { failKey, DEBUG_PARTS[2] + deltaY + DEBUG_PARTS[3] + offset + DEBUG_PARTS[0] + airTicks
                        + DEBUG_PARTS[1] + ping + DEBUG_PARTS[4] + teleportTicks });
            }
            return;
        }

        // Reached for every move that passed the early returns but was not flagged, including
        // invalid moves that were exempt or recent.
        this.decayBuffer(new Object[0]);
    }
}

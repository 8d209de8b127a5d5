/*
 * Flags horizontal movement that, while airborne, is faster than air friction allows given the
 * previous tick's speed. handle takes a numeric key and a packet, derives per-call keys from the
 * key by XOR, and acts only on position packets that pass the bypass, ignore and player-age gates.
 * It compares the current horizontal delta with the previous delta scaled by 0.91 plus 0.026,
 * skipping environments and recent events that change movement. Violations grow a buffer held by
 * AbstractCheck and fail only past maxBuffer, while clean ticks shrink it.
 */
package me.frep.vulcan.spigot.check.impl.movement.speed;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Speed", type = 'A', complexType = "Friction", description = "Invalid friction.")
public class SpeedA extends AbstractCheck {

    /**
     * Three message fragments, filled once by the static block and interleaved with the measured
     * values in the failure message.
     */
    private static final String[] messages;

    // decodes the fragments of the violation message
    static {
        String[] buffer = {"", "", ""};

        int index = 0;
        String input = "";
        final int inputLength = input.length();
        int chunkLength = inputLength;
        int offset = -1;
        while (true) {
            offset++;
            String decoded = input.substring(offset, offset + chunkLength);
            char[] chars = decoded.toCharArray();
            int charLength = chars.length;

            int i = 0;
            do {
                // Each character is XORed with 51 and a mask chosen by its position modulo 7, so
                // the mask pattern repeats every seven characters.
                if (i < charLength) chars[i] ^= 51 ^ switch (i % 7) {
                    case 0, 1 -> '.';
                    case 2 -> 'K';
                    case 3 -> 'A';
                    case 4 -> ';';
                    case 5 -> '8';
                    default -> 22;
                };
                i++;
            } while (i < charLength);

            String value = new String(chars);
            buffer[index++] = value.intern();
            offset += chunkLength;

            if (inputLength <= offset) break;
            // The character just after a chunk gives the next chunk's length, and the loop ends
            // once the offset reaches the end of the input.
            chunkLength = input.charAt(offset);
        }

        messages = buffer;
    }

    public SpeedA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL, bufferKey = key ^ 0x591986148a2dL, exemptKey = key ^ 0x5be4134688a2L, packetKey = key ^ 0x2b6f6a4c2a79L;

        // Any non-null state returned by SpeedD stops this check for the tick.
        int[] flowState = SpeedD.flowState();
        if (!packet.isPosition(new Object[]{packetKey}) || flowState != null) return;
        if (this.isBypassing(new Object[0])) return;
        // A non-negative key returns when the player is ignored or the key is zero, and a negative
        // key skips this gate.
        if (key >= 0 && (this.isIgnored(new Object[0]) || key == 0)) return;
        if (this.data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 3) return;

        double deltaXZ = this.data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        // distance between the current speed and the previous speed after air friction
        double difference = deltaXZ - (this.data.getPositionProcessor(new Object[0]).getLastDeltaXZ(new Object[0]) * 0.91f + 0.026);
        int airTicks = this.data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        boolean recentFriction = this.data.getPositionProcessor(new Object[0]).getSinceFrictionTicks(new Object[0]) < 15;
        boolean recentVelocity = this.data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 3;

        boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{
                ExemptType.ILLEGAL_BLOCK, ExemptType.FULLY_STUCK, ExemptType.DOLPHINS_GRACE, ExemptType.WEB, ExemptType.SLEEPING, ExemptType.DEPTH_STRIDER, ExemptType.VOID, ExemptType.WORLD_CHANGE, ExemptType.CHUNK, ExemptType.JOINED, ExemptType.ELYTRA,
                ExemptType.ENTITY_COLLISION, ExemptType.ANVIL, ExemptType.TRAPDOOR, ExemptType.SPECTATOR, ExemptType.PARTIALLY_STUCK, ExemptType.FENCE_GATE, ExemptType.FROZEN, ExemptType.CHORUS_FRUIT, ExemptType.BLOCK_BREAK, ExemptType.CANCELLED_MOVE
        }})
                || this.data.getPositionProcessor(new Object[0]).isNearSlime(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearIce(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearStairs(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearSlab(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearBed(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearLiquid(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearClimbable(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearPiston(new Object[0]);

        boolean recentTeleport = this.data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 10;

        boolean violated;
        if (key > 0) {
            // Only a positive key is checked against friction, and only after more than two air
            // ticks at a delta above 0.25 with no recent velocity, teleport, friction change or
            // exempt surroundings.
            if (airTicks <= 2 || recentVelocity || exempt || recentFriction || !(deltaXZ > 0.25) || recentTeleport) return;
            violated = difference > 1.0E-5;
        } else {
            // Only a negative key reaches this branch, because a zero key returned earlier, and it
            // counts any airborne tick as a violation.
            violated = airTicks > 0;
        }

        if (!violated) {
            this.decreaseBuffer(new Object[0]);
            return;
        }

        // A non-negative key needs the incremented buffer to exceed maxBuffer before failing,
        // while a negative key fails at once.
        if (key >= 0 && !(this.increaseBuffer(new Object[]{bufferKey}) > this.maxBuffer)) return;
        this.fail(new Object[]{failKey, messages[0] + difference + messages[1] + airTicks + messages[2] + deltaXZ});
    }
}

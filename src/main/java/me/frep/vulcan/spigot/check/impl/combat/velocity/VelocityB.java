/*
 * Flags players who absorb horizontal knockback by comparing how far they move horizontally with
 * the horizontal size of the velocity they were just given. It runs on flying packets exactly one
 * tick after velocity, once the player has existed 20 ticks and is clear of walls, climbables and
 * blocks. A ratio below 0.21 raises an inherited buffer, and the check fails only when that buffer
 * exceeds maxBuffer; larger ratios and exempt states decay it. Fail messages join the three
 * fragments filled in by the static initializer.
 */
package me.frep.vulcan.spigot.check.impl.combat.velocity;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.Velocity;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Velocity", type = 'B', complexType = "Horizontal", description = "Horizontal velocity modifications.")
public class VelocityB extends AbstractCheck {

    /**
     * Filled once by the static block; in the fail text index 0 goes before the percentage, 2
     * before deltaXZ and 1 before velocityXZ.
     */
    private static final String[] strings;

    // Decodes the packed message fragments chunk by chunk.
    static {
        String[] decoded = {"", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = (char) packedLength;
        int offset = -1;
        while (true) {
            offset++;
            // Each chunk runs from offset for chunkLength characters; the character just past a
            // chunk gives the next chunk's length.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            // a chunk of at most one character is decoded before the length check
            boolean decodeNext = chars.length <= 1;
            while (true) {
                if (decodeNext) {
                    int mask;
                    // The mask cycles with period 7 over the character position, and each
                    // character is XORed with 78 ^ mask.
                    switch (position % 7) {
                        case 0:
                            mask = 122;
                            break;
                        case 1:
                            mask = 98;
                            break;
                        case 2:
                            mask = 92;
                            break;
                        case 3:
                            mask = 67;
                            break;
                        case 4:
                            mask = 76;
                            break;
                        case 5:
                            mask = 58;
                            break;
                        default:
                            mask = 91;
                            break;
                    }
                    if (position < chars.length) chars[position] = (char) (chars[position] ^ (78 ^ mask));
                    position++;
                }
                if (chars.length <= position) {
                    break;
                }
                decodeNext = true;
            }
            // count fills decoded in chunk order, so chunks beyond the array's three slots would
            // overflow it.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // The array is published only after the offset has moved past the packed data.
            strings = decoded;
            break;
        }
    }

    public VelocityB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args[0] carries a key and args[1] the packet; each derived key below XORs it with its
        // own constant before passing it to one callee.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL, bufferKey = key ^ 0x591986148a2dL, exemptKey = key ^ 0x5be4134688a2L, packetKey = key ^ 0x70c05c39a637L;
        // flow marker; whether it is set and the key's sign select the branches taken below
        final String marker = VelocityD.getFlowToken();
        // When the marker is set, only flying packets proceed.
        boolean skip = packet.isFlying(new Object[]{packetKey});
        if (marker != null) {
            if (!skip)
                return;
            // Players who have existed for fewer than 20 ticks are never checked.
            skip = data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 20;
            if (skip)
                return;
            if (key >= 0 && data.getPositionProcessor(new Object[0]).isNearWall(new Object[0]))
                return;
            skip = data.getPositionProcessor(new Object[0]).isNearClimbable(new Object[0]);
        }
        final boolean insideBlock = data.getPositionProcessor(new Object[0]).isInsideBlock(new Object[0]);
        int velocityTicks;
        if (marker != null) {
            if (key >= 0 && (skip || insideBlock && key > 0))
                return;
            // The comparison below runs only when this count is exactly 1, the first tick after
            // velocity.
            velocityTicks = data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]);
        } else {
            velocityTicks = skip ? 1 : 0;
        }
        if (velocityTicks == 1) {
            final Velocity velocity = data.getVelocityProcessor(new Object[0]).getVelocity(new Object[0]);
            if (velocity == null)
                return;
            double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            // Only the X and Z components count, so vertical knockback plays no part.
            double velocityXZ = MathUtil.magnitude(new Object[]{velocity.getVector(new Object[0]).getX(), velocity.getVector(new Object[0]).getZ()});
            double ratio;
            if (key <= 0) {
                ratio = velocityXZ;
            } else if (marker == null) {
                ratio = velocityXZ / 0.01;
            } else {
                // Tiny velocities are ignored, which also keeps the division below from blowing
                // up.
                if (velocityXZ < 0.01)
                    return;
                // For example, a deltaXZ of 0.08 against a velocityXZ of 0.4 gives 0.2, below the
                // 0.21 limit.
                ratio = deltaXZ / velocityXZ;
            }
            final ExemptType[] exemptions = new ExemptType[]{ExemptType.COLLIDING_VERTICALLY, ExemptType.LIQUID,
                    ExemptType.FROZEN, ExemptType.CHUNK, ExemptType.FALL_DAMAGE, ExemptType.ENDER_PEARL, ExemptType.WEB, ExemptType.VOID,
                    ExemptType.SLOW_FALLING, ExemptType.PLACED_WEB, ExemptType.ENDER_PEARL, ExemptType.TRAPDOOR, ExemptType.SOUL_SAND, ExemptType.SLIME,
                    ExemptType.COMBO_MODE, ExemptType.FLIGHT, ExemptType.ATTRIBUTE_MODIFIER, ExemptType.NETHERITE_ARMOR, ExemptType.FULLY_STUCK,
                    ExemptType.BUKKIT_VELOCITY, ExemptType.PARTIALLY_STUCK, ExemptType.VEHICLE, ExemptType.MYTHIC_MOB, ExemptType.ELYTRA,
                    ExemptType.SWEET_BERRIES};
            final boolean exempt = this.isExempt(new Object[]{exemptKey, exemptions});
            if (marker != null) {
                if (key >= 0) {
                    // Taking at least 21 percent of the knockback, or being in any exempt state,
                    // decays the buffer instead.
                    if (!(ratio < 0.21) || exempt) {
                        this.decayBuffer(new Object[0]);
                        return;
                    }
                    final double buffer = this.increaseBuffer(new Object[]{bufferKey});
                    // maxBuffer is inherited, so one low tick fails only if the buffer already
                    // sits near the limit.
                    if (!(buffer > maxBuffer))
                        return;
                    // The ratio is reported as a percentage, so 0.2 appears as 20.0.
                    final String info = strings[0] + ratio * 100.0 + strings[2] + deltaXZ + strings[1] + velocityXZ;
                    this.fail(new Object[]{failKey, info});
                } else {
                    if (ratio != 0.21) {
                        this.decayBuffer(new Object[0]);
                        return;
                    }
                    this.fail(new Object[]{failKey, marker});
                }
                return;
            }
            // Without a marker, the check fails only when the ratio is above 0.21.
            if (ratio <= 0.21)
                return;
            final String info = strings[0] + ratio * 100.0 + strings[2] + deltaXZ + strings[1] + velocityXZ;
            this.fail(new Object[]{failKey, info});
            if (key > 0) {
                this.decayBuffer(new Object[0]);
            }
        }
    }
}

/*
 * Flags rotations that are not built from one constant step size. Each call checks the packet, or
 * the hit ticks when the flow state is present, and works only on the current and previous yaw and
 * pitch deltas. It takes a common divisor of each pair with MathUtil.getGcd and turns each delta
 * into a count of that divisor. It then takes the remainder of the current count over the previous
 * one. Suspicious rotations raise a buffer and fail once it passes maxBuffer, and all other
 * rotations lower it.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'K', complexType = "Linear", experimental = false, description = "Not constant rotations.")
public class AimK extends AbstractCheck {
    /**
     * Text fragments for the failure details: index 1 goes before the yaw delta and index 0 before
     * the pitch delta.
     */
    private static final String[] strings;

    public AimK(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each per-call key comes from the caller's key XORed with a fixed constant. The same
        // caller key therefore always yields the same derived keys.
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long gcdKey = key ^ 0x9734e847d7cL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x6a17233b9a25L;
        final int packetKeyHigh = (int) (packetKey >>> 32);
        final int packetKeyMiddle = (int) (packetKey << 32 >>> 48);
        final int packetKeyLow = (int) (packetKey << 48 >>> 48);
        final String[] flags = AimY.getFlowState();

        int state = packet.isRotation(new Object[]{packetKeyHigh, packetKeyMiddle, (int) (short) packetKeyLow}) ? 1 : 0;
        if (flags == null) {
            if (state == 0) {
                return;
            }
            state = this.hitTicks(new Object[0]);
        }
        if (state >= 3) {
            return;
        }

        final float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        final float deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        final float lastDeltaYaw = data.getRotationProcessor(new Object[0]).getLastDeltaYaw(new Object[0]);
        final float lastDeltaPitch = data.getRotationProcessor(new Object[0]).getLastDeltaPitch(new Object[0]);
        // Deltas are scaled by EXPANDER and truncated to long so an integer GCD can be taken.
        // Dividing by EXPANDER again gives the divisor in degrees.
        final double yawGcd = MathUtil.getGcd(new Object[]{(long) (deltaYaw * MathUtil.EXPANDER), (long) (lastDeltaYaw * MathUtil.EXPANDER), gcdKey});
        final double pitchGcd = MathUtil.getGcd(new Object[]{(long) (deltaPitch * MathUtil.EXPANDER), (long) (lastDeltaPitch * MathUtil.EXPANDER), gcdKey});
        final double yawDivisor = yawGcd / MathUtil.EXPANDER;
        final double pitchDivisor = pitchGcd / MathUtil.EXPANDER;
        // A zero divisor gives infinite or NaN step counts. The remainder is then NaN, which fails
        // the > 60 test, so such a rotation never counts as invalid.
        final double yawSteps = deltaYaw / yawDivisor;
        final double pitchSteps = deltaPitch / pitchDivisor;
        final double lastYawSteps = lastDeltaYaw / yawDivisor;
        final double lastPitchSteps = lastDeltaPitch / pitchDivisor;

        // Both rotation deltas have to lie between 0.1 and 20
        int comparison = deltaYaw > 0.1F ? 1 : deltaYaw == 0.1F ? 0 : -1;
        if (key >= 0L && flags == null) {
            if (comparison <= 0) {
                return;
            }
            comparison = deltaPitch > 0.1F ? 1 : deltaPitch == 0.1F ? 0 : -1;
        }
        if (key > 0L && flags == null) {
            if (comparison <= 0) {
                return;
            }
            comparison = deltaYaw < 20.0F ? -1 : deltaYaw == 20.0F ? 0 : 1;
        }
        if (flags == null) {
            if (comparison >= 0) {
                return;
            }
            comparison = deltaPitch < 20.0F ? -1 : deltaPitch == 20.0F ? 0 : 1;
        }
        if (comparison >= 0) {
            return;
        }

        // For example, yawSteps 130.4 over lastYawSteps 70 leaves 60.4. Its fraction is abs(60 -
        // 60.4) = 0.4, so yaw is invalid because 60.4 > 60 and 0.4 > 0.1.
        final double yawModulo = yawSteps % lastYawSteps;
        final double pitchModulo = pitchSteps % lastPitchSteps;
        final double yawFraction = Math.abs(Math.floor(yawModulo) - yawModulo);
        final double pitchFraction = Math.abs(Math.floor(pitchModulo) - pitchModulo);

        // An axis is invalid only when its remainder is above 60 and also has a fractional part
        // above 0.1. The second test runs only after the first one passes.
        int yawInvalid = yawModulo > 60.0 ? 1 : yawModulo == 60.0 ? 0 : -1;
        if (key >= 0L && flags == null && yawInvalid > 0) {
            yawInvalid = yawFraction > 0.1 ? 1 : yawFraction == 0.1 ? 0 : -1;
        }
        if (flags == null) {
            yawInvalid = yawInvalid > 0 ? 1 : 0;
        }

        int pitchInvalid = pitchModulo > 60.0 ? 1 : pitchModulo == 60.0 ? 0 : -1;
        if (key >= 0L && flags == null && pitchInvalid > 0) {
            pitchInvalid = pitchFraction > 0.1 ? 1 : pitchFraction == 0.1 ? 0 : -1;
        }
        if (flags == null) {
            pitchInvalid = pitchInvalid > 0 ? 1 : 0;
        }

        final double sensitivity = data.getRotationProcessor(new Object[0]).getSensitivity(new Object[0]);
        int sensitivityValid = sensitivity < 100.0 ? -1 : sensitivity == 100.0 ? 0 : 1;
        if (key > 0L && flags == null) {
            if (sensitivityValid < 0) {
                sensitivityValid = sensitivity > -1.0 ? 1 : sensitivity == -1.0 ? 0 : -1;
            } else {
                sensitivityValid = 0;
            }
        }
        if (flags == null) {
            sensitivityValid = sensitivityValid > 0 ? 1 : 0;
        }

        // The derived exempt key is passed along with the single CINEMATIC type. The result is 1
        // when exempt.
        final int cinematic = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.CINEMATIC}}) ? 1 : 0;

        // Breaking out of this block runs decreaseBuffer, while every return inside it skips the
        // decrease.
        decay:
        {
            int result = yawInvalid;
            if (key >= 0L && flags == null) {
                if (result == 0) {
                    break decay;
                }
                result = pitchInvalid;
            }
            if (key > 0L && flags == null) {
                if (result == 0) {
                    break decay;
                }
                // The chain continues only while yaw and pitch are both invalid. After that, a
                // cinematic exemption breaks out to the decay.
                result = cinematic;
            }
            if (key > 0L && flags == null) {
                if (result != 0) {
                    break decay;
                }
                // A sensitivity in the -1 to 100 range also breaks out to the decay. So the buffer
                // rises only for a sensitivity at or beyond those bounds.
                result = sensitivityValid;
            }
            if (flags == null) {
                if (result != 0) {
                    break decay;
                }
                if (key <= 0L) {
                    this.fail(flags);
                    return;
                }
                final double buffer = this.increaseBuffer(new Object[]{bufferKey});
                // The failure needs the buffer strictly above maxBuffer. A buffer equal to it
                // returns without failing or decaying.
                result = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
            }
            if (result <= 0) {
                return;
            }
            // The details join the yaw and pitch deltas that triggered the failure.
            final String details = strings[1] + deltaYaw + strings[0] + deltaPitch;
            this.fail(new Object[]{failKey, details});
            if (key > 0L && flags != null) {
                break decay;
            }
            return;
        }
        this.decreaseBuffer(new Object[0]);
    }

    /**
     * Returns its argument unchanged.
     */
    private static RuntimeException unwrap(final RuntimeException ex) {
        return ex;
    }

    // Decodes the text fragments used in the failure details
    static {
        final String[] decoded = {"", ""};
        int index = 0;
        final String encoded = "";
        final int encodedLength = encoded.length();
        char segmentLength = (char) encodedLength;
        int position = -1;
        while (true) {
            position++;
            // The first segment spans the full encoded length. Each later segment's length is read
            // from the encoded character just after the previous segment.
            final char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 62;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 11;
                        break;
                    case 5:
                        mask = 67;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                // Each character is XORed with 100 combined with a mask that cycles through seven
                // values by character position.
                if (charIndex < chars.length) chars[charIndex] = (char) (chars[charIndex] ^ (100 ^ mask));
                charIndex++;
            } while (charIndex < chars.length);
            decoded[index++] = new String(chars).intern();
            if ((position += segmentLength) < encodedLength) {
                segmentLength = encoded.charAt(position);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}

/*
 * Flags a yaw change that MathUtil.isSuspicious rejects, checked on rotation packets while
 * hitTicks is below 3. With a positive key, a suspicious yaw counts only if pitch also moved by
 * more than 0.125, and vehicle riders are exempt on the non-negative key path. Suspicious
 * rotations raise a buffer that reports once it passes maxBuffer, while clean or exempt ones decay
 * it. The report text comes from MESSAGES, which the static initializer fills.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'E', complexType = "Ratio", experimental = false, description = "Invalid yaw change.")
public class AimE extends AbstractCheck {
    private static final String[] MESSAGES;

    public AimE(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        final long mathKey = key ^ 0x361E500056BAL;
        final long failKey = key ^ 0x35706B63828CL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long exemptKey = key ^ 0x5BE4134688A2L;
        final long packetKey = key ^ 0x6A17233B9A25L;
        // As in the other aim checks, the packet key is split into its top 32 bits, bits 31 to 16,
        // and bits 15 to 0, and the low part is sign-extended through the short cast.
        final int packetKeyHigh = (int) (packetKey >>> 32);
        final int packetKeyMiddle = (int) (packetKey << 32 >>> 48);
        final int packetKeyLow = (int) (packetKey << 48 >>> 48);
        final String[] flowState = AimY.getFlowState();
        final boolean rotation = packet.isRotation(new Object[] { packetKeyHigh, packetKeyMiddle, (int) (short) packetKeyLow });
        if (flowState == null) {
            if (!rotation) {
                return;
            }
            // A hitTicks value of 3 or more ends the check, so only rotations close to the last
            // hit are judged.
            if (this.hitTicks(new Object[0]) >= 3) {
                return;
            }
        }
        final float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        final float deltaPitch = this.data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        // isSuspicious looks only at the yaw delta, and the pitch condition is applied on top of
        // its answer.
        boolean invalid = MathUtil.isSuspicious(new Object[] { mathKey, deltaYaw });
        if (key > 0L && flowState == null && invalid) {
            // A yaw flag with a pitch change of 0.125 or less is dropped. For example, deltaPitch
            // 0.1 clears it and 0.2 keeps it.
            invalid = deltaPitch > 0.125F;
        }
        // The vehicle exemption is queried on every packet, but only the non-negative key branch
        // reads it.
        final boolean exempt = this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.VEHICLE } });
        if (flowState == null) {
            if (key >= 0L) {
                if (!invalid || exempt) {
                    this.decayBuffer(new Object[0]);
                    return;
                }
                // The report waits until the raised buffer strictly exceeds maxBuffer.
                if (!(this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer)) {
                    return;
                }
            } else {
                // With a negative key the test is inverted: a suspicious yaw decays the buffer and
                // any other yaw goes straight to fail.
                if (invalid) {
                    this.decayBuffer(new Object[0]);
                    return;
                }
                // flowState is null here and is passed on as the argument array
                this.fail(flowState);
                return;
            }
        } else if (!invalid) {
            return;
        }
        // The report places the yaw and pitch deltas after two message fragments.
        final String info = MESSAGES[1] + deltaYaw + MESSAGES[0] + deltaPitch;
        this.fail(new Object[] { failKey, info });
        // After a report under a flow state with a non-negative key, the buffer is decayed.
        if (key >= 0L && flowState != null) {
            this.decayBuffer(new Object[0]);
        }
    }

    // Decodes the fragments of the failure message.
    static {
        // Each chunk of the encoded text is XORed with one of seven cycling masks combined with a
        // fixed constant, and later chunk lengths are read from the text itself. The interned
        // results fill MESSAGES in order.
        final String[] strings = {"", ""};
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = (char) length;
        int position = -1;
        while (true) {
            ++position;
            final char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 62;
                        break;
                    case 1:
                        mask = 91;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    case 4:
                        mask = 37;
                        break;
                    case 5:
                        mask = 95;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                if (i < chars.length) chars[i] = (char) (chars[i] ^ (102 ^ mask));
                i++;
            } while (i < chars.length);
            strings[index++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = encoded.charAt(position);
            }
            else {
                MESSAGES = strings;
                break;
            }
        }
    }
}

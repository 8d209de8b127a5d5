/*
 * Flags rotations soon after a hit whose yaw change divides exactly by 0.25 or 0.1. handle reads a
 * long key and a Packet from args and XORs the key with fixed constants to get the values passed
 * to isRotation, increaseBuffer and fail. With a null flow state, a rotation within three hit
 * ticks is tested against the rotation processor's deltaYaw. A match raises the buffer and a miss
 * lowers it. fail runs only once the buffer is above maxBuffer.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'B', complexType = "Modulo", description = "Invalid yaw change.")
public class AimB extends AbstractCheck {

    /**
     * Text placed before the yaw value in the message handed to fail.
     */
    private static final String logPrefix;

    static {
        // XOR-decodes the prefix in place
        final char[] charArray = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 30;
                    break;
                }
                case 1: {
                    mask = 119;
                    break;
                }
                case 2: {
                    mask = 11;
                    break;
                }
                case 3: {
                    mask = 94;
                    break;
                }
                case 4: {
                    mask = 103;
                    break;
                }
                case 5: {
                    mask = 41;
                    break;
                }
                default: {
                    mask = 20;
                    break;
                }
            }
            // The mask is picked by index mod 7 and XORed with 24. The bounds test matters because
            // the do-while runs its body once even for an empty array.
            if (index < charArray.length) charArray[index] = (char)(charArray[index] ^ (24 ^ mask));
            index++;
        } while (index < charArray.length);
        logPrefix = new String(charArray).intern();
    }

    public AimB(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        // Each derived key is args[0] XORed with its own constant, so one long from the caller
        // yields a separate value for each helper call.
        final long failKey = 0x35706B63828CL ^ key;
        final long bufferKey = 0x591986148A2DL ^ key;
        final long packetKey = 0x6A17233B9A25L ^ key;
        // packetKey is split into its high 32 bits, middle 16 bits and low 16 bits. The low part
        // is narrowed to a signed short before it is passed.
        final int packetKeyHigh = (int)(packetKey >>> 32);
        final int packetKeyMiddle = (int)(packetKey << 32 >>> 48);
        final int packetKeyLow = (int)(packetKey << 48 >>> 48);
        final String[] flags = AimY.getFlowState();

        // ticks starts as 1 for a rotation packet and 0 otherwise. On the null flow-state path a
        // non-rotation returns, and a rotation has ticks replaced by hitTicks.
        int ticks = packet.isRotation(new Object[] { packetKeyHigh, packetKeyMiddle, (int)(short)packetKeyLow }) ? 1 : 0;
        if (flags == null) {
            if (ticks == 0) {
                return;
            }
            ticks = this.hitTicks(new Object[0]);
        }
        // only checks rotations shortly after an attack
        if (ticks >= 3) {
            return;
        }

        final float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        // This holds the sign of deltaYaw as 1, 0 or -1 and is kept as the result only when the
        // flow state is non-null.
        int invalid = (deltaYaw > 0.0f) ? 1 : ((deltaYaw == 0.0f) ? 0 : -1);
        if (flags == null) {
            if (key > 0L) {
                if (deltaYaw > 0.0f) {
                    // deltaYaw is widened to double for the remainders, so a yaw of 0.5 gives 0.5
                    // % 0.25 == 0.0 and counts as invalid.
                    invalid = (deltaYaw % 0.25 == 0.0 || deltaYaw % 0.1 == 0.0) ? 1 : 0;
                }
                else {
                    invalid = 0;
                }
            }
            else {
                // With a non-positive key, a zero yaw change or an exact multiple of 0.1 counts as
                // invalid.
                invalid = (invalid == 0 || deltaYaw % 0.1 == 0.0) ? 1 : 0;
            }
        }

        int result = invalid;
        if (flags == null) {
            if (result == 0) {
                this.decreaseBuffer(new Object[0]);
                return;
            }
            if (key < 0L) {
                this.fail(flags);
                return;
            }
            // A buffer equal to maxBuffer maps to 0 and is not enough to fail. For example, with
            // maxBuffer 3 a buffer of 3 returns, while 4 gives 1 and fails.
            final double buffer = this.increaseBuffer(new Object[] { bufferKey });
            result = ((buffer > maxBuffer) ? 1 : (buffer == maxBuffer) ? 0 : -1);
        }
        if (result <= 0) {
            return;
        }
        this.fail(new Object[] { failKey, AimB.logPrefix + deltaYaw });
        // Lowers the buffer after a failure, but only when the flow state is non-null and the key
        // is positive.
        if (key > 0L && flags != null) {
            this.decreaseBuffer(new Object[0]);
        }
    }
}

/*
 * Flags rotations made within three ticks of an attack when the yaw change is above 1.25 and
 * exactly equals the previous one. The long key from args is XORed with fixed constants to get the
 * values passed to isRotation, hasRecentlyAttacked, increaseBuffer and fail. With a null flow
 * state, a match raises the buffer and a miss lowers it. Only a buffer above maxBuffer leads to
 * fail.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'C', complexType = "Repeated", description = "Repeated yaw values.")
public class AimC extends AbstractCheck {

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
                    mask = 67;
                    break;
                }
                case 1: {
                    mask = 125;
                    break;
                }
                case 2: {
                    mask = 74;
                    break;
                }
                case 3: {
                    mask = 48;
                    break;
                }
                case 4: {
                    mask = 19;
                    break;
                }
                case 5: {
                    mask = 1;
                    break;
                }
                default: {
                    mask = 11;
                    break;
                }
            }
            // The mask is picked by index mod 7 and XORed with 101. The bounds test matters
            // because the do-while runs its body once even for an empty array.
            if (index < charArray.length) charArray[index] = (char)(charArray[index] ^ (101 ^ mask));
            index++;
        } while (index < charArray.length);
        logPrefix = new String(charArray).intern();
    }

    public AimC(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        final long failKey = 0x35706B63828CL ^ key;
        final long bufferKey = 0x591986148A2DL ^ key;
        // attackKey goes to hasRecentlyAttacked together with the window of 3.
        final long attackKey = 0x919DE5E8595L ^ key;
        final long packetKey = 0x6A17233B9A25L ^ key;
        // packetKey is split into its high 32 bits, middle 16 bits and low 16 bits. The low part
        // is narrowed to a signed short for isRotation.
        final int packetKeyHigh = (int)(packetKey >>> 32);
        final int packetKeyMiddle = (int)(packetKey << 32 >>> 48);
        final int packetKeyLow = (int)(packetKey << 48 >>> 48);
        final String[] flags = AimY.getFlowState();

        // When the flow state is non-null, only this rotation test decides whether to continue,
        // and the attack window is skipped.
        boolean valid = packet.isRotation(new Object[] { packetKeyHigh, packetKeyMiddle, (int)(short)packetKeyLow });
        if (flags == null) {
            if (!valid) {
                return;
            }
            // only checks rotations shortly after an attack
            valid = this.hasRecentlyAttacked(new Object[] { attackKey, 3 });
        }
        if (!valid) {
            return;
        }

        final float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        // The previous rotation's yaw change, compared against the current one.
        final float lastDeltaYaw = data.getRotationProcessor(new Object[0]).getLastDeltaYaw(new Object[0]);
        // This holds the sign of deltaYaw minus 1.25 as 1, 0 or -1 and is kept as the result only
        // when the flow state is non-null.
        int repeated = (deltaYaw > 1.25f) ? 1 : ((deltaYaw == 1.25f) ? 0 : -1);
        if (flags == null) {
            if (key > 0L) {
                if (deltaYaw > 1.25f && lastDeltaYaw > 1.25f) {
                    // Both changes must exceed 1.25, so 2.0 followed by 2.0 counts as repeated,
                    // while 1.0 followed by 1.0 does not.
                    repeated = (deltaYaw == lastDeltaYaw) ? 1 : 0;
                }
                else {
                    repeated = 0;
                }
            }
            else {
                // With a non-positive key, the case counts only when deltaYaw is exactly 1.25.
                repeated = (repeated == 0) ? 1 : 0;
            }
        }

        int result = repeated;
        if (flags == null) {
            if (result == 0) {
                this.decreaseBuffer(new Object[0]);
                return;
            }
            if (key < 0L) {
                this.fail(flags);
                return;
            }
            final double buffer = this.increaseBuffer(new Object[] { bufferKey });
            // A buffer equal to maxBuffer maps to 0 and returns. Only a buffer strictly greater
            // than maxBuffer reaches fail.
            result = ((buffer > maxBuffer) ? 1 : (buffer == maxBuffer) ? 0 : -1);
        }
        if (result <= 0) {
            return;
        }
        this.fail(new Object[] { failKey, AimC.logPrefix + deltaYaw });
        // Lowers the buffer after a failure, but only when the flow state is non-null and the key
        // is positive.
        if (key > 0L && flags != null) {
            this.decreaseBuffer(new Object[0]);
        }
    }
}

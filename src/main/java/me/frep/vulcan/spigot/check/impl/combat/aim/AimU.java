/*
 * Runs on each rotation packet and checks whether the current yaw and pitch leave an exact
 * remainder of 0.01 when reduced by a step size derived from the player's sensitivity. The keys
 * passed to the packet, rotation processor and fail calls are all derived from the key in args[0].
 * The shared state returned by AimY.getFlowState() decides whether the hit-tick and validity gates
 * apply, and whether a pitch match alone can fail.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'U', complexType = "GCD Flaw", description = "GCD bypass.")
public class AimU extends AbstractCheck {
    private static final String[] STRINGS;

    static {
        // decodes the string table used by the fail message
        String[] decoded = {"", ""};
        // Each chunk's length is read from the character just before it, so count indexes decoded
        // in chunk order until offset passes the end.
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            char[] chars = encoded.substring(++offset, offset + chunkLength).toCharArray();
            int position = 0;
            // chunks of one character or less are decoded before the length is checked
            boolean checkLength = chars.length > 1;
            while (!checkLength || position < chars.length) {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 27;
                        break;
                    case 2:
                        mask = 103;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 121;
                        break;
                }
                // Each character is XORed with a mask that repeats every seven positions.
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (2 ^ mask));
                position++;
                checkLength = true;
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(offset);
        }
        STRINGS = decoded;
    }

    public AimU(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = ((Long)args[0]).longValue();
        Packet packet = (Packet)args[1];
        // Each derived key goes only to the call that uses it, so changing one constant affects
        // just that call.
        long failKey = key ^ 0x35706b63828cL;
        long sensitivityKey = key ^ 0x680d3393714dL;
        long rotationKey = key ^ 0x6a17233b9a25L;
        // The rotation key is split into its top 32 bits, the next 16 bits and the low 16 bits,
        // and the low part is sign-extended as a short.
        int rotationKeyHigh = (int)(rotationKey >>> 32);
        int rotationKeyMid = (int)(rotationKey << 32 >>> 48);
        int rotationKeyLow = (int)(rotationKey << 48 >>> 48);
        // Read once per call, so the gates and the fail test below all see the same value.
        String[] flowState = AimY.getFlowState();

        if (packet.isRotation(new Object[]{rotationKeyHigh, rotationKeyMid, (int)(short)rotationKeyLow})) {
            // the hit-tick and sensitivity gates only apply while no flow state is set
            if (flowState == null) {
                if (hitTicks(new Object[]{}) >= 3) {
                    return;
                }

                if (!data.getRotationProcessor(new Object[]{}).isValid(new Object[]{sensitivityKey})) {
                    return;
                }
            }

            // With sensitivity 0.5 the factor is 0.5 and gcd is 0.5³ × 1.2 = 0.15.
            float sensitivityFactor = (float)data.getRotationProcessor(new Object[]{}).getSensitivity(new Object[]{}) * 0.6f + 0.2f;
            float gcd = sensitivityFactor * sensitivityFactor * sensitivityFactor * 1.2f;
            float yaw = data.getRotationProcessor(new Object[]{}).getYaw(new Object[]{});
            float pitch = data.getRotationProcessor(new Object[]{}).getPitch(new Object[]{});
            // Subtracting the remainder snaps the angle to a multiple of gcd. With gcd 0.15, a yaw
            // of 10.0 gives a remainder of about 0.1, so roundedYaw is about 9.9.
            float roundedYaw = yaw - yaw % gcd;
            float roundedPitch = pitch - pitch % gcd;
            // Math.abs is needed because Java's % keeps the sign of a negative angle. A yaw of
            // -10.0 gives -0.1 before abs.
            float yawRemainder = Math.abs(yaw - roundedYaw);
            float pitchRemainder = Math.abs(pitch - roundedPitch);

            // Exact float equality is used, so only a remainder equal to the float 0.01f matches.
            // A yaw match always reaches fail. A pitch match alone reaches fail only with a
            // non-negative key and no flow state.
            if (yawRemainder != 0.01f && (key < 0L || flowState != null || pitchRemainder != 0.01f)) return;
            // The message joins the two decoded strings with both remainders.
            fail(new Object[]{failKey, STRINGS[1] + yawRemainder + STRINGS[0] + pitchRemainder});
        }
    }
}

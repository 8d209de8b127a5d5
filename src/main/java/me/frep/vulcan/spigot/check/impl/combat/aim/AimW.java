/*
 * Runs on rotation packets, or on every call while AimY.getFlowState() is non-null, and reads the
 * yaw factor, pitch factor and tick count from the rotation processor. With no flow state, a
 * violation buffer rises when a strongly negative tick count meets high factors and is not
 * cinematic-exempt, and fail runs once the buffer passes maxBuffer. With a flow state, any
 * positive tick count fails at once. The sign of the key from args[0] picks which of these
 * branches run.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'W', complexType = "Analysis", description = "Generic rotation analysis heuristic.")
public class AimW extends AbstractCheck {
    private static final String[] STRINGS;

    static {
        // decodes the string table used by the fail message
        String[] decoded = {"", "", ""};
        // Chunk lengths come from the character before each chunk, and characters are XORed with a
        // mask that cycles every seven positions.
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
                        mask = 126;
                        break;
                    case 1:
                        mask = 109;
                        break;
                    case 2:
                        mask = 96;
                        break;
                    case 3:
                        mask = 35;
                        break;
                    case 4:
                        mask = 94;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 74;
                        break;
                }
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (67 ^ mask));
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

    public AimW(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = ((Long)args[0]).longValue();
        Packet packet = (Packet)args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long rotationKey = key ^ 0x6a17233b9a25L;
        // The same 32/16/16-bit split of the rotation key is used as in the other rotation checks.
        int rotationKeyHigh = (int)(rotationKey >>> 32);
        int rotationKeyMid = (int)(rotationKey << 32 >>> 48);
        int rotationKeyLow = (int)(rotationKey << 48 >>> 48);
        // Read once, so every branch below sees one consistent value.
        String[] flowState = AimY.getFlowState();

        // the rotation and hit-tick gates only apply while no flow state is set
        if (packet.isRotation(new Object[]{rotationKeyHigh, rotationKeyMid, (int)(short)rotationKeyLow}) || flowState != null) {
            if (flowState == null && hitTicks(new Object[]{}) >= 3) {
                return;
            }

            float yawFactor = data.getRotationProcessor(new Object[]{}).getYawFactor(new Object[]{});
            float pitchFactor = data.getRotationProcessor(new Object[]{}).getPitchFactor(new Object[]{});
            int tickCount = data.getRotationProcessor(new Object[]{}).getTickCount(new Object[]{});
            // Cinematic-exempt players only keep the buffer from rising. They do not skip the
            // flow-state branch.
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.CINEMATIC}});

            // This branch returns in every case, so the buffer logic below runs only without a
            // flow state.
            if (flowState != null) {
                if (tickCount <= 0) {
                    return;
                }
                fail(new Object[]{failKey, STRINGS[2] + tickCount + STRINGS[1] + yawFactor + STRINGS[0] + pitchFactor});
                // The buffer is lowered after the fail, and only for a positive key.
                if (key > 0L) {
                    decreaseBuffer(new Object[]{});
                }
                return;
            }

            if (key > 0L) {
                // For example, a tick count of -12 with factors 1.3 and 1.4, not exempt, raises
                // the buffer. Any packet that misses one condition lowers it, so a fail needs
                // matches to outweigh misses.
                if (tickCount < -10 && yawFactor > 1.25f && pitchFactor > 1.25f && !exempt) {
                    // Only increaseBuffer's return value is compared, so the threshold is whatever
                    // maxBuffer holds at that moment.
                    if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                        fail(new Object[]{failKey, STRINGS[2] + tickCount + STRINGS[1] + yawFactor + STRINGS[0] + pitchFactor});
                    }
                } else {
                    decreaseBuffer(new Object[]{});
                }
            } else if (key < 0L ? tickCount > 0 : tickCount <= 0 || exempt) {
                decreaseBuffer(new Object[]{});
            } else {
                // flowState is null on this path, because the non-null case returned earlier, and
                // that value is what fail receives.
                fail(flowState);
            }
        }
    }
}

/*
 * Flags a player whose rotations stay predictable for a long time, checked only on rotation
 * packets while hitTicks is below 3. handle reads the prediction value, its delta and the
 * prediction tick count from the rotation processor. When all three pass their thresholds and no
 * cinematic or spectator exemption applies, the buffer grows, and fail runs once it exceeds
 * maxBuffer. Any other rotation lowers the buffer. Each callee gets its own key, made by XORing
 * the call key with a fixed constant.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'X', complexType = "Analysis",
        description = "Generic rotation analysis heuristic.")
public class AimX extends AbstractCheck {

    /**
     * Filled by the static block; in the fail text, index 1 comes before ticks, index 0 before
     * prediction and index 2 before predictionDelta.
     */
    private static final String[] debugLabels;

    static {
        // Decrypts the packed labels; every chunk after the first is prefixed by its length
        String[] labels = {"", "", ""};
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk spans the whole packed length; any later chunk length is read from the
        // char just before that chunk.
        int chunkLength = packedLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask repeats every seven positions, and cases 4 and 6 give the same value;
                // each char is XORed with 40 combined with its mask.
                switch (position % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 23;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 57;
                        break;
                    default:
                        mask = 77;
                        break;
                }
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (40 ^ mask));
                position++;
            } while (position < chars.length);
            labels[index++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            // The offset++ at the top of the loop steps past this length char before the next
            // chunk is read.
            chunkLength = packed.charAt(offset);
        }
        debugLabels = labels;
    }

    public AimX(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];

        // Keys derived from the call key for the callees
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long rotationKey = key ^ 0x6a17233b9a25L;
        // The top 32 bits, the next 16 bits and the bottom 16 bits are passed separately; the
        // bottom part goes through a short cast, so 0x8000 arrives as -32768.
        int rotationKeyHigh = (int) (rotationKey >>> 32);
        int rotationKeyMiddle = (int) (rotationKey << 32 >>> 48);
        int rotationKeyLow = (int) (rotationKey << 48 >>> 48);

        Packet packet = (Packet) args[1];
        if (!packet.isRotation(new Object[]{rotationKeyHigh, rotationKeyMiddle, (int) (short) rotationKeyLow})) {
            return;
        }

        // Rotations are ignored once hitTicks reaches 3.
        if (hitTicks(new Object[0]) >= 3) {
            return;
        }

        float prediction = playerData.getRotationProcessor(new Object[0]).getPrediction(new Object[0]);
        float predictionDelta = playerData.getRotationProcessor(new Object[0]).getPredictionDelta(new Object[0]);
        int ticks = playerData.getRotationProcessor(new Object[0]).getPredictionTicks(new Object[0]);
        boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.CINEMATIC, ExemptType.SPECTATOR}});

        // For example, ticks 206 with prediction 1.3 and delta 1.3 qualifies, but ticks 205 does
        // not, because every bound is strict.
        boolean predictable = ticks > 205 && prediction > 1.25F && predictionDelta > 1.25F;

        if (predictable && !exempt) {
            // A single qualifying rotation only adds to the buffer, so fail needs a run of them
            // before the buffer exceeds maxBuffer.
            double buffer = increaseBuffer(new Object[]{bufferKey});

            if (buffer > maxBuffer) {
                String info = debugLabels[1] + ticks + debugLabels[0] + prediction + debugLabels[2] + predictionDelta;
                fail(new Object[]{failKey, info});
            }
        } else {
            // Exempt rotations also land here, so cinematic or spectator movement drains the
            // buffer.
            decreaseBuffer(new Object[0]);
        }

    }

}

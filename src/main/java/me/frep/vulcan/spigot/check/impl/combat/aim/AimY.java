/*
 * Flags a rotation whose raw delta differs sharply from its smoothed delta while the jerk stays in
 * a moderate band. The check runs only on rotation packets while hitTicks is below 3. It is
 * skipped on teleport, death or world change, and during the player's first 20 ticks. It keeps no
 * buffer, so each matching packet calls fail directly. A static flowState array can be set and
 * read through the two static accessors, and the static block sets it to null before it decodes
 * the labels.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'Y', complexType = "Rotation",
        description = "Generic rotation analysis heuristic.")
public class AimY extends AbstractCheck {

    /**
     * In this class it is written only by setFlowState and read only by getFlowState.
     */
    private static String[] flowState;
    private static final String[] debugLabels;

    static {
        // Decrypts the packed labels; every chunk after the first is prefixed by its length
        String[] labels = {"", ""};
        int index = 0;
        setFlowState(null);
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = packedLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 77;
                        break;
                    case 3:
                        mask = 96;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 85;
                        break;
                }
                // Same scheme as the sibling check, but with its own masks and 87 as the combining
                // constant.
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (87 ^ mask));
                position++;
            } while (position < chars.length);
            labels[index++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            // The next chunk length; the loop's offset++ then moves past it.
            chunkLength = packed.charAt(offset);
        }
        debugLabels = labels;
    }

    public AimY(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];

        // Keys derived from the call key for the callees
        long failKey = key ^ 0x35706b63828cL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long rotationKey = key ^ 0x6a17233b9a25L;
        // The key is split into high 32, middle 16 and low 16 bits, and the low part is
        // sign-extended through short at the call.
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

        float smooth = playerData.getRotationProcessor(new Object[0]).getSmoothDelta(new Object[0]);
        // For example, raw 35 and smooth 10 give a diff of 25.
        float diff = Math.abs(playerData.getRotationProcessor(new Object[0]).getRawDelta(new Object[0]) - smooth);
        double jerk = playerData.getRotationProcessor(new Object[0]).getJerk(new Object[0]);

        // A player who has existed for fewer than 20 ticks is also treated as exempt.
        boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.TELEPORT, ExemptType.DEATH, ExemptType.WORLD_CHANGE}})
                || (playerData.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 20);

        if (!exempt) {
            // All bounds are strict: diff 25 with jerk 2.0 fails, while jerk 0.6 or 10.0 does not.
            if (jerk > 0.6 && diff > 20.0F && jerk < 10.0) {
                String info = debugLabels[0] + diff + debugLabels[1] + jerk;
                fail(new Object[]{failKey, info});
            }
        }

    }

    /**
     * Replaces the shared static array for every instance; no copy is made.
     */
    public static void setFlowState(String[] state) {
        flowState = state;
    }

    /**
     * Returns the same array reference that was stored, which may be null.
     */
    public static String[] getFlowState() {
        return flowState;
    }

}

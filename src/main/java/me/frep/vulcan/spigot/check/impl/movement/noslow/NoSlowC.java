/*
 * Flags a player whose horizontal movement inside a cobweb exceeds a base speed limit, using a
 * buffer so that a single fast position packet is not enough to fail. On each position packet,
 * handle compares the position processor's horizontal delta with a speed from PlayerUtil, skips
 * exempt states, and feeds the buffer inherited from AbstractCheck. The alert text joins the
 * measured numbers with two strings that the static initializer prepares once.
 */
package me.frep.vulcan.spigot.check.impl.movement.noslow;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "No Slow", type = 'C', complexType = "Web", description = "Moving too quickly in a web.")
public class NoSlowC extends AbstractCheck {

    private static String[] stringTable;
    private static final String[] strings;


    public NoSlowC(PlayerData data) {
        super(data);
    }


    @Override
    public void handle(Object[] args) {
        // args is positional: index 0 must be a long key and index 1 the Packet, or the casts
        // throw ClassCastException. Each derived key below is that value XORed with a fixed
        // constant and passed only to its matching call.
        long key = (long) args[0];
        Packet packet = (Packet) args[1];

        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long speedKey = key ^ 0x24cc193d454dL;
        long packetKey = key ^ 0x2b6f6a4c2a79L;

        if (packet.isPosition(new Object[]{packetKey})) {
            double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            // The limit comes from getBaseSpeed with the player data and 0.09F, so it can vary per
            // player rather than being a constant.
            double maxSpeed = PlayerUtil.getBaseSpeed(new Object[]{speedKey, data, 0.09F});

            boolean inWeb = data.getPositionProcessor(new Object[0]).isInWeb(new Object[0]);
            ExemptType[] exemptions = new ExemptType[] { ExemptType.FLIGHT, ExemptType.CREATIVE, ExemptType.VELOCITY, ExemptType.TELEPORT, ExemptType.ENDER_PEARL, ExemptType.CHORUS_FRUIT, ExemptType.RIPTIDE, ExemptType.ELYTRA, ExemptType.GLIDING, ExemptType.DEPTH_STRIDER, ExemptType.SERVER_POSITION_FAST, ExemptType.ELYTRA, ExemptType.GLIDING, ExemptType.ATTRIBUTE_MODIFIER };
            // If any one of these states applies, the speed comparison is skipped and the buffer
            // decays instead.
            boolean exempt = isExempt(new Object[]{exemptKey, exemptions});

            // too fast inside a web: build up the buffer, otherwise let it decay
            if (inWeb && deltaXZ > maxSpeed && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // fail receives the measured delta and the limit, joined by the two prepared
                    // strings, read as index 1 and then index 0.
                    fail(new Object[]{failKey, strings[1] + deltaXZ + strings[0] + maxSpeed});
                }
            } else {
                // Every position packet that does not add to the buffer lowers it, including
                // exempt packets and those outside a web, so a flag needs over-limit packets close
                // together.
                decreaseBuffer(new Object[0]);
            }
        }
    }

    public static void setStringTable(String[] table) {
        stringTable = table;
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    // decodes the check's message strings
    static {
        String[] decrypted = {"", ""};
        String[] table = {"", "", "", ""};
        int count = 0;

        setStringTable(table);
        char[] chars;
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;

        int offset = -1;
        while (true) {
            offset++;
            chars = "".substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            int seed = 55;
            do {
                int keyPart;
                switch (index % 7) {
                    case 0:
                        keyPart = 120;
                        break;
                    case 1:
                        keyPart = 92;
                        break;
                    case 2:
                        keyPart = 4;
                        break;
                    case 3:
                        keyPart = 114;
                        break;
                    case 4:
                        keyPart = 90;
                        break;
                    case 5:
                        keyPart = 22;
                        break;
                    default:
                        keyPart = 47;
                        break;
                }
                // Each character is XORed with seed ^ keyPart, where keyPart cycles through seven
                // values by index % 7, so a given position in a chunk always gets the same mask.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (seed ^ keyPart));
                index++;
            } while (index < chars.length);
            decrypted[count++] = new String(chars).intern();

            // Moves past the current chunk. The character at the new offset gives the next chunk's
            // length, and the offset++ at the top of the loop then steps over it.
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = "".charAt(offset);
            } else {
                break;
            }
        }
        // The result array holds exactly two entries, matching the two indices that handle reads.
        strings = decrypted;
    }
}

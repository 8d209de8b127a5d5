/*
 * Flags rotations right after a block is broken whose yaw and pitch changes are both tiny, nonzero
 * and not cinematic. The field rotationsSinceBreak links the two packet paths in handle: a block
 * dig of type STOP_DESTROY_BLOCK resets it to zero, and each rotation packet increments it. Only
 * the first nine rotations after such a reset are examined. A matching rotation raises the buffer
 * and reports once it passes maxBuffer, and any other examined rotation lowers the buffer.
 */
package me.frep.vulcan.spigot.check.impl.player.baritone;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerDigType;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInBlockDig;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Baritone", type = 'A', complexType = "Rotations", description = "Checks for Baritone like rotations.")
public class BaritoneA extends AbstractCheck {

    /**
     * Two text pieces that wrap the yaw and pitch values in the fail message.
     */
    private static final String[] strings;

    static {
        String[] decoded = {"", ""};
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int length = chars.length;
            int pos = 0;
            // a chunk of at most one character still has its first character decoded
            boolean decodeFirst = length <= 1;
            while (decodeFirst || pos < length) {
                decodeFirst = false;
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 84;
                        break;
                    case 1:
                        key = 19;
                        break;
                    case 2:
                        key = 58;
                        break;
                    case 3:
                        key = 42;
                        break;
                    case 4:
                        key = 21;
                        break;
                    case 5:
                        key = 83;
                        break;
                    default:
                        key = 79;
                        break;
                }
                if (pos < chars.length) chars[pos] = (char) (chars[pos] ^ (58 ^ key));
                pos++;
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            strings = decoded;
            break;
        }
    }

    public BaritoneA(PlayerData data) {
        super(data);
    }

    // rotation packets counted since the last finished block break
    private int rotationsSinceBreak;

    @Override
    public void handle(Object[] args) {

        // Expects args[0] to be a Long and args[1] a Packet; other types throw ClassCastException.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        // keys passed on to the obfuscated calls below
        long failKey = key ^ 0x35706b63828cL;
        long blockDigKey = key ^ 0x2f455f76affL;
        long bufferKey = key ^ 0x591986148a2dL;
        long digTypeKey = key ^ 0x5b3f138d1f9L;
        long rotationKey = key ^ 0x6a17233b9a25L;
        // Splits rotationKey into its top 32 bits, middle 16 bits and low 16 bits; for example
        // 0x000000010002_0003 gives 1, 2 and 3, and the low part is passed as a signed short.
        int rotationKeyHigh = (int) (rotationKey >>> 32);
        int rotationKeyMid = (int) (rotationKey << 32 >>> 48);
        int rotationKeyLow = (int) (rotationKey << 48 >>> 48);

        if (packet.isRotation(new Object[]{rotationKeyHigh, rotationKeyMid, (int) (short) rotationKeyLow})) {
            // Pre-increment, so rotations one through nine after a reset are examined, and the
            // tenth and later fall through to the dig check.
            if (++rotationsSinceBreak < 10) {
                float deltaYaw = data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
                float deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);

                final boolean cinematic = data.getRotationProcessor(new Object[0]).isCinematic();

                // Checks movement is under .005 degrees in both yaw and pitch
                if (deltaYaw < .005 && deltaPitch < .005 && deltaYaw > 0 && deltaPitch > 0 && !cinematic) {
                    // A single tiny rotation does not report; only repeated matches that push the
                    // buffer past maxBuffer do.
                    if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                        fail(new Object[]{failKey, strings[0] + deltaYaw + strings[1] + deltaPitch});
                    }
                } else {
                    // Any examined rotation that does not match lowers the buffer, so matches must
                    // outnumber misses to build it up.
                    decreaseBuffer(new Object[0]);
                }
                // Ends handling so an examined rotation never reaches the dig check.
                return;
            }
        }

        if (packet.isBlockDig(new Object[]{blockDigKey})) {
            Vulcan_WrappedPacketInBlockDig wrapper = packet.getBlockDigWrapper(new Object[0]);
            // Start and abort dig types leave the counter unchanged; only a finished break resets
            // it.
            if (wrapper.getDigType(new Object[]{digTypeKey}) != Vulcan_PlayerDigType.STOP_DESTROY_BLOCK) {
                return;
            }
            this.rotationsSinceBreak = 0;
        }
    }
}

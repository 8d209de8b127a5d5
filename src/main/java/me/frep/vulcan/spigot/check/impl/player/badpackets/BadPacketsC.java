/*
 * Flags a player whose pitch goes past straight up or straight down once a rotation packet
 * arrives. The caller passes a long key and the packet. The key is XORed with fixed constants to
 * build the arguments for the packet-type test and for the failure report. The message prefix is
 * built once when the class loads and is joined to the offending pitch when the check fails.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'C', complexType = "Pitch", description = "Impossible pitch.")
public class BadPacketsC extends AbstractCheck {
    /**
     * Text placed before the pitch value in the failure message.
     */
    private final static String prefix;

    // Decoded once when the class loads
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            final int mask;
            // The mask repeats every seven characters, and each character is XORed with 122 ^ mask
            // for its position.
            switch (index % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 124;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 25;
                    break;
            }
            // A do-while runs its body once even for an empty array, so this bound check is what
            // keeps index 0 from throwing there.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (122 ^ mask));
            index++;
        } while (index < chars.length);
        prefix = new String(chars).intern();
    }

    public BadPacketsC(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long rotationKey = key ^ 0x6a17233b9a25L;
        // The key is split into three ints: the upper 32 bits, bits 16 to 31 read as unsigned, and
        // the low 16 bits sign-extended through the short cast. For example, 0x0000000100028003
        // gives 1, 2 and -32765.
        if (packet.isRotation(new Object[]{(int) (rotationKey >>> 32), (int) (rotationKey << 32 >>> 48), (int) (short) (int) (rotationKey << 48 >>> 48)})) {
            final float pitch = data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);
            // Pitch comes from the rotation processor rather than the packet. For example, 90.5 or
            // -91 fails, but exactly 90.0 passes, and nothing fails when the key is zero or
            // negative.
            if (key > 0L && Math.abs(pitch) > 90.0f) {
                this.fail(new Object[]{failKey, BadPacketsC.prefix + pitch});
            }
        }
    }
}

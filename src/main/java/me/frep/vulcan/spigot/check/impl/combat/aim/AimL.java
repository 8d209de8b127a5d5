/*
 * Flags a player whose yaw reverses direction with a large step shortly after attacking. Each
 * rotation packet near an attack takes the yaw change since the last rotation, counts packets
 * since that change last flipped sign, and raises the buffer when a flip comes with a step above
 * 5; otherwise the buffer decays.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'L', complexType = "Direction", description = "Switching directions too quickly.")
public class AimL extends AbstractCheck {

    /**
     * Yaw change from the previous qualifying packet; its initial 0 has no sign, so the first
     * packet cannot register a flip.
     */
    private float previousDelta;
    /**
     * Consecutive qualifying packets since the last sign flip; 0 means the current packet flipped.
     */
    private int streak;
    private static final String debugPrefix;

    static {
        // Decodes the debug prefix
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 123;
                    break;
                default:
                    mask = 51;
                    break;
            }
            // Each char is XORed with a key picked by its position modulo 7; the bounds check
            // guards the do-while's first pass, which runs before the length test.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (49 ^ mask));
            index++;
        } while (index < chars.length);
        debugPrefix = new String(chars).intern();
    }

    public AimL(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long attackKey = key ^ 0x919de5e8595L;
        long packetKey = key ^ 0x6a17233b9a25L;
        // The derived key is split into its top 32, middle 16 and sign-extended low 16 bits for
        // isRotation.
        int packetKeyHigh = (int) (packetKey >>> 32);
        int packetKeyMid = (int) (packetKey << 32 >>> 48);
        int packetKeyLow = (int) (packetKey << 48 >>> 48);
        if (!packet.isRotation(new Object[] { packetKeyHigh, packetKeyMid, (int) (short) packetKeyLow })) {
            return;
        }
        if (!hasRecentlyAttacked(new Object[] { attackKey, 3 })) {
            return;
        }

        float delta = data.getRotationProcessor(new Object[0]).getYaw(new Object[0])
                - data.getRotationProcessor(new Object[0]).getLastYaw(new Object[0]);

        // Reset the counter whenever the rotation direction flips
        if (delta < 0.0F && previousDelta > 0.0F || delta > 0.0F && previousDelta < 0.0F) {
            streak = 0;
        } else {
            ++streak;
        }

        // Example: previous delta 3 and current -7 flip sign, streak is 0 and 7 exceeds 5, so the
        // buffer rises; a zero delta takes the else branch above and only lengthens the streak.
        if (streak == 0 && Math.abs(delta) > 5.0F) {
            if (increaseBuffer(new Object[] { bufferKey }) > maxBuffer) {
                fail(new Object[] { failKey, debugPrefix + delta });
            }
        } else {
            decayBuffer(new Object[0]);
        }

        // Stored only after both early returns pass, so flips are measured between rotation
        // packets near attacks.
        previousDelta = delta;
    }
}

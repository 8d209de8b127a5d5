/*
 * Flags a player who, shortly after an attack, rotates with a tiny positive yaw change and no
 * pitch change. Each qualifying rotation packet reads both deltas from the rotation processor and
 * is invalid when yaw moves by more than 0 but less than 0.05 while pitch stays exactly 0. Players
 * exempt as in a vehicle or boat are skipped. Invalid packets raise the buffer and fail once it
 * passes maxBuffer, while any other qualifying packet resets it, so only an unbroken run can fail.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Aim", type = 'N', complexType = "Small Yaw", experimental = false, description = "Too small yaw change.")
public class AimN extends AbstractCheck {

    public AimN(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long attackKey = key ^ 0x919de5e8595L;
        long packetKey = key ^ 0x6a17233b9a25L;
        // Same three-way split of the key as the isRotation call expects: top 32, middle 16 and
        // sign-extended low 16 bits.
        int packetKeyHigh = (int) (packetKey >>> 32);
        int packetKeyMid = (int) (packetKey << 32 >>> 48);
        int packetKeyLow = (int) (packetKey << 48 >>> 48);
        if (!packet.isRotation(new Object[] { packetKeyHigh, packetKeyMid, (int) (short) packetKeyLow })) {
            return;
        }
        if (!hasRecentlyAttacked(new Object[] { attackKey, 3 })) {
            return;
        }
        float deltaYaw = data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        float deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        // Example: deltaYaw 0.03 with deltaPitch 0 is invalid; deltaYaw 0, or any pitch movement,
        // is not.
        boolean invalid = deltaYaw < 0.05 && deltaYaw > 0.0F && deltaPitch == 0.0F;

        boolean exempt = isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.VEHICLE, ExemptType.BOAT } });

        if (invalid && !exempt) {
            if (increaseBuffer(new Object[] { bufferKey }) > maxBuffer) {
                // Joins the second label, the yaw delta, the first label and the pitch delta in
                // that order.
                fail(new Object[] { failKey, debugLabels[1] + deltaYaw + debugLabels[0] + deltaPitch });
            }
        } else {
            // A full reset, so one rotation that is not invalid, or an exempt player, discards all
            // buffer built so far.
            resetBuffer(new Object[0]);
        }
    }

    /**
     * Two labels filled by the static block below and read by handle for the fail message.
     */
    private static final String[] debugLabels;

    static {
        // Decodes the length-prefixed debug labels
        String[] decoded = {"", ""};
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = (char) packedLength;
        int offset = -1;
        while (true) {
            // Steps past the length char before each part; starting from -1, the first pass lands
            // on 0.
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 86;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 87;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                // Each char is XORed with a key picked by its index modulo 7, combined with 81.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (81 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // Moves past the decoded part; if chars remain, the char there gives the next part's
            // length, otherwise decoding stops.
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        debugLabels = decoded;
    }
}

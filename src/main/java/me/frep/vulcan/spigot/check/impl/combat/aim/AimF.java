/*
 * Flags a player whose rotation packets, sent shortly after attacking another player, turn the yaw
 * noticeably while leaving the pitch exactly unchanged. handle keeps only rotation packets with a
 * recent attack, then reads rotation deltas and attack distance from the attacker's processors and
 * the target's horizontal movement from the target's own data. Each suspicious rotation raises a
 * buffer and every other completed evaluation lowers it; fail runs only once the buffer passes
 * maxBuffer, with a message built from the static string table and the two deltas.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.ExemptProcessor;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

@CheckInfo(
        name = "Aim",
        type = 'F',
        complexType = "Straight",
        description = "Invalid yaw change."
)
public class AimF extends AbstractCheck {
    /**
     * Filled once by the static block; handle reads entries 0 and 1 to frame the fail message.
     */
    private static final String[] STRINGS;

    // Each segment is prefixed by its length and XOR-masked with a 7-byte cycling key
    static {
        String[] decoded = {"", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char segmentLength = (char) encodedLength;
        int position = -1;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 50;
                        break;
                    case 1:
                        mask = 43;
                        break;
                    case 2:
                        mask = 112;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 9;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                // The effective mask for each character is 126 XORed with the value chosen by its
                // position modulo 7.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (126 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position >= encodedLength) {
                break;
            }
            // The character after each segment gives the next segment's length, so segments are
            // read back to back until position reaches the end.
            segmentLength = encoded.charAt(position);
        }
        STRINGS = decoded;
    }

    public AimF(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // Each key is the incoming key XORed with its own constant and is passed only to the
        // matching call below.
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long hitKey = key ^ 0x919de5e8595L;
        long exemptKey = key ^ 0x3716a8ccd769L;
        long packetKey = key ^ 0x6a17233b9a25L;
        // The packet key is split into its top 32 bits, the next 16 bits and the lowest 16 bits,
        // the last narrowed through short before isRotation receives it.
        int packetKeyHigh = (int) (packetKey >>> 32);
        int packetKeyMiddle = (int) (packetKey << 32 >>> 48);
        int packetKeyLow = (int) (packetKey << 48 >>> 48);
        if (!packet.isRotation(new Object[]{packetKeyHigh, packetKeyMiddle, (int) (short) packetKeyLow})) {
            return;
        }
        if (!hasRecentlyAttacked(new Object[]{hitKey, 3})) {
            return;
        }
        final float deltaYaw = data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        final float deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        final float pitch = data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);
        final double distance = data.getCombatProcessor(new Object[0]).getDistance(new Object[0]);
        final Entity entity = data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        // Without a player target that has tracked data there is no movement or vehicle exemption
        // to test, so the method returns without changing the buffer.
        if (entity == null) {
            return;
        }
        if (!(entity instanceof Player)) {
            return;
        }
        final PlayerData targetData = VulcanPlugin.INSTANCE.getPlayerDataManager().getPlayerData(new Object[]{(Player) entity});
        if (targetData == null) {
            return;
        }
        final ExemptProcessor targetExemptProcessor = targetData.getExemptProcessor(new Object[0]);
        final boolean vehicle = targetExemptProcessor.isExempt(new Object[]{ExemptType.VEHICLE, exemptKey});
        // Example: deltaYaw 2.0, deltaPitch 0.0, pitch 10, distance 2.5 and target deltaXZ 0.1
        // meet every condition; a pitch of 65 or a target moving only 0.02 would not, and the
        // buffer would decrease instead.
        final boolean invalid = deltaPitch == 0.0F
                && deltaYaw > 1.825F
                && Math.abs(pitch) < 60.0F
                && distance > 1.0
                && targetData.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]) > 0.03;
        // A vehicle exemption on the target suppresses the flag and is handled like a clean
        // rotation, so it also lowers the buffer.
        if (invalid && !vehicle) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                // The yaw and pitch deltas are inserted between table entries so the alert shows
                // the values that triggered it.
                final String message = STRINGS[1] + deltaYaw + STRINGS[0] + deltaPitch;
                fail(new Object[]{failKey, message});
            }
        } else {
            decreaseBuffer(new Object[0]);
        }
    }
}

/*
 * Flags a rotation where yaw moves by more than 2.75 while pitch stays exactly the same, against a
 * Player target. handle passes each packet through a series of gates: it must be a rotation,
 * hasRecentlyAttacked must accept the window of 3, and the target must be a Player with loaded
 * data. The evaluate block then reduces several threshold comparisons to a 0 or 1 result. A 1
 * raises the buffer and reports only once the buffer passes maxBuffer, and a 0 decays it. The
 * report text uses MESSAGES, which the static initializer fills before any handle call.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

@CheckInfo(name = "Aim", type = 'D', complexType = "Straight", experimental = false, description = "Invalid pitch change.")
public class AimD extends AbstractCheck {
    private static final String[] MESSAGES;

    public AimD(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each derived key is the incoming key XORed with a fixed constant and goes to the call it
        // is named for. The branches below also test the sign of key itself.
        final long failKey = key ^ 0x35706B63828CL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long hitKey = key ^ 0x919DE5E8595L;
        final long packetKey = key ^ 0x6A17233B9A25L;
        // The packet key is split into its top 32 bits, bits 31 to 16, and bits 15 to 0. The short
        // cast at the call below sign-extends the low part.
        final int packetKeyHigh = (int) (packetKey >>> 32);
        final int packetKeyMiddle = (int) (packetKey << 32 >>> 48);
        final int packetKeyLow = (int) (packetKey << 48 >>> 48);
        final String[] flowState = AimY.getFlowState();
        if (!packet.isRotation(new Object[] { packetKeyHigh, packetKeyMiddle, (int) (short) packetKeyLow })) {
            return;
        }
        // When there is no flow state, only rotations inside the window of 3 given to
        // hasRecentlyAttacked are checked.
        if (flowState == null && !this.hasRecentlyAttacked(new Object[] { hitKey, 3 })) {
            return;
        }
        final float pitch = this.data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);
        final float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        final float deltaPitch = this.data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        final double distance = this.data.getCombatProcessor(new Object[0]).getDistance(new Object[0]);
        final Entity target = this.data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        if (flowState == null && !(target instanceof Player)) {
            return;
        }
        final Player player = (Player) target;
        final PlayerData targetData = VulcanPlugin.INSTANCE.getPlayerDataManager().getPlayerData(new Object[] { player });
        // Target data is needed for the target's horizontal movement in the last comparison, so a
        // target without loaded data ends the check.
        if (key > 0L && targetData == null) {
            return;
        }
        // Yaw moves while pitch stays exactly the same against a moving target.
        int result;
        evaluate: {
            // Each comparison stores a sign: 1 above, 0 equal, -1 below. Every later step either
            // continues on the sign it requires or exits with 0. Example: deltaYaw 5, deltaPitch
            // 0, pitch 10, distance 3 and target deltaXZ 0.2 pass every step and end at 1.
            result = deltaYaw > 2.75F ? 1 : deltaYaw == 2.75F ? 0 : -1;
            if (key > 0L && flowState == null) {
                if (result <= 0) {
                    result = 0;
                    break evaluate;
                }
                // Only an exactly unchanged pitch, sign 0, gets through the next step.
                result = deltaPitch > 0.0F ? 1 : deltaPitch == 0.0F ? 0 : -1;
            }
            if (key > 0L && flowState == null) {
                if (result != 0) {
                    result = 0;
                    break evaluate;
                }
                final float absPitch = Math.abs(pitch);
                // The order here is reversed: an absolute pitch below 65 gives -1, which is the
                // sign the next step requires, so looking steeply up or down exits with 0.
                result = absPitch < 65.0F ? -1 : absPitch == 65.0F ? 0 : 1;
            }
            if (key >= 0L && flowState == null) {
                if (result >= 0) {
                    result = 0;
                    break evaluate;
                }
                // The combat distance must be strictly above 1.0.
                result = distance > 1.0 ? 1 : distance == 1.0 ? 0 : -1;
            }
            if (key >= 0L && flowState == null) {
                if (result <= 0) {
                    result = 0;
                    break evaluate;
                }
                final double targetDeltaXZ = targetData.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
                // The target must have moved more than 0.03 horizontally. With the example
                // numbers, 0.2 gives 1.
                result = targetDeltaXZ > 0.03 ? 1 : targetDeltaXZ == 0.03 ? 0 : -1;
            }
            if (flowState == null) {
                // Collapses the chain to 1 for a flag and 0 for a clean rotation.
                result = result > 0 ? 1 : 0;
            }
        }
        if (flowState == null) {
            if (result == 0) {
                this.decayBuffer(new Object[0]);
                return;
            }
            if (key < 0L) {
                // flowState is null here and is passed on as the argument array
                this.fail(flowState);
                return;
            }
            // A report is made only when the raised buffer is strictly greater than maxBuffer, so
            // isolated matches are absorbed.
            if (!(this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer)) {
                return;
            }
        } else if (result <= 0) {
            return;
        }
        // The report places the yaw and pitch deltas after two message fragments.
        final String info = MESSAGES[1] + deltaYaw + MESSAGES[0] + deltaPitch;
        this.fail(new Object[] { failKey, info });
        if (key > 0L && flowState != null) {
            this.decayBuffer(new Object[0]);
        }
    }

    // Decodes the fragments of the failure message.
    static {
        // Each chunk of the encoded text is XORed character by character with one of seven cycling
        // masks combined with a fixed constant. The interned result fills the next MESSAGES slot.
        final String[] strings = {"", ""};
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = (char) length;
        int position = -1;
        while (true) {
            ++position;
            final char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 63;
                        break;
                    case 4:
                        mask = 116;
                        break;
                    case 5:
                        mask = 81;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                if (i < chars.length) chars[i] = (char) (chars[i] ^ (99 ^ mask));
                i++;
            } while (i < chars.length);
            strings[index++] = new String(chars).intern();
            // When characters remain, the character at the new position gives the length of the
            // next chunk. Otherwise the array is published.
            if ((position += chunkLength) < length) {
                chunkLength = encoded.charAt(position);
            }
            else {
                MESSAGES = strings;
                break;
            }
        }
    }
}

/*
 * Flags a sharp head rotation paired with near-zero acceleration shortly after a hit. On a
 * position packet, it checks acceleration, yaw and pitch change, target type and horizontal
 * movement. When all hold, it raises the buffer and fails once the buffer exceeds maxBuffer;
 * otherwise it lowers it. The verdict passes from the compute block to the decay block through the
 * int flagged, and the whole path depends on KillAuraL.isFlag() and the sign of the incoming key.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Player;

@CheckInfo(name = "Kill Aura", type = 'C', complexType = "Head Snap", experimental = false, description = "Invalid acceleration.")
public class KillAuraC extends AbstractCheck {
    /**
     * Two decoded text pieces that frame the acceleration and yaw values in the fail message.
     */
    private static final String[] parts;

    static {
        // decodes the length-prefixed debug texts
        final String[] decoded = {"", ""};
        int count = 0;
        final String packed = "";
        final int length = "".length();
        // Each chunk's length is read from the character just before it, and the first chunk uses
        // this starting value. The loop ends once position reaches the packed length, then
        // publishes the array to parts.
        char chunkLength = (char) length;
        int position = -1;
        while (true) {
            position++;
            final char[] charArray = packed.substring(position, position + chunkLength).toCharArray();
            final int charCount = charArray.length;
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 9;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 102;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                // The mask cycles by index modulo 7. The bounds test keeps the do-while's first
                // pass from indexing past a zero-length chunk.
                if (index < charArray.length) charArray[index] = (char) (charArray[index] ^ (52 ^ mask));
                index++;
            } while (index < charCount);
            decoded[count++] = new String(charArray).intern();
            position += chunkLength;
            if (position >= length) {
                parts = decoded;
                break;
            }
            chunkLength = packed.charAt(position);
        }
    }

    public KillAuraC(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;
        final boolean valid = KillAuraL.isFlag();
        final boolean positionPacket = packet.isPosition(new Object[]{packetKey});
        // With isFlag() true, only position packets arriving while hitTicks is below 3 continue.
        if (valid && (!positionPacket || hitTicks(new Object[0]) >= 3)) {
            return;
        }
        final double acceleration = data.getPositionProcessor(new Object[0]).getAcceleration(new Object[0]);
        final double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        final float deltaYaw = data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        final float deltaPitch = data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        final boolean targetIsPlayer = data.getCombatProcessor(new Object[0]).getTarget(new Object[0]) instanceof Player;
        int flagged;
        compute: {
            reset: {
                // Any failing step jumps to reset, which sets flagged to 0. With isFlag() true and
                // a positive key, flagged becomes 1 only when acceleration is below 0.001,
                // deltaYaw is above 10, deltaPitch is above 26.5, the target is a Player and
                // deltaXZ is positive. For example, acceleration 0.0004, yaw 14, pitch 30 and
                // deltaXZ 0.1 pass, but a pitch of exactly 26.5 gives 0 and resets.
                flagged = acceleration < 0.001 ? -1 : acceleration == 0.001 ? 0 : 1;
                if (key >= 0L && valid) {
                    if (flagged >= 0) {
                        break reset;
                    }
                    flagged = deltaYaw > 10.0F ? 1 : deltaYaw == 10.0F ? 0 : -1;
                }
                if (key > 0L && valid) {
                    if (flagged <= 0) {
                        break reset;
                    }
                    flagged = deltaPitch > 26.5 ? 1 : deltaPitch == 26.5 ? 0 : -1;
                }
                if (key > 0L && valid) {
                    if (flagged <= 0) {
                        break reset;
                    }
                    flagged = targetIsPlayer ? 1 : 0;
                }
                if (key >= 0L && valid) {
                    if (flagged == 0) {
                        break reset;
                    }
                    flagged = deltaXZ > 0.0 ? 1 : deltaXZ == 0.0 ? 0 : -1;
                }
                // With isFlag() false, flagged keeps the raw acceleration comparison and skips
                // every other test.
                if (!valid) {
                    break compute;
                }
                if (flagged <= 0) {
                    break reset;
                }
                flagged = 1;
                break compute;
            }
            flagged = 0;
        }
        decay: {
            flag: {
                int state = flagged;
                if (valid) {
                    // An unflagged move goes straight to decreaseBuffer. A flagged one raises the
                    // buffer and fails only when the returned value is strictly above maxBuffer;
                    // otherwise it returns without any decay.
                    if (state == 0) {
                        break decay;
                    }
                    if (key <= 0L) {
                        break flag;
                    }
                    final double buffer = increaseBuffer(new Object[]{bufferKey});
                    state = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
                }
                if (state <= 0) {
                    return;
                }
            }
            // The message joins parts[0], acceleration, parts[1] and deltaYaw in that order.
            final String info = parts[0] + acceleration + parts[1] + deltaYaw;
            fail(new Object[]{failKey, info});
            // After a fail with isFlag() true the method returns, so the buffer is not lowered on
            // that tick.
            if (key < 0L || valid) {
                return;
            }
        }
        decreaseBuffer(new Object[0]);
    }
}

/*
 * Checks that a player's vertical movement after a velocity packet reaches the vertical component
 * the server sent, and flags when the ratio of deltaY to velocity Y falls under a threshold.
 * handle reads a long key and a packet from its argument array, derives further keys from it by
 * XOR, and passes them to the packet, exempt, buffer and fail calls. A single int, state, carries
 * each yes/no or comparison result on to the next guard. Whether VelocityD's flow token is null,
 * and the sign of the key, decide which guards run. The static block fills strings, which only the
 * flag message uses.
 */
package me.frep.vulcan.spigot.check.impl.combat.velocity;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PositionProcessor;
import me.frep.vulcan.spigot.Velocity;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Velocity", type = 'A', complexType = "Vertical", description = "Vertical velocity modifications.")
public class VelocityA extends AbstractCheck {
    /**
     * Pieces of the flag message, joined around the ratio, deltaY and velocityY at the flag step.
     */
    private static final String[] strings;

    static {
        // decodes the class's encrypted strings, each one stored behind its length
        final String[] decoded = {"", "", ""};
        int count = 0;
        final String encoded = "";
        final int encodedLength = encoded.length();
        // The first chunk length is the whole string length; later lengths are read from the char
        // that follows each chunk.
        char chunkLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                // Each char is XORed with 108 XOR a mask that cycles through seven values by
                // index, so index 7 reuses the mask of index 0.
                switch (index % 7) {
                    case 0:
                        mask = 106;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 72;
                        break;
                    case 5:
                        mask = 119;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (108 ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so equal decoded texts share one instance.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            strings = decoded;
            break;
        }
    }

    /**
     * Binds the check to one player's data, which handle reads through its processors.
     */
    public VelocityA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a Long key at index 0 and a Packet at index 1; other types throw
        // ClassCastException.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        // Each derived key goes to one kind of call: flagKey to fail, bufferKey to increaseBuffer,
        // exemptKey to both isExempt calls and packetKey to isFlying.
        final long flagKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x70c05c39a637L;
        // the token and the sign of the key steer which of the branches below run
        final String token = VelocityD.getFlowToken();
        int state = packet.isFlying(new Object[]{packetKey}) ? 1 : 0;
        if (token != null) {
            if (state == 0) {
                return;
            }
            // With a token, non-flying packets have already returned; a teleport within the last
            // 20 ticks then ends the call.
            state = data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
            state = state < 20 ? 1 : 0;
        }
        if (token != null) {
            if (state != 0) {
                return;
            }
            state = data.getActionProcessor(new Object[0]).isTeleporting(new Object[0]) ? 1 : 0;
        }
        // Without a token, state still holds the isFlying result here, so this return fires on
        // flying packets.
        if (state != 0) {
            return;
        }
        final PositionProcessor positionProcessor = data.getPositionProcessor(new Object[0]);
        final double deltaY = positionProcessor.getDeltaY(new Object[0]);
        final Velocity knownVelocity = data.getVelocityProcessor(new Object[0]).getVelocity(new Object[0]);
        if (token != null) {
            if (knownVelocity == null) {
                return;
            }
        }
        final double velocityY = knownVelocity.getVector(new Object[0]).getY();
        // Three-way comparison against 0.01 gives -1 below, 0 equal and 1 above; with a token, a
        // velocity under 0.01 returns before ticksSinceVelocity replaces state.
        state = velocityY < 0.01 ? -1 : velocityY == 0.01 ? 0 : 1;
        if (token != null) {
            if (state < 0) {
                return;
            }
            state = data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]);
        }
        final int ticksSinceVelocity = state;
        // Fraction of the sent upward velocity actually moved, e.g. deltaY 0.21 against velocityY
        // 0.42 gives 0.5; a velocityY of 0 yields infinity or NaN rather than an exception.
        final double ratio = (deltaY / velocityY);
        int respawnState = data.getActionProcessor(new Object[0]).getSinceRespawnTicks(new Object[0]);
        if (token != null) {
            respawnState = respawnState < 10 ? 1 : 0;
        }
        state = ticksSinceVelocity;
        // With a non-negative key, only the first tick after velocity is judged; state then
        // becomes the recent-respawn flag.
        if (key >= 0 && token != null) {
            if (state != 1) {
                return;
            }
            state = respawnState;
        }
        if (token != null) {
            if (state != 0) {
                return;
            }
            // A match on any listed type sets exempt to 1, which later diverts to decreaseBuffer
            // instead of flagging.
            final ExemptType[] exemptTypes = new ExemptType[]{
                    ExemptType.COLLIDING_VERTICALLY,
                    ExemptType.LIQUID,
                    ExemptType.FROZEN,
                    ExemptType.CHUNK,
                    ExemptType.FALL_DAMAGE,
                    ExemptType.ENDER_PEARL,
                    ExemptType.WEB,
                    ExemptType.VOID,
                    ExemptType.SLOW_FALLING,
                    ExemptType.ENDER_PEARL,
                    ExemptType.TRAPDOOR,
                    ExemptType.SOUL_SAND,
                    ExemptType.SLIME,
                    ExemptType.COMBO_MODE,
                    ExemptType.FLIGHT,
                    ExemptType.ATTRIBUTE_MODIFIER,
                    ExemptType.NETHERITE_ARMOR,
                    ExemptType.FULLY_STUCK,
                    ExemptType.PARTIALLY_STUCK,
                    ExemptType.VEHICLE,
                    ExemptType.MYTHIC_MOB,
                    ExemptType.ELYTRA,
                    ExemptType.FIREBALL,
                    ExemptType.SWEET_BERRIES,
                    ExemptType.BUKKIT_VELOCITY,
                    ExemptType.PLACED_WEB
            };
            state = this.isExempt(new Object[]{exemptKey, exemptTypes}) ? 1 : 0;
        }
        final int exempt = state;
        double threshold = 0.999;
        // Horizontal collision lowers the threshold by 0.1 to 0.899, e.g. a ratio of 0.95 passes
        // while colliding but falls below 0.999 otherwise.
        state = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.COLLIDING_HORIZONTALLY}}) ? 1 : 0;
        if (key > 0 && token != null) {
            if (state != 0) threshold -= 0.1;
            state = ratio < threshold ? -1 : ratio == threshold ? 0 : 1;
        }
        // leaving this block lowers the buffer, a flag returns instead
        passed:
        {
            // A ratio at or above the threshold, or a velocity Y that is zero or negative, counts
            // as a pass and goes to decreaseBuffer.
            if (key >= 0 && token != null) {
                if (state >= 0) {
                    break passed;
                }
                state = velocityY > 0.0 ? 1 : velocityY == 0.0 ? 0 : -1;
            }
            if (key >= 0 && token != null) {
                if (state <= 0) {
                    break passed;
                }
                state = exempt;
            }
            final String info;
            // For a non-positive key the token itself becomes the flag info and no buffer is
            // raised.
            if (token != null && key <= 0) {
                if (state != 0) {
                    break passed;
                }
                info = token;
            } else {
                if (token != null) {
                    if (state != 0) {
                        break passed;
                    }
                    // Flags only once the raised buffer exceeds maxBuffer; an equal or lower
                    // buffer returns without lowering it.
                    final double buffer = this.increaseBuffer(new Object[]{bufferKey});
                    state = buffer > this.maxBuffer ? 1 : buffer == this.maxBuffer ? 0 : -1;
                }
                if (state <= 0) {
                    return;
                }
                // The ratio is reported as a percentage, so 0.5 appears as 50.0.
                info = strings[1] + (ratio * 100.0) + strings[2] + deltaY + strings[0] + velocityY;
            }
            this.fail(new Object[]{flagKey, info});
            // Only with a positive key and no token does a flag also lower the buffer.
            if (key > 0 && token == null) {
                break passed;
            }
            return;
        }
        // Reached only through break passed.
        this.decreaseBuffer(new Object[0]);
    }
}

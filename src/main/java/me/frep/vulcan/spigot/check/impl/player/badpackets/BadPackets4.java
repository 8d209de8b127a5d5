/*
 * Flags a start-gliding entity action sent while the player is not gliding and isMissingElytra
 * reports the elytra missing, using a buffer so that a single packet does not fail at once. handle
 * takes a long key and a Packet, and XORs the key with fixed constants to get the argument for
 * each helper call. The shared array from BadPacketsZ.getMarkers gates the check: while it is
 * null, entity actions only lower the buffer. With the array present, flying packets also lower
 * the buffer. The failure text comes from decodedStrings, which the static initializer fills once.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerAction;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInEntityAction;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = '4', complexType = "Elytra", description = "Sending Elytra packets without an Elytra.")
public class BadPackets4 extends AbstractCheck {
    /**
     * Text fragments placed around the gliding flag and the action in the failure message;
     * assigned once, when the static initializer finishes.
     */
    private static final String[] decodedStrings;

    public BadPackets4(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // args must hold a long at index 0 and a Packet at index 1; another type throws
        // ClassCastException, and null at index 0 throws NullPointerException on unboxing.
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        // Each derived key is the incoming key XORed with a fixed constant and is only passed on
        // to its matching helper call below.
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long entityActionKey = key ^ 0x71682a80fc2dL;
        final long elytraKey = key ^ 0x28e79fcd116fL;
        final long actionKey = key ^ 0x78bbf28612e3L;
        final long flyingKey = key ^ 0x70c05c39a637L;
        // Read once per packet; a null result reduces the method to lowering the buffer on
        // entity-action packets.
        final String[] state = BadPacketsZ.getMarkers();
        final boolean entityAction = packet.isEntityAction(new Object[] { entityActionKey });
        if (state == null) {
            if (entityAction) {
                this.decreaseBuffer(new Object[0]);
            }
            return;
        }
        // From here the marker array is present, so any packet that is not an entity action ends
        // the call, and flying packets lower the buffer first.
        if (!entityAction) {
            if (packet.isFlying(new Object[] { flyingKey })) {
                this.decreaseBuffer(new Object[0]);
            }
            return;
        }
        final Vulcan_WrappedPacketInEntityAction wrapper = packet.getEntityActionWrapper(new Object[0]);
        // A player under the FLIGHT exemption skips the judgement entirely, and so does any call
        // with a negative key.
        final boolean exempt = this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.FLIGHT } });
        // Only START_FALL_FLYING is judged; every other entity action leaves the buffer unchanged.
        if (key >= 0L && !exempt && wrapper.getAction(new Object[] { actionKey }) == Vulcan_PlayerAction.START_FALL_FLYING) {
            final boolean gliding = data.getActionProcessor(new Object[0]).isGliding(new Object[0]);
            final boolean missingElytra = PlayerUtil.isMissingElytra(new Object[] { data.getPlayer(new Object[0]), elytraKey });
            // Already gliding, or isMissingElytra returning false, counts as legitimate and lowers
            // the buffer.
            if (gliding || !missingElytra) {
                this.decreaseBuffer(new Object[0]);
            }
            else if (key <= 0L) {
                this.fail((Object[])state);
            }
            else if (this.increaseBuffer(new Object[] { bufferKey }) > maxBuffer) {
                // The gliding flag printed here is always false, since only the non-gliding branch
                // reaches this line.
                this.fail(new Object[] { failKey, decodedStrings[0] + gliding + decodedStrings[1] + wrapper.getAction(new Object[] { actionKey }) });
            }
        }
    }
    
    static {
        // The loop stores each finished part here in order through count, then publishes the array
        // as decodedStrings.
        final String[] strings = {"", ""};
        int count = 0;
        final String encoded = "";
        final int encodedLength = "".length();
        char partLength = (char) encodedLength;
        int offset = -1;
        // Each pass takes partLength characters starting at offset; the character just after a
        // part sets the next part's length, and the offset++ at the top steps over it.
        decoding: while (true) {
            offset++;
            final char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            final int end = chars.length;
            int charIndex = 0;
            // seed never changes and is non-zero, so the innermost loop always exits after
            // handling one character.
            int seed = 49;
            int step;
            // Parts of at most one character transform first, and longer parts test for completion
            // first, which fails at charIndex 0; either way every character is transformed exactly
            // once.
            if (end <= 1) {
                step = 0;
            } else {
                step = 1;
            }
            while (true) {
                if (step == 0) {
                    int currentSeed = seed;
                    char[] target = chars;
                    int targetIndex = charIndex;
                    while (true) {
                        final char[] output = target;
                        final int outputIndex = targetIndex;
                        final int outputSeed = currentSeed;
                        final char original = targetIndex < target.length ? target[targetIndex] : 0;
                        int mask;
                        // Each character is XORed with seed combined with one of seven masks
                        // chosen by charIndex % 7, so the pattern repeats every seven characters;
                        // for example, index 8 uses the case-1 mask.
                        switch (charIndex % 7) {
                            case 0:
                                mask = 6;
                                break;
                            case 1:
                                mask = 13;
                                break;
                            case 2:
                                mask = 83;
                                break;
                            case 3:
                                mask = 68;
                                break;
                            case 4:
                                mask = 103;
                                break;
                            case 5:
                                mask = 29;
                                break;
                            default:
                                mask = 97;
                                break;
                        }
                        if (outputIndex < output.length) output[outputIndex] = (char)(original ^ (outputSeed ^ mask));
                        charIndex++;
                        if (seed != 0) {
                            break;
                        }
                        currentSeed = seed;
                        target = chars;
                        targetIndex = seed;
                    }
                    step = 1;
                    continue;
                }
                // Once every character of the part is transformed, it is interned and stored; if
                // offset is still inside encoded, the character there sets the next length and the
                // outer loop continues, otherwise the array is published and the loop ends.
                if (end <= charIndex) {
                    final String value = new String(chars).intern();
                    strings[count++] = value;
                    if ((offset += partLength) < encodedLength) {
                        partLength = encoded.charAt(offset);
                        break;
                    }
                    decodedStrings = strings;
                    break decoding;
                }
                step = 0;
            }
        }
    }
}

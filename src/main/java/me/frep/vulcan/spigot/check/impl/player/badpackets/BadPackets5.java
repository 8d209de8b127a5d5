/*
 * Inspects the cursor position that block-place packets carry and fails, with no buffer, when it
 * breaks the bounds rule that applies. handle takes a long key and a Packet, derives the helper
 * keys by XOR, wraps the raw packet to read the Optional cursor and checks the CREATIVE exemption.
 * The sign of the key, and whether BadPacketsZ.getMarkers returns null, decide both whether the
 * cursor is examined and which bounds test it must pass. The failure text joins the three
 * components with fragments that the static initializer places in decodedStrings.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.Vulcan_Vector3f;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInBlockPlace;

import java.util.Optional;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = '5', complexType = "Elytra", description = "Invalid Block place.")
public class BadPackets5 extends AbstractCheck {
    /**
     * Three label fragments for the failure text, set once when the static initializer finishes.
     */
    private static final String[] decodedStrings;

    public BadPackets5(PlayerData data) {
        super(data);
    }
    
    @Override
    public void handle(final Object[] args) {
        // Index 0 must hold a long and index 1 a Packet; otherwise the casts throw.
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long blockPlaceKey = key ^ 0x6faa1f4655c8L;
        final long cursorKey = key ^ 0x62927f86cc20L;
        // A null marker array changes both the gate and the bounds rule below.
        final String[] state = BadPacketsZ.getMarkers();
        // Packets that are not block-place packets are ignored entirely.
        if (packet.isBlockPlacePacket(new Object[] { blockPlaceKey })) {
            // A new wrapper is built from the raw packet for every call, and its Optional result
            // is cast to Vulcan_Vector3f further down.
            final Optional vector = new Vulcan_WrappedPacketInBlockPlace(packet.getRawPacket(new Object[0])).getCursorPosition(new Object[] { cursorKey });
            final boolean exempt = this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.CREATIVE } });
            // With a non-negative key and markers present, creative-exempt players and packets
            // without a cursor are skipped; in every other case the method goes on only when the
            // exemption holds.
            if (key >= 0L && state != null) {
                if (exempt || !vector.isPresent()) {
                    return;
                }
            }
            else if (!exempt) {
                return;
            }
            final Vulcan_Vector3f cursor = (Vulcan_Vector3f)vector.get();
            final float cursorX = cursor.getX(new Object[0]);
            final float cursorY = cursor.getY(new Object[0]);
            final float cursorZ = cursor.getZ(new Object[0]);
            final boolean invalid;
            // With key < 0 or no markers, cursorX must be >= 1, and with markers present Z must
            // also be non-negative. With key == 0, X and Y must be at most 1, Y at least 0 and Z
            // at least 1. A positive key uses the unit-cube rule below.
            if (key < 0L || state == null) {
                // The negated comparison also flags a NaN X, because NaN >= 1.0f is false; for
                // example X = 0.5 is flagged while X = 1.0 passes.
                invalid = !(cursorX >= 1.0f) || state != null && cursorZ < 0.0f;
            }
            else if (key == 0L) {
                // Example: cursor (0.5, 0.5, 1.0) passes, while (0.5, 0.5, 0.9) is flagged on Z.
                invalid = cursorX > 1.0f || cursorY > 1.0f || !(cursorZ >= 1.0f) || cursorY < 0.0f;
            }
            else {
                // every cursor component has to lie within [0, 1]
                invalid = cursorX > 1.0f || cursorY > 1.0f || cursorZ > 1.0f || cursorX < 0.0f || cursorY < 0.0f || cursorZ < 0.0f;
            }
            // Under the unit-cube rule a NaN component compares false against every bound and so
            // is never flagged.
            if (invalid) {
                // The message order is decodedStrings[2], X, decodedStrings[0], Y,
                // decodedStrings[1], Z.
                this.fail(new Object[] { failKey, decodedStrings[2] + cursorX + decodedStrings[0] + cursorY + decodedStrings[1] + cursorZ });
            }
        }
    }
    
    static {
        // The loop fills these three slots in order through count.
        final String[] strings = {"", "", ""};
        int count = 0;
        final String encoded = "";
        final int encodedLength = "".length();
        char partLength = (char) encodedLength;
        int offset = -1;
        // Each pass takes partLength characters starting at offset, and the character following a
        // part gives the next part's length.
        decoding: while (true) {
            offset++;
            final char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            final int end = chars.length;
            int charIndex = 0;
            // seed is fixed and non-zero, so the innermost loop transforms one character per pass
            // and exits.
            int seed = 88;
            int step;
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
                        // The XOR value is seed combined with a mask that cycles every seven
                        // characters; for example, index 9 uses the case-2 mask.
                        switch (charIndex % 7) {
                            case 0:
                                mask = 97;
                                break;
                            case 1:
                                mask = 24;
                                break;
                            case 2:
                                mask = 13;
                                break;
                            case 3:
                                mask = 76;
                                break;
                            case 4:
                                mask = 61;
                                break;
                            case 5:
                                mask = 73;
                                break;
                            default:
                                mask = 28;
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
                // A finished part is interned and stored; the loop continues while offset remains
                // inside encoded, and otherwise the array is published.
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

/*
 * Checks each movement packet from a gliding player on a non-legacy server and measures how much
 * its vertical and horizontal speeds changed since the previous tick. If both changes are
 * effectively zero while the vertical speed is above 1.0 and the player has been airborne for 6 to
 * 399 ticks, a shared buffer grows. Otherwise the buffer decays. Firework and liquid exemptions
 * suppress the check. The static block builds the text fragments that the failure message is later
 * assembled from.
 */
package me.frep.vulcan.spigot.check.impl.movement.elytra;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

/**
 * Flags gliding players whose vertical and horizontal speed stay exactly the same
 * between ticks while the vertical speed is above 1.0.
 */
@CheckInfo(name = "Elytra", type = 'B', complexType = "Acceleration", description = "Invalid Y-Axis change.")
public class ElytraB extends AbstractCheck {
    /**
     * Five fragments filled by the static block; the failure message uses them in the order 1, 0,
     * 2, 4, 3.
     */
    private static final String[] strings;

    // Decodes the message fragments used to build the failure information.
    static {
        // Slots are filled in order through count, one per decoded chunk.
        String[] decoded = {"", "", "", "", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        // Each chunk is preceded by a character holding its length. Starting at -1 makes the first
        // increment land on that length character's successor.
        int offset = -1;
        outer: while (true) {
            // The first pass uses seed 92; after the switch to stage 0 the seed becomes 42.
            int seed = 92;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentSeed = seed;
                int started;
                if (charCount <= 1) {
                    started = 0;
                } else {
                    started = 1;
                }
                // The started flag alternates between checking whether every character of the
                // chunk is done and transforming the next character.
                while (true) {
                    if (started != 0) {
                        if (limit <= position) {
                            String value = new String(buffer).intern();
                            // Stage -1 stores the value and moves to the next chunk. Stage 0
                            // stores it and, once the source is exhausted, publishes the array and
                            // leaves the loop.
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        continue outer;
                                    }
                                    // When the first source runs out, the state resets to a second
                                    // source and decoding restarts in stage 0.
                                    encoded = "";
                                    encodedLength = "".length();
                                    chunkLength = (char) encodedLength;
                                    offset = -1;
                                    break;
                            }
                            seed = 42;
                            offset++;
                            chunk = encoded.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        started = 0;
                        continue;
                    }
                    int mask = currentSeed;
                    char[] target = buffer;
                    int index = position;
                    while (true) {
                        char original = index < target.length ? target[index] : 0;
                        int salt;
                        // The salt repeats every seven positions. Each character is XORed with the
                        // seed XORed with that salt.
                        switch (position % 7) {
                            case 0:
                                salt = 34;
                                break;
                            case 1:
                                salt = 56;
                                break;
                            case 2:
                                salt = 122;
                                break;
                            case 3:
                                salt = 54;
                                break;
                            case 4:
                                salt = 97;
                                break;
                            case 5:
                                salt = 2;
                                break;
                            default:
                                salt = 11;
                                break;
                        }
                        if (index < target.length) target[index] = (char) (original ^ (mask ^ salt));
                        position++;
                        // Because the seed is nonzero, this loop transforms exactly one character
                        // per pass.
                        if (currentSeed != 0) {
                            started = 1;
                            break;
                        }
                        mask = currentSeed;
                        target = buffer;
                        index = currentSeed;
                    }
                }
            }
        }
    }

    public ElytraB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // The caller passes a long key first and the packet second.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // Each call gets its own key, derived by XORing the incoming key with a fixed constant.
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x2b6f6a4c2a79L;

        // Only flying packets carry the movement this check measures.
        if (!packet.isFlying(new Object[]{packetKey})) {
            return;
        }
        if (ServerUtil.isLegacy(new Object[0])) {
            return;
        }
        // Only ticks where the action processor reports gliding are examined.
        if (!data.getActionProcessor(new Object[0]).isGliding(new Object[0])) {
            return;
        }

        int airTicks = data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        // The result is the absolute tick-to-tick change in vertical speed. For example, a deltaY
        // of 1.3 after 1.3 gives 0.
        double accelerationY = Math.abs(deltaY - data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]));
        double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        double accelerationXZ = Math.abs(deltaXZ - data.getPositionProcessor(new Object[0]).getLastDeltaXZ(new Object[0]));
        ExemptType[] exemptTypes = {ExemptType.FIREWORK, ExemptType.LIQUID};
        boolean exempt = isExempt(new Object[]{exemptKey, exemptTypes});

        // Example: airTicks 20, deltaY 1.5 after 1.5, and deltaXZ 0.8 after 0.8 make both
        // accelerations 0, so the move is invalid. The 1e-10 bound absorbs floating-point noise
        // rather than requiring exact equality.
        boolean invalid = airTicks > 5
                && airTicks < 400
                && accelerationY < 1e-10
                && accelerationXZ < 1e-10
                && deltaY > 1.0;

        // A single invalid tick is not enough to fail. The buffer must exceed maxBuffer, and any
        // valid or exempt tick decays it.
        if (invalid && !exempt) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                // The failure details report air ticks, both speeds and both accelerations.
                fail(new Object[]{failKey, strings[1] + airTicks + strings[0] + deltaY + strings[2] + deltaXZ + strings[4] + accelerationY
                        + strings[3] + accelerationXZ});
            }
        } else {
            decayBuffer(new Object[0]);
        }
    }
}

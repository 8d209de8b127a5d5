/*
 * Flags a player whose downward vertical movement in the first few air ticks strays far from the
 * motion a lookup table expects for that tick. The handle method walks a chain of gates in order.
 * It needs a position packet. It stops if the check is ignored or bypassed. It needs at least 30
 * ticks existed and fewer than 5 air ticks. It skips players with a teleport in the last 50 ticks
 * or velocity in the last 20, and it honours a long exemption list. Only then does it compare the
 * vertical delta with the table and call fail. Shared static state is a flag set during class
 * initialisation and a pair of message fragments built by the static block.
 */
package me.frep.vulcan.spigot.check.impl.movement.vclip;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.VulcanMotionTable;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

/**
 * Flags downward movement that deviates strongly from the expected motion for the current air tick.
 */
@CheckInfo(name = "VClip", type = 'A', complexType = "Clip", description = "Large vertical movement.")
public class VClipA extends AbstractCheck {
    /**
     * Static switch read through getFlag and checkFlag; the static initializer sets it to true, so
     * checkFlag yields false and handle's inverted stays 0 unless setFlag(false) is called later.
     */
    private static boolean flag;
    /**
     * Two text fragments, built once by the static initializer, that handle splices around deltaY
     * and airTicks when building the failure info string.
     */
    private static final String[] infoParts;

    static {
        // Output slots for decoded text; index advances once per decoded chunk and the array is
        // published as infoParts when decoding ends.
        String[] decoded = {"", ""};
        int index = 0;
        String encoded = "";
        // length bounds the whole decode loop: decoding stops once position advances to or past
        // it.
        int length = "".length();
        // Setting the flag here, before any instance exists, fixes checkFlag to false for every
        // later handle call unless setFlag is called again.
        setFlag(true);
        char chunk = (char) length;
        // position starts at -1 so the first increment lands on 0; later passes advance it by the
        // chunk length read from the encoded text.
        int position = -1;
        decode: while (true) {
            position++;
            // Each pass slices the next chunk characters out of encoded; the char value of the
            // separator that follows becomes the length of the next chunk.
            char[] chars = encoded.substring(position, position + chunk).toCharArray();
            int charCount = chars.length;
            int cursor = 0;
            int end = charCount;
            char[] buffer = chars;
            // seed never changes, so each character is XORed with 126 combined with a mask picked
            // by its position.
            int seed = 126;
            int phase;
            // A chunk of zero or one characters starts in the transform phase directly; longer
            // chunks first pass through the end-of-chunk test in phase 1.
            if (charCount <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int currentSeed = seed;
                    char[] target = buffer;
                    int targetIndex = cursor;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int mixSeed = currentSeed;
                        char original = targetIndex < target.length ? target[targetIndex] : 0;
                        int mask;
                        // The mask cycles through seven constants by cursor modulo 7, so positions
                        // 0 and 7 share a mask, as do 1 and 8, and so on.
                        switch (cursor % 7) {
                            case 0:
                                mask = 73;
                                break;
                            case 1:
                                mask = 53;
                                break;
                            case 2:
                                mask = 41;
                                break;
                            case 3:
                                mask = 19;
                                break;
                            case 4:
                                mask = 55;
                                break;
                            case 5:
                                mask = 39;
                                break;
                            default:
                                mask = 43;
                                break;
                        }
                        // The bounds test skips the write when cursor has run past the buffer, and
                        // original is read as 0 in that case, so an empty chunk never raises an
                        // index error.
                        if (outputIndex < output.length) output[outputIndex] = (char) (original ^ (mixSeed ^ mask));
                        cursor++;
                        // Because seed is a constant 126, this break always fires and the inner
                        // loop transforms exactly one character before returning to the phase
                        // switch.
                        if (seed != 0) {
                            break;
                        }
                        currentSeed = seed;
                        target = buffer;
                        targetIndex = seed;
                    }
                    phase = 1;
                    continue;
                }
                int currentEnd = end;
                char[] source = buffer;
                int seedCopy = seed;
                end = currentEnd;
                // Once cursor reaches the chunk's end, the transformed buffer becomes an interned
                // string stored in the next decoded slot.
                if (currentEnd <= cursor) {
                    String value = new String(buffer).intern();
                    int savedEnd = end;
                    decoded[index++] = value;
                    // If more encoded text remains, the character at the new position sets the
                    // next chunk length and the outer loop restarts; otherwise the decoded array
                    // is published.
                    if ((position += chunk) < length) {
                        chunk = encoded.charAt(position);
                        break;
                    }
                    infoParts = decoded;
                    break decode;
                }
                phase = 0;
            }
        }
    }

    /**
     * Passes the player's data to the base check; handle later reads the action, position and
     * velocity processors from it.
     */
    public VClipA(PlayerData data) {
        super(data);
    }

    /**
     * Takes a two-element argument array: a long key at index 0 and the incoming Packet at index
     * 1.
     */
    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // Three values derived from the incoming key are passed to fail, isExempt and isPosition
        // respectively.
        long failKey = key ^ 0x35706b63828cL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x2b6f6a4c2a79L;
        // With flag left true by the static initializer, inverted is 0, and every gate below then
        // takes its normal threshold path.
        int inverted = checkFlag() ? 1 : 0;
        int value;
        checkedPacket: {
            RuntimeException pending;
            try {
                // With inverted 0, a non-position packet returns here; when inverted is nonzero
                // the position result is kept and the isIgnored lookup is skipped.
                value = packet.isPosition(new Object[]{packetKey}) ? 1 : 0;
                if (inverted != 0) {
                    break checkedPacket;
                }
                if (value == 0) {
                    return;
                }
            } catch (RuntimeException caught) {
                try {
                    // passThrough hands back the same exception, so each of these catch-and-throw
                    // pairs simply rethrows the original RuntimeException.
                    throw passThrough(caught);
                } catch (RuntimeException rethrown) {
                    pending = rethrown;
                    throw passThrough(pending);
                }
            }
            try {
                // value now holds 1 when the check is ignored for this player; the next block
                // returns on it.
                value = isIgnored(new Object[0]) ? 1 : 0;
                break checkedPacket;
            } catch (RuntimeException caught) {
                pending = caught;
            }
            throw passThrough(pending);
        }
        RuntimeException outerFailure;
        RuntimeException outerRethrown;
        outer: {
            int threshold;
            checkedIgnored: {
                checkedBypass: {
                    RuntimeException pending;
                    try {
                        // threshold is reused as a copy of inverted here; later blocks overwrite
                        // it with real limits.
                        threshold = inverted;
                        if (key <= 0L) {
                            break checkedIgnored;
                        }
                        if (threshold != 0) {
                            break checkedBypass;
                        }
                        if (value != 0) {
                            return;
                        }
                    } catch (RuntimeException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (RuntimeException rethrown) {
                            pending = rethrown;
                            throw passThrough(pending);
                        }
                    }
                    try {
                        // Reached only after the ignored test passed with key positive and
                        // inverted 0; a bypassing player then returns at the next block's value
                        // test.
                        value = isBypassing(new Object[0]) ? 1 : 0;
                        break checkedBypass;
                    } catch (RuntimeException caught) {
                        pending = caught;
                    }
                    throw passThrough(pending);
                }
                try {
                    threshold = inverted;
                } catch (RuntimeException caught) {
                    outerFailure = caught;
                    break outer;
                }
            }
            RuntimeException middleFailure;
            RuntimeException middleRethrown;
            middle: {
                checkedTicks: {
                    readTicks: {
                        try {
                            // A key that is not positive skips the bypass return and the
                            // ticks-existed read, leaving value as the bypass result for the
                            // comparison below.
                            if (key <= 0L) {
                                break checkedTicks;
                            }
                            if (threshold != 0) {
                                break readTicks;
                            }
                            if (value != 0) {
                                return;
                            }
                        } catch (RuntimeException caught) {
                            outerFailure = caught;
                            break outer;
                        }
                        try {
                            // value switches meaning from a boolean flag to the count of ticks the
                            // player has existed, compared against 30 below.
                            value = data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]);
                        } catch (RuntimeException caught) {
                            outerRethrown = caught;
                            throw passThrough(outerRethrown);
                        }
                    }
                    try {
                        threshold = inverted;
                    } catch (RuntimeException caught) {
                        middleFailure = caught;
                        break middle;
                    }
                }
                readAirTicks: {
                    ticksSufficient: {
                        try {
                            // With a positive key and inverted 0 the limit becomes 30, so for
                            // example a player at 12 ticks existed returns here, while one at 30
                            // or more continues.
                            if (key > 0L) {
                                if (threshold != 0) {
                                    break readAirTicks;
                                }
                                threshold = 30;
                            }
                            if (value >= threshold) {
                                break ticksSufficient;
                            }
                        } catch (RuntimeException caught) {
                            middleFailure = caught;
                            break middle;
                        }
                        try {
                            return;
                        } catch (RuntimeException caught) {
                            middleRethrown = caught;
                            throw passThrough(middleRethrown);
                        }
                    }
                    // From here value holds the player's current air-tick count, copied to
                    // airTicks for the tick window and the table lookup.
                    value = data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
                }
                int airTicks = value;
                // deltaY is read once and reused for the direction test, the difference, and the
                // failure message.
                double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
                int ticks;
                checkedAirTicks: {
                    RuntimeException pending;
                    try {
                        // With key non-negative and inverted 0, the limit is 5, so only air ticks
                        // 0 through 4 pass; 5 or more returns without checking.
                        ticks = airTicks;
                        int limit = inverted;
                        if (key >= 0L) {
                            if (limit != 0) {
                                break checkedAirTicks;
                            }
                            limit = 5;
                        }
                        if (ticks >= limit) {
                            return;
                        }
                    } catch (RuntimeException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (RuntimeException rethrown) {
                            pending = rethrown;
                            throw passThrough(pending);
                        }
                    }
                    try {
                        ticks = airTicks;
                        break checkedAirTicks;
                    } catch (RuntimeException caught) {
                        pending = caught;
                    }
                    throw passThrough(pending);
                }
                // Air ticks of zero or below skip the comparison and fall to the return at the end
                // of this block, so only ticks 1 to 4 are compared with the table.
                if (ticks > 0) {
                    // Absolute gap between the actual vertical delta and the table's expected
                    // motion for this air tick; for instance a table value of 0.2 and deltaY of
                    // -0.9 give 1.1.
                    double difference = Math.abs(deltaY - VulcanMotionTable.JUMP_MOTION.get(airTicks));
                    int sinceTeleport;
                    try {
                        // The raw tick count since the last teleport is collapsed to 1 when under
                        // 50, marking a recent teleport that returns further down.
                        sinceTeleport = data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
                        int teleportLimit = inverted;
                        if (key > 0L) {
                            if (teleportLimit == 0) {
                                teleportLimit = 50;
                                // Example: 12 ticks since teleport gives 1 (skip the check), 60
                                // gives 0 (continue).
                                sinceTeleport = sinceTeleport < teleportLimit ? 1 : 0;
                            }
                        } else {
                            sinceTeleport = sinceTeleport < teleportLimit ? 1 : 0;
                        }
                    } catch (RuntimeException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (RuntimeException rethrown) {
                            throw passThrough(rethrown);
                        }
                    }
                    int recentTeleport = sinceTeleport;
                    int sinceVelocity;
                    try {
                        // The same collapse with a 20-tick window: velocity received fewer than 20
                        // ticks ago becomes 1 and ends the check.
                        sinceVelocity = data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]);
                        int velocityLimit = inverted;
                        if (key > 0L) {
                            if (velocityLimit == 0) {
                                velocityLimit = 20;
                                sinceVelocity = sinceVelocity < velocityLimit ? 1 : 0;
                            }
                        } else {
                            sinceVelocity = sinceVelocity < velocityLimit ? 1 : 0;
                        }
                    } catch (RuntimeException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (RuntimeException rethrown) {
                            throw passThrough(rethrown);
                        }
                    }
                    int recentVelocity = sinceVelocity;
                    // Any one of these states makes isExempt return true, which stops the check
                    // before the delta is compared.
                    ExemptType[] exemptions = {ExemptType.VELOCITY, ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.LIQUID,
                            ExemptType.CLIMBABLE, ExemptType.GLIDING, ExemptType.RIPTIDE, ExemptType.COLLIDING_VERTICALLY,
                            ExemptType.HOPPER, ExemptType.SLIME, ExemptType.SCAFFOLDING, ExemptType.BOAT,
                            ExemptType.TRAPDOOR, ExemptType.STAIRS, ExemptType.SHULKER, ExemptType.FLIGHT,
                            ExemptType.CREATIVE, ExemptType.SLAB, ExemptType.ILLEGAL_BLOCK, ExemptType.TELEPORT,
                            ExemptType.FENCE, ExemptType.JUMP_BOOST, ExemptType.HONEY, ExemptType.FISHING_ROD,
                            ExemptType.WEB, ExemptType.FULLY_STUCK, ExemptType.SHULKER_BOX, ExemptType.ELYTRA,
                            ExemptType.VEHICLE, ExemptType.BED, ExemptType.BLOCK_PLACE, ExemptType.SLEEPING,
                            ExemptType.CANCELLED_BREAK, ExemptType.ANVIL, ExemptType.PISTON, ExemptType.TURTLE_EGG,
                            ExemptType.DOOR, ExemptType.DEATH, ExemptType.PARTIALLY_STUCK, ExemptType.WALL,
                            ExemptType.PLACED_WEB, ExemptType.ENDER_PEARL, ExemptType.BUKKIT_VELOCITY,
                            ExemptType.LEVITATION, ExemptType.BUBBLE_COLUMN, ExemptType.FROZEN, ExemptType.BLOCK_BREAK,
                            ExemptType.SWEET_BERRIES, ExemptType.EMPTIED_BUCKET, ExemptType.SERVER_POSITION_FAST,
                            ExemptType.FARMLAND, ExemptType.LENIENT_SCAFFOLDING, ExemptType.ATTACK_DAMAGE,
                            ExemptType.SEAGRASS, ExemptType.DRIPSTONE, ExemptType.WATERLOGGED, ExemptType.CHEST,
                            ExemptType.SOUL_SAND, ExemptType.GLITCHED_BLOCKS_ABOVE, ExemptType.POWDER_SNOW};
                    // The exemption call takes its derived key at index 0 and the type array at
                    // index 1, matching the layout used for fail below.
                    Object[] exemptArgs = new Object[2];
                    exemptArgs[1] = exemptions;
                    exemptArgs[0] = exemptKey;
                    int exempt = isExempt(exemptArgs) ? 1 : 0;
                    int result;
                    int state;
                    RuntimeException checkFailure;
                    checkedTeleport: {
                        try {
                            // With a non-negative key and inverted 0, result holds each skip
                            // reason in turn: a recent teleport, then recent velocity, then the
                            // exemption result. Each returns as soon as it is nonzero.
                            result = recentTeleport;
                            state = inverted;
                            if (key < 0L) {
                                break checkedTeleport;
                            }
                            if (state == 0) {
                                if (result != 0) {
                                    return;
                                }
                                // result now carries the recent-velocity flag into the next block,
                                // where a nonzero value returns.
                                result = recentVelocity;
                            }
                        } catch (RuntimeException caught) {
                            throw passThrough(caught);
                        }
                        try {
                            state = inverted;
                        } catch (RuntimeException caught) {
                            checkFailure = caught;
                            throw passThrough(checkFailure);
                        }
                    }
                    RuntimeException exemptFailure;
                    RuntimeException exemptRethrown;
                    inner: {
                        checkedVelocity: {
                            try {
                                if (key < 0L) {
                                    break checkedVelocity;
                                }
                                if (state == 0) {
                                    if (result != 0) {
                                        return;
                                    }
                                    // After velocity passes, result carries the exemption outcome,
                                    // tested for an early return at the start of the direction
                                    // block.
                                    result = exempt;
                                }
                            } catch (RuntimeException caught) {
                                checkFailure = caught;
                                throw passThrough(checkFailure);
                            }
                            try {
                                state = inverted;
                            } catch (RuntimeException caught) {
                                exemptFailure = caught;
                                break inner;
                            }
                        }
                        compared: {
                            RuntimeException compareFailure;
                            RuntimeException compareRethrown;
                            rethrowCompare: {
                                checkedDirection: {
                                    readDirection: {
                                        try {
                                            if (key < 0L) {
                                                break checkedDirection;
                                            }
                                            if (state != 0) {
                                                break readDirection;
                                            }
                                            // A nonzero exemption result returns here, before
                                            // deltaY's sign is even computed.
                                            if (result != 0) {
                                                return;
                                            }
                                        } catch (RuntimeException caught) {
                                            exemptFailure = caught;
                                            break inner;
                                        }
                                        try {
                                            // Three-way sign of deltaY: -1 for downward, 0 for
                                            // none, 1 for upward movement.
                                            result = deltaY < 0.0 ? -1 : deltaY == 0.0 ? 0 : 1;
                                        } catch (RuntimeException caught) {
                                            exemptRethrown = caught;
                                            throw passThrough(exemptRethrown);
                                        }
                                    }
                                    try {
                                        if (key < 0L) {
                                            // A negative key ends the comparison chain here, and
                                            // result is then tested directly at the fail step.
                                            break compared;
                                        }
                                        state = inverted;
                                    } catch (RuntimeException caught) {
                                        compareFailure = caught;
                                        break rethrowCompare;
                                    }
                                }
                                try {
                                    if (state != 0) {
                                        break compared;
                                    }
                                    // Only downward movement continues; zero or upward deltaY
                                    // returns without flagging.
                                    if (result >= 0) {
                                        return;
                                    }
                                } catch (RuntimeException caught) {
                                    compareFailure = caught;
                                    break rethrowCompare;
                                }
                                try {
                                    // Three-way comparison against 0.75: a difference of exactly
                                    // 0.75 yields 0 and so does not flag, and 0.76 yields 1.
                                    result = difference > 0.75 ? 1 : difference == 0.75 ? 0 : -1;
                                    break compared;
                                } catch (RuntimeException caught) {
                                    compareRethrown = caught;
                                    throw passThrough(compareRethrown);
                                }
                            }
                            try {
                                throw passThrough(compareFailure);
                            } catch (RuntimeException caught) {
                                compareRethrown = caught;
                            }
                            throw passThrough(compareRethrown);
                        }
                        try {
                            if (result > 0) {
                                // The detail string interleaves the two static fragments with the
                                // measured deltaY and airTicks.
                                String info = infoParts[0] + deltaY + infoParts[1] + airTicks;
                                Object[] failArgs = new Object[2];
                                failArgs[1] = info;
                                failArgs[0] = failKey;
                                // fail receives the derived key at index 0 and the detail string
                                // at index 1.
                                fail(failArgs);
                            }
                            return;
                        } catch (RuntimeException caught) {
                            throw passThrough(caught);
                        }
                    }
                    try {
                        throw passThrough(exemptFailure);
                    } catch (RuntimeException caught) {
                        exemptRethrown = caught;
                    }
                    throw passThrough(exemptRethrown);
                }
                // Reached when the air-tick count was zero or below, so the table comparison never
                // ran.
                return;
            }
            // Rethrows the exception caught in the ticks-existed or air-tick gates unchanged.
            try {
                throw passThrough(middleFailure);
            } catch (RuntimeException caught) {
                middleRethrown = caught;
            }
            throw passThrough(middleRethrown);
        }
        // Rethrows the exception caught in the ignored or bypass gates unchanged.
        try {
            throw passThrough(outerFailure);
        } catch (RuntimeException caught) {
            outerRethrown = caught;
        }
        throw passThrough(outerRethrown);
    }

    /**
     * Changing this after class loading flips checkFlag and therefore the inverted value every
     * later handle call reads.
     */
    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean getFlag() {
        return flag;
    }

    /**
     * Returns the negation of flag: true only when flag is false.
     */
    public static boolean checkFlag() {
        boolean value = getFlag();
        try {
            if (!value) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    /**
     * Returns its argument unchanged; callers write throw passThrough(e), which rethrows the same
     * exception.
     */
    private static RuntimeException passThrough(RuntimeException e) {
        return e;
    }
}

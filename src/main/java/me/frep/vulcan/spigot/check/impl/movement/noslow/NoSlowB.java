/*
 * Flags horizontal movement on soul sand that is faster than an allowed speed. For each position
 * packet, handle computes the allowance from PlayerUtil.getBaseSpeed plus a Soul Speed bonus. It
 * then folds the soul sand, speed and ground tests into movingFast, and separately records whether
 * the attribute speed is above 0.11. On the path where the key is positive and NoSlowC's string
 * table is non-null, a fast move by a non-exempt player with unmodified speed raises the buffer
 * and fails once the buffer passes maxBuffer, reporting the measured and allowed speeds; any other
 * outcome lowers the buffer. The static initializer fills decodedStrings, whose two parts frame
 * that report.
 */
package me.frep.vulcan.spigot.check.impl.movement.noslow;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "No Slow", type = 'B', complexType = "Soul Sand", description = "Moving too quickly on Soul Sand.")
public class NoSlowB extends AbstractCheck {

    /**
     * Filled once by the static initializer; in the fail text, index 1 comes before deltaXZ and
     * index 0 before maxDeltaXZ.
     */
    private static final String[] decodedStrings;

    // Decodes the message parts held in the encoded string
    static {
        // Room for exactly two parts; a third decoded chunk would throw
        // ArrayIndexOutOfBoundsException.
        String[] decoded = {"", ""};
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        int position = -1;
        // Each outer pass advances position past the length character, copies chunkLength
        // characters, decodes them in place and interns the result.
        decode: while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int charCount = chars.length;
            int charIndex = 0;
            int limit = charCount;
            char[] buffer = chars;
            int seed = 83;
            int phase;
            // A chunk of at most one character starts in phase 0 and decodes before the length
            // test; longer chunks start with the phase 1 length test.
            if (charCount <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            // The inner loop alternates: phase 1 checks whether charIndex has reached the chunk
            // length and stores the finished string, while phase 0 decodes one character and
            // switches back to phase 1.
            while (true) {
                if (phase == 0) {
                    int mask = seed;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true) {
                        char[] out = target;
                        int outIndex = targetIndex;
                        int currentMask = mask;
                        // An index past the end reads as 0 instead of throwing, and the write
                        // below is skipped for it.
                        char current = targetIndex < target.length ? target[targetIndex] : 0;
                        int shift;
                        // The XOR key for each character mixes the fixed seed with a value chosen
                        // by its index modulo 7, so the key pattern repeats every seven
                        // characters.
                        switch (charIndex % 7) {
                            case 0:
                                shift = 6;
                                break;
                            case 1:
                                shift = 79;
                                break;
                            case 2:
                                shift = 78;
                                break;
                            case 3:
                                shift = 3;
                                break;
                            case 4:
                                shift = 35;
                                break;
                            case 5:
                                shift = 91;
                                break;
                            default:
                                shift = 87;
                                break;
                        }
                        if (outIndex < out.length) out[outIndex] = (char) (current ^ (currentMask ^ shift));
                        charIndex++;
                        // seed is a non-zero local that is never reassigned, so phase 0 always
                        // leaves after decoding a single character.
                        if (seed != 0) {
                            break;
                        }
                        mask = seed;
                        target = buffer;
                        targetIndex = seed;
                    }
                    phase = 1;
                    continue;
                }
                int limitCopy = limit;
                char[] chunk = buffer;
                int seedCopy = seed;
                limit = limitCopy;
                // Once charIndex reaches the chunk length, the decoded chunk is interned and
                // stored in the next slot of decoded.
                if (limitCopy <= charIndex) {
                    String value = new String(buffer).intern();
                    int limitValue = limit;
                    decoded[index++] = value;
                    // If characters remain, the one at the new position gives the next chunk's
                    // length and the outer loop skips past it; otherwise the array is published to
                    // decodedStrings and decoding stops.
                    if ((position += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(position);
                        break;
                    }
                    decodedStrings = decoded;
                    break decode;
                }
                phase = 0;
            }
        }
    }

    public NoSlowB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args[0] must be a boxed Long and args[1] a Packet, or a ClassCastException is thrown
        // here.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        // Per-call keys passed on to the called methods
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long soulSandKey = key ^ 0x33ddc1938b7eL;
        long baseSpeedKey = key ^ 0x24cc193d454dL;
        long positionKey = key ^ 0x2b6f6a4c2a79L;
        String[] flowStrings = NoSlowC.getStringTable();
        // Only position packets are evaluated; any other packet leaves the buffer unchanged.
        if (packet.isPosition(new Object[]{positionKey})) {
            double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            Object[] speedArgs = new Object[3];
            // getBaseSpeed takes the key at index 0, the player data at 1 and a float 0.2 at 2.
            speedArgs[2] = 0.2F;
            speedArgs[1] = data;
            speedArgs[0] = baseSpeedKey;
            // The allowance is the base speed plus 0.0625 per Soul Speed level; for example, level
            // 3 adds 0.1875 to whatever getBaseSpeed returns.
            double maxDeltaXZ = PlayerUtil.getBaseSpeed(speedArgs) + data.getActionProcessor(new Object[0]).getSoulSpeedLevel(new Object[0]) * 0.0625F;
            int onSoulSand = data.getPositionProcessor(new Object[0]).isOnSoulSand(new Object[]{soulSandKey}) ? 1 : 0;
            int onGround = data.getPositionProcessor(new Object[0]).isOnGround(new Object[0]) ? 1 : 0;
            ExemptType[] exemptTypes = {ExemptType.FLIGHT, ExemptType.CREATIVE, ExemptType.VELOCITY, ExemptType.TELEPORT,
                    ExemptType.ENDER_PEARL, ExemptType.CHORUS_FRUIT, ExemptType.SOUL_SPEED, ExemptType.ELYTRA,
                    ExemptType.RIPTIDE, ExemptType.HIGH_SPEED, ExemptType.DEPTH_STRIDER, ExemptType.ATTRIBUTE_MODIFIER};
            Object[] exemptArgs = new Object[2];
            // isExempt expects the derived key at index 0 and the type array at index 1.
            exemptArgs[1] = exemptTypes;
            exemptArgs[0] = exemptKey;
            int exempt = isExempt(exemptArgs) ? 1 : 0;
            int state;
            evaluated: {
                notMoving: {
                    String[] strings;
                    RuntimeException error;
                    afterSpeed: {
                        speedCheck: {
                            RuntimeException pending;
                            try {
                                // movingFast starts from the soul sand flag; off soul sand the
                                // code jumps to notMoving and movingFast becomes 0.
                                state = onSoulSand;
                                strings = flowStrings;
                                // A negative key skips the speed and ground tests, keeping the raw
                                // soul sand flag in state.
                                if (key < 0L) {
                                    break afterSpeed;
                                }
                                if (strings == null) {
                                    break speedCheck;
                                }
                                if (state == 0) {
                                    break notMoving;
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
                                // Three-way compare: 1 when faster than the allowance, 0 when
                                // exactly equal, -1 when below; so a move exactly equal to
                                // maxDeltaXZ does not count as fast.
                                state = deltaXZ > maxDeltaXZ ? 1 : deltaXZ == maxDeltaXZ ? 0 : -1;
                                break speedCheck;
                            } catch (RuntimeException caught) {
                                pending = caught;
                            }
                            throw passThrough(pending);
                        }
                        try {
                            strings = flowStrings;
                        } catch (RuntimeException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    RuntimeException pending;
                    groundCheck: {
                        try {
                            // A non-positive key skips the ground test and keeps the speed result
                            // in state.
                            if (key <= 0L) {
                                break groundCheck;
                            }
                            if (strings != null) {
                                // At or below the allowance, movingFast becomes 0.
                                if (state <= 0) {
                                    break notMoving;
                                }
                                // Being on ground is the third condition; when it is false, the
                                // next block sends state to 0.
                                state = onGround;
                            }
                        } catch (RuntimeException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                        try {
                            strings = flowStrings;
                        } catch (RuntimeException caught) {
                            pending = caught;
                            throw passThrough(pending);
                        }
                    }
                    try {
                        // With a null string table the raw state is kept as movingFast; otherwise
                        // it is normalised to 1 when all three conditions held.
                        if (strings == null) {
                            break evaluated;
                        }
                        if (state == 0) {
                            break notMoving;
                        }
                        state = 1;
                        break evaluated;
                    } catch (RuntimeException caught) {
                        pending = caught;
                    }
                    throw passThrough(pending);
                }
                // Every jump to notMoving yields movingFast 0.
                state = 0;
            }
            int movingFast = state;
            int speedState;
            speedEvaluated: {
                speedModified: {
                    RuntimeException error;
                    RuntimeException pending;
                    speedRethrow: {
                        try {
                            float attributeSpeed = data.getPositionProcessor(new Object[0]).getAttributeSpeed(new Object[0]);
                            // Float comparison: 1 when the attribute speed exceeds 0.11F, 0 when
                            // equal, -1 below.
                            speedState = attributeSpeed > 0.11F ? 1 : attributeSpeed == 0.11F ? 0 : -1;
                            // With a null string table the raw compare result, which may be -1,
                            // becomes speedChanged.
                            if (flowStrings == null) {
                                break speedEvaluated;
                            }
                            if (speedState > 0) {
                                break speedModified;
                            }
                        } catch (RuntimeException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (RuntimeException rethrown) {
                                error = rethrown;
                                break speedRethrow;
                            }
                        }
                        try {
                            try {
                                double walkSpeed = data.getPositionProcessor(new Object[0]).getAttributeSpeed(new Object[0]);
                                // The same value widened to double is compared with 0.11F widened
                                // to double (0.10999999940395355), so it repeats the float result;
                                // an attribute speed of 0.1 gives -1 both times and speedState
                                // ends at 0.
                                speedState = walkSpeed > 0.10999999940395355 ? 1 : walkSpeed == 0.10999999940395355 ? 0 : -1;
                                if (flowStrings == null) {
                                    break speedEvaluated;
                                }
                            } catch (RuntimeException caught) {
                                error = caught;
                                break speedRethrow;
                            }
                            if (speedState > 0) {
                                break speedModified;
                            }
                        } catch (RuntimeException caught) {
                            pending = caught;
                            throw passThrough(pending);
                        }
                        // Not above 0.11, so speed is treated as unmodified.
                        speedState = 0;
                        break speedEvaluated;
                    }
                    try {
                        // Exceptions from reading the attribute speed are rethrown unchanged
                        // through the nested catch.
                        throw passThrough(error);
                    } catch (RuntimeException caught) {
                        pending = caught;
                    }
                    throw passThrough(pending);
                }
                // Both jumps to speedModified come from an attribute speed above 0.11, which marks
                // speed as modified.
                speedState = 1;
            }
            int speedChanged = speedState;
            RuntimeException failure;
            decrease: {
                int result;
                String[] strings;
                RuntimeException error;
                exemptStep: {
                    try {
                        // If movingFast is 0, the code goes to decreaseBuffer; otherwise the
                        // exempt flag takes over the state.
                        result = movingFast;
                        strings = flowStrings;
                        if (key <= 0L) {
                            break exemptStep;
                        }
                        if (strings != null) {
                            if (result == 0) {
                                break decrease;
                            }
                            result = exempt;
                        }
                    } catch (RuntimeException caught) {
                        throw passThrough(caught);
                    }
                    try {
                        strings = flowStrings;
                    } catch (RuntimeException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                RuntimeException outerError;
                RuntimeException lastError;
                outerRethrow: {
                    RuntimeException innerError;
                    innerRethrow: {
                        speedStep: {
                            try {
                                if (key <= 0L) {
                                    break speedStep;
                                }
                                if (strings != null) {
                                    // An exempt player decreases the buffer; otherwise the
                                    // modified-speed flag is tested next.
                                    if (result != 0) {
                                        break decrease;
                                    }
                                    result = speedChanged;
                                }
                            } catch (RuntimeException caught) {
                                error = caught;
                                throw passThrough(error);
                            }
                            try {
                                strings = flowStrings;
                            } catch (RuntimeException caught) {
                                innerError = caught;
                                break innerRethrow;
                            }
                        }
                        NoSlowB check;
                        Object[] failArgs;
                        callFail: {
                            buildFailArgs: {
                                bufferStep: {
                                    try {
                                        if (strings == null) {
                                            break bufferStep;
                                        }
                                        // Modified attribute speed also decreases the buffer, so
                                        // only fast moves by a non-exempt player with unmodified
                                        // speed are counted.
                                        if (result != 0) {
                                            break decrease;
                                        }
                                    } catch (RuntimeException caught) {
                                        innerError = caught;
                                        break innerRethrow;
                                    }
                                    try {
                                        try {
                                            check = this;
                                            failArgs = flowStrings;
                                            if (key < 0L) {
                                                break callFail;
                                            }
                                            if (failArgs == null) {
                                                break buildFailArgs;
                                            }
                                        } catch (RuntimeException caught) {
                                            outerError = caught;
                                            break outerRethrow;
                                        }
                                        double buffer = check.increaseBuffer(new Object[]{bufferKey});
                                        // Compared with maxBuffer as 1 above, 0 equal, -1 below;
                                        // only a buffer strictly above maxBuffer reaches fail.
                                        result = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
                                    } catch (RuntimeException caught) {
                                        lastError = caught;
                                        throw passThrough(lastError);
                                    }
                                }
                                // At or below maxBuffer the method returns, keeping the increased
                                // buffer.
                                if (result <= 0) {
                                    return;
                                }
                                check = this;
                            }
                            try {
                                // Builds the report as decoded part 1, the measured deltaXZ,
                                // decoded part 0, then the allowance; for example, a move of 0.42
                                // puts 0.42 right after part 1.
                                String info = NoSlowB.decodedStrings[1] + deltaXZ + NoSlowB.decodedStrings[0] + maxDeltaXZ;
                                Object[] infoArgs = new Object[2];
                                infoArgs[1] = info;
                                failArgs = infoArgs;
                                // fail receives the derived fail key at index 0 and the report
                                // text at index 1.
                                infoArgs[0] = failKey;
                            } catch (RuntimeException caught) {
                                failure = caught;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            check.fail(failArgs);
                            // After failing the method returns, unless the key is positive and the
                            // string table is null, in which case the buffer is also lowered.
                            if (key > 0L && flowStrings == null) {
                                break decrease;
                            }
                            return;
                        } catch (RuntimeException caught) {
                            failure = caught;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        // innerError and outerError are passed along unchanged through these catch
                        // blocks, so the caller sees the original exception.
                        throw passThrough(innerError);
                    } catch (RuntimeException caught) {
                        outerError = caught;
                    }
                }
                try {
                    throw passThrough(outerError);
                } catch (RuntimeException caught) {
                    lastError = caught;
                }
                throw passThrough(lastError);
            }
            try {
                // Every jump out of the decrease block ends here, lowering the buffer for a move
                // that did not count.
                decreaseBuffer(new Object[0]);
                return;
            } catch (RuntimeException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        }
    }

    // Returns the given exception unchanged so it can be rethrown
    private static RuntimeException passThrough(RuntimeException e) {
        return e;
    }
}

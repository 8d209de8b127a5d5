/*
 * Flags a player who sends a block-place packet while the action processor reports digging and the
 * stored dig packet is a release-use-item action, unless the player is exempt by client or server
 * version. handle folds each boolean test into an int state and walks labeled blocks: a test that
 * comes out zero or exempt jumps to the decrease block, which lowers the buffer. A match that
 * passes every test raises the buffer through increaseBuffer and calls fail once the buffer is
 * above maxBuffer. Branch choices also depend on the sign of the caller's key and on whether
 * NoSlowC's string table is null; the description of outcomes here follows the path where the key
 * is positive and the table is non-null.
 */
package me.frep.vulcan.spigot.check.impl.movement.noslow;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerDigType;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInBlockDig;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "No Slow", type = 'A', complexType = "Packet", description = "Placing while digging")
public class NoSlowA extends AbstractCheck {

    public NoSlowA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args[0] must be a boxed Long and args[1] a Packet; any other types throw
        // ClassCastException before any buffer change.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        // Per-call keys passed on to the called methods
        long placeKey = key ^ 0x2f455f76affL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long failKey = key ^ 0x75ce0f382e02L;
        long digTypeKey = key ^ 0x5b3f138d1f9L;
        // The table is read once per call, and its nullness steers the branches below.
        String[] flowStrings = NoSlowC.getStringTable();
        // Only block-place packets are evaluated; any other packet returns without touching the
        // buffer.
        if (packet.isBlockPlace(new Object[]{placeKey})) {
            Vulcan_WrappedPacketInBlockDig digWrapper = data.getBlockDigWrapper(new Object[0]);
            // Boolean results are turned into 0/1 ints so the labeled blocks below can carry them
            // through one state variable.
            int digging = data.getActionProcessor(new Object[0]).isDigging(new Object[0]) ? 1 : 0;
            ExemptType[] exemptTypes = {ExemptType.CLIENT_VERSION, ExemptType.SERVER_VERSION};
            Object[] exemptArgs = new Object[2];
            exemptArgs[1] = exemptTypes;
            exemptArgs[0] = exemptKey;
            int exempt = isExempt(exemptArgs) ? 1 : 0;
            int releasingItem;
            try {
                // If the player data holds no dig wrapper (null), this line throws
                // NullPointerException before the buffer is touched.
                releasingItem = digWrapper.getDigType(new Object[]{digTypeKey}) == Vulcan_PlayerDigType.RELEASE_USE_ITEM ? 1 : 0;
            } catch (RuntimeException caught) {
                throw passThrough(caught);
            }
            RuntimeException failure;
            decrease: {
                int state;
                String[] strings;
                RuntimeException error;
                digStep: {
                    try {
                        state = digging;
                        strings = flowStrings;
                        // With a non-positive key the digging test is skipped and state keeps the
                        // digging flag for the next step.
                        if (key <= 0L) {
                            break digStep;
                        }
                        if (strings != null) {
                            // Not digging: go straight to decreaseBuffer.
                            if (state == 0) {
                                break decrease;
                            }
                            state = releasingItem;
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
                        exemptStep: {
                            try {
                                // With a negative key the exempt test is skipped, so state keeps
                                // its earlier value.
                                if (key < 0L) {
                                    break exemptStep;
                                }
                                if (strings != null) {
                                    // Here state holds the release-use-item flag; any other dig
                                    // action decreases the buffer.
                                    if (state == 0) {
                                        break decrease;
                                    }
                                    state = exempt;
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
                        NoSlowA check;
                        Object[] failArgs;
                        callFail: {
                            buildFailArgs: {
                                bufferStep: {
                                    try {
                                        if (strings == null) {
                                            break bufferStep;
                                        }
                                        // State now holds the exempt flag: exempt players land in
                                        // decreaseBuffer, and only a non-exempt match goes on to
                                        // raise the buffer.
                                        if (state != 0) {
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
                                        // Three-way compare with maxBuffer (1 above, 0 equal, -1
                                        // below); only strictly above leads to fail, so a buffer
                                        // exactly equal to maxBuffer returns without flagging.
                                        state = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
                                    } catch (RuntimeException caught) {
                                        lastError = caught;
                                        throw passThrough(lastError);
                                    }
                                }
                                // At or below the limit the method returns, keeping the raised
                                // buffer.
                                if (state <= 0) {
                                    return;
                                }
                                check = this;
                            }
                            // fail receives only the derived fail key, with no detail text.
                            try {
                                (failArgs = new Object[1])[0] = failKey;
                            } catch (RuntimeException caught) {
                                failure = caught;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            check.fail(failArgs);
                            // After failing the method returns, unless the key is non-negative and
                            // the string table is null, in which case the buffer is lowered as
                            // well.
                            if (key >= 0L && flowStrings == null) {
                                break decrease;
                            }
                            return;
                        } catch (RuntimeException caught) {
                            failure = caught;
                            throw passThrough(failure);
                        }
                    }
                    try {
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
                // Every jump out of the decrease block ends here, lowering the buffer for a
                // rejected packet.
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

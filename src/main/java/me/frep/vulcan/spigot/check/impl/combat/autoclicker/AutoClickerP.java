/*
 * Flags clicking whose delay statistics repeat exactly from one window to the next. Each counted
 * swing adds the click processor's current delay to history. Once 15 are held, the window's mean,
 * skewness and kurtosis are compared with those saved from the previous window, and the history is
 * cleared so windows never overlap. Matching values grow the buffer toward a fail while any change
 * lowers it, and a delay above 5000 drops the partial window.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import com.google.common.collect.Lists;

import java.util.Deque;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'P', complexType = "Identical", description = "Identical statistical values.")
public class AutoClickerP extends AbstractCheck
{
    /**
     * Delays of the current window; cleared after each evaluation, on the key-zero fail and on a
     * delay above 5000.
     */
    private final Deque<Long> history;
    /**
     * Statistics of the previously evaluated window; all start at 0.0, so the first window is
     * compared against zeros.
     */
    private double previousMean, previousSkewness, previousKurtosis;
    
    public AutoClickerP(final PlayerData data) {
        super(data);
        this.history = Lists.newLinkedList();
    }
    
    @Override
    public void handle(final Object[] args) {
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        final long meanKey = key ^ 0x4151AFF96C8DL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long exemptKey = key ^ 0x5BE4134688A2L;
        final long failKey = key ^ 0x75CE0F382E02L;
        final long kurtosisKey = key ^ 0xD78087883A5L;
        final long packetKey = key ^ 0x1A4673662421L;
        final long skewnessKey = key ^ 0x8D02C038F45L;
        final String marker = AutoClickerT.getFlowState();
        boolean result = packet.isArmAnimation(new Object[] { packetKey });
        // Without a flow-state marker only arm-animation packets are counted and exempt players
        // are skipped; with a marker set, an arm-animation packet returns here.
        if (marker == null) {
            if (!result) {
                return;
            }
            result = this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.AUTOCLICKER } });
        }
        if (result) {
            return;
        }
        final long delay = this.playerData.getClickProcessor(new Object[0]).getDelay(new Object[0]);
        // Past this point the marker is null and key is not negative.
        if (key < 0L || marker != null) {
            return;
        }
        if (delay > 5000L) {
            this.history.clear();
            return;
        }
        Deque<Long> samples = this.history;
        long samplesKey = delay;
        if (key > 0L) {
            samples.add(delay);
            samples = this.history;
            // Waits for exactly 15 samples: the 15th swing triggers evaluation, and the 16th
            // starts a fresh window after the clear below.
            if (samples.size() != 15) {
                return;
            }
            samplesKey = meanKey;
        }
        final double mean = MathUtil.getMean(new Object[] { samplesKey, samples });
        final double skewness = MathUtil.getSkewness(new Object[] { skewnessKey, this.history });
        final double kurtosis = MathUtil.getKurtosis(new Object[] { this.history, kurtosisKey });
        // A change in mean or skewness counts as a different pattern, so the buffer falls; only
        // identical mean and skewness reach the kurtosis checks.
        if (mean != this.previousMean || skewness != this.previousSkewness) {
            this.decreaseBuffer(new Object[0]);
        }
        else if (key == 0L) {
            if (kurtosis > this.previousKurtosis) {
                this.fail(new Object[] { Long.valueOf(failKey) });
                this.history.clear();
                return;
            }
        }
        else if (kurtosis != this.previousKurtosis) {
            this.decreaseBuffer(new Object[0]);
        }
        else if (this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer) {
            this.fail(new Object[] { Long.valueOf(failKey) });
        }
        // Saved before clearing so that the next window is compared with this one.
        this.previousMean = mean;
        this.previousSkewness = skewness;
        this.previousKurtosis = kurtosis;
        this.history.clear();
    }
}

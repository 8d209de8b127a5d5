/*
 * Looks for a repeating kurtosis pattern in the delays between arm-animation packets. Each
 * accepted delay joins samples. At 50 samples, MathUtil's kurtosis divided by 1000 is compared
 * with previous, the value from the batch before. A difference under 8.35 raises the inherited
 * buffer and fails once it passes maxBuffer, while larger differences lower it. The batch is then
 * cleared, so batches never overlap.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import com.google.common.collect.Lists;

import java.util.Deque;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'L', complexType = "Kurtosis Difference", description = "Similar kurtosis values.")
public class AutoClickerL extends AbstractCheck {

    /**
     * Holds at most 50 delays, because reaching 50 triggers evaluation and clearing.
     */
    private final Deque<Long> samples = Lists.newLinkedList();
    /**
     * Is 0.0 until the first evaluation, so the first batch is measured against zero.
     */
    private double previous;
    private static final String messagePrefix;

    public AutoClickerL(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {

        final long key = ((Long)args[0]);
        final Packet packet = ((Packet)args[1]);

        // every helper receives its own value derived from the key argument
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long kurtosisKey = key ^ 0xd78087883a5L;
        final long packetKey = key ^ 0x1a4673662421L;
        // With a non-null state, only non-animation packets pass the next test, and the key check
        // below then stops them, so only a null state reaches evaluation.
        final String flowState = AutoClickerT.getFlowState();

        final boolean armAnimation = packet.isArmAnimation(new Object[] { packetKey });
        if (flowState == null) {
            if (!armAnimation || this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.AUTOCLICKER } })) {
                return;
            }
        } else if (armAnimation) {
            return;
        }
        final long delay = this.data.getClickProcessor(new Object[0]).getDelay(new Object[0]);
        // This runs after the delay is read, and a negative key ends the call without touching
        // samples.
        if (key < 0L || flowState != null) {
            return;
        }
        // A long pause discards the partial batch, so one batch never spans it.
        if (delay > 5000L) {
            this.samples.clear();
            return;
        }
        final long kurtosisArgument;
        if (key == 0L) {
            // a zero key evaluates the current samples without adding the new delay
            kurtosisArgument = delay;
        } else {
            this.samples.add(delay);
            // Example: the 49th accepted delay leaves size 49 and returns, and the 50th makes it
            // 50 and evaluates.
            if (this.samples.size() != 50) {
                return;
            }
            kurtosisArgument = kurtosisKey;
        }
        // Example: scaled values of 12.0 now and 15.0 before give a difference of 3.0, which is
        // under 8.35 and counts toward the buffer.
        final double kurtosis = MathUtil.getKurtosis(new Object[]{ this.samples, kurtosisArgument }) / 1000.0;
        final double difference = Math.abs(kurtosis - this.previous);
        if (difference < 8.35) {
            if (this.increaseBuffer(new Object[]{ bufferKey }) > maxBuffer) {
                this.fail(new Object[] { failKey, AutoClickerL.messagePrefix + difference });
            }
        } else {
            this.decreaseBuffer(new Object[0]);
        }
        // The new value becomes the reference whether or not the check failed.
        this.previous = kurtosis;
        this.samples.clear();
    }

    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        // the first character is always processed, the rest while characters remain
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 102;
                    break;
                case 3:
                    mask = 7;
                    break;
                case 4:
                    mask = 117;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 98;
                    break;
            }
            // Each character is XORed with 43 combined with a mask that cycles every 7 positions,
            // and the bounds test stops the unconditional first pass from writing past an array
            // with no characters.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (43 ^ mask));
            index++;
        } while (index < chars.length);
        messagePrefix = new String(chars).intern();
    }
}

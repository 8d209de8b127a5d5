/*
 * Flags clicking whose average click delay stays nearly constant over time. Counted swings add the
 * click processor's delay to a list created with capacity 40. Once it is full, each further swing
 * recomputes the mean, compares it with the mean from the previous evaluation and stores it in
 * lastDeviation for the next call. A change under 3 with an average below 150 grows the buffer
 * toward a fail, while any other case resets it. Fail messages are built from infoParts, which the
 * static initializer decodes once when the class loads.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import me.frep.vulcan.spigot.EvictingList;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'Q', complexType = "Average Deviation", description = "Too low average deviation.")
public class AutoClickerQ extends AbstractCheck
{
    /**
     * Created with capacity 40; evaluation waits until isFull reports the list full.
     */
    private final EvictingList delays;
    /**
     * Mean delay from the previous evaluation, starting at 0.0. On the first full window the
     * difference therefore equals the whole mean, so the buffer resets unless that mean is below
     * 3.
     */
    private double lastDeviation;
    /**
     * Message fragments filled by the static initializer; index 1 precedes the difference and
     * index 0 precedes the average in the fail details.
     */
    private static final String[] infoParts;
    
    public AutoClickerQ(final PlayerData data) {
        super(data);
        this.delays = new EvictingList(40);
    }
    
    @Override
    public void handle(final Object[] args) {
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        final long meanKey = key ^ 0x4151AFF96C8DL;
        final long failKey = key ^ 0x35706B63828CL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long exemptKey = key ^ 0x5BE4134688A2L;
        final long fullKey = key ^ 0x20E91B047E83L;
        final long packetKey = key ^ 0x1A4673662421L;
        final String marker = AutoClickerT.getFlowState();
        boolean result = packet.isArmAnimation(new Object[] { packetKey });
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
        // When the marker is set or key is not positive, nothing is added, and only a delay of
        // exactly 5000 stops evaluation.
        if (key <= 0L || marker != null) {
            if (delay == 5000L) {
                return;
            }
        }
        else {
            // A delay over 5000 is treated as a break in clicking, so the whole list is discarded.
            if (delay > 5000L) {
                this.delays.clear();
                return;
            }
            this.delays.add(delay);
            if (!this.delays.isFull(new Object[] { fullKey })) {
                return;
            }
        }
        // Holds the mean of the stored delays.
        final double deviation = MathUtil.getMean(new Object[] { meanKey, this.delays });
        // Example: means of 95.0 then 96.5 give a difference of 1.5 and an average of 95.75, both
        // under the limits, so the buffer grows.
        final double difference = Math.abs(deviation - this.lastDeviation);
        final double average = Math.abs(deviation + this.lastDeviation) / 2.0;
        if (marker != null) {
            // NaN differences are treated as exceeding the limit
            if (!(difference <= 3.0)) {
                this.fail(new Object[] { failKey, infoParts[1] + difference + infoParts[0] + average });
                this.resetBuffer(new Object[0]);
            }
        }
        else if (difference < 3.0 && (key < 0L || average < 150.0)) {
            if (this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer) {
                this.fail(new Object[] { failKey, infoParts[1] + difference + infoParts[0] + average });
            }
        }
        else {
            // Any larger change or slower average clears the buffer fully rather than lowering it.
            this.resetBuffer(new Object[0]);
        }
        // Updated on every evaluation, including after a fail.
        this.lastDeviation = deviation;
    }
    
    static {
        // Decodes the packed strings; every segment after the first is prefixed by its length
        final String[] decoded = {"", ""};
        // count is the next free slot in decoded; index sits just before the next segment, so the
        // increment at the loop start skips each length character.
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        int segmentLength = packedLength;
        int index = -1;
        while (true) {
            index++;
            final char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                final int mask;
                // Each character is XORed with 88 combined with one of seven masks chosen by its
                // position in the segment, so the pattern repeats every seven characters.
                switch (i % 7) {
                    case 0:
                        mask = 80;
                        break;
                    case 1:
                        mask = 83;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 82;
                        break;
                }
                if (i < chars.length) chars[i] = (char) (chars[i] ^ (88 ^ mask));
            }
            // Interned so that equal fragments share one instance.
            decoded[count++] = new String(chars).intern();
            index += segmentLength;
            // Stops once the read position reaches the end of the packed text; otherwise the
            // character at index gives the next segment's length.
            if (index >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(index);
        }
        // Assigned only after every segment has been decoded.
        infoParts = decoded;
    }
}

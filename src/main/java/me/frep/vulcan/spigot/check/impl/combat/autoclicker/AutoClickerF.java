package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import com.google.common.collect.Lists;

import java.util.Deque;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'F', complexType = "Distinct",
        description = "Not enough distinct values.")
public class AutoClickerF extends AbstractCheck {
	
    /**
     * Batch of up to 50 delays, emptied after each analysis and on any long pause.
     */
    private final Deque<Long> samples = Lists.newLinkedList();

    public AutoClickerF(PlayerData data) {
        super(data);
    }
 
    @Override
    public void handle(Object[] args) {
        // A non-Long first argument or non-Packet second argument throws ClassCastException here.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // keys expected by the called methods
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x1a4673662421L;
        if (!packet.isArmAnimation(new Object[]{packetKey})) {
            return;
        } else if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.AUTOCLICKER}})) {
            return;
        }

        long delay = data.getClickProcessor(new Object[0]).getDelay(new Object[0]);

        
        // Delays above 5000 reset the batch, so one long gap does not count as an extra distinct
        // value.
        if (delay > 5000L) {
            samples.clear();
            return;
        }
        samples.add(delay);
        // Sizes below 50 just keep collecting; the 50th delay triggers the count.
        if (samples.size() != 50) {
            return;
        }

        // getDistinct is given only the samples, with no key, unlike the MathUtil calls in the
        // other checks.
        int distinct = MathUtil.getDistinct(new Object[]{samples});

        // Example: 50 delays that use only 10 different values give 10, under 13, so the batch is
        // suspicious; 13 or more lowers the buffer.
        if (distinct < 13) {
            // fail runs only once the raised buffer exceeds maxBuffer, so one repetitive batch
            // alone does not fail.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer)
                fail(new Object[]{failKey, distinctDebugPrefix + distinct});
        } else {
            decreaseBuffer(new Object[0]);
        }
        // Batches are disjoint because the samples are dropped after every verdict.
        samples.clear();
    }

    /**
     * Prefix for the distinct count in the fail detail, set once by the static block.
     */
    private static final String distinctDebugPrefix;

    // decodes the stored text with a per-position xor key
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 63;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 31;
                    break;
                case 4:
                    mask = 87;
                    break;
                case 5:
                    mask = 90;
                    break;
                default:
                    mask = 2;
                    break;
            }
            if (i < chars.length) chars[i] = (char) (chars[i] ^ (115 ^ mask));
        }
        distinctDebugPrefix = new String(chars).intern();
    }
}

package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import com.google.common.collect.Lists;

import java.util.Deque;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'D', complexType = "Skewness",
        description = "Too low skewness values.")
public class AutoClickerD extends AbstractCheck {

    private final Deque<Long> samples = Lists.newLinkedList();

    public AutoClickerD(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long timestamp = (Long) args[0];
        Packet clickInfo = (Packet) args[1];
        // keys expected by the called methods
        long failKey = timestamp ^ 0x35706b63828cL;
        long bufferKey = timestamp ^ 0x591986148a2dL;
        long exemptKey = timestamp ^ 0x5be4134688a2L;
        long packetKey = timestamp ^ 0x1a4673662421L;
        long skewnessKey = timestamp ^ 0x8d02c038f45L;
        if (!clickInfo.isArmAnimation(new Object[]{packetKey})) {
            return;
        } else if (isExempt(new Object[]{exemptKey, new ExemptType[]
        		{
        				
        				ExemptType.AUTOCLICKER
        				
        		}})) {
            return;
        }

        long delay = data.getClickProcessor(new Object[0]).getDelay(new Object[0]);

        if (delay > 5000L) {
            samples.clear();
            return;
        }
        samples.add(delay);

        if (samples.size() != 50) {
            return;
        }
        double Compat_testport = MathUtil.getSkewness(new Object[]{skewnessKey
        		, samples});

        if (Compat_testport < -0.01) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer)
            fail(new Object[]{failKey, skewnessDebugPrefix + Compat_testport});
        } else {
            decreaseBuffer(new Object[0]);
        }

        samples.clear();
    }

    private static final String skewnessDebugPrefix;

    // decodes the stored text with a per-position xor key
    static {
        char[] dtw = "".toCharArray();
        for (int i = 0; dtw.length > i; i++) {
            int burlar;
            switch (i % 7) {
                case 0:
                    burlar = 103;
                    break;
                case 1:
                    burlar = 101;
                    break;
                case 2:
                    burlar = 83;
                    break;
                case 3:
                    burlar = 115;
                    break;
                case 4:
                    burlar = 40;
                    break;
                case 5:
                    burlar = 50;
                    break;
                default:
                    burlar = 61;
                    break;
            }
            if (i < dtw.length) dtw[i] = (char) (dtw[i] ^ (40 ^ burlar));
        }
        skewnessDebugPrefix = new String(dtw).intern();
    }
}

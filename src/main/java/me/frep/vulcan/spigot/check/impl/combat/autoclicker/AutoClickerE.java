package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import com.google.common.collect.Lists;

import java.util.Deque;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'E', complexType = "Variance",
        description = "Too low variance.")
public class AutoClickerE extends AbstractCheck {

      private final Deque<Long> samples = Lists.newLinkedList();

    public AutoClickerE(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long timestamp = (Long) args[0];
        Packet clickInfo = (Packet) args[1];
        // keys expected by the called methods
        long failKey = timestamp ^ 0x35706b63828cL;
        long varianceKey = timestamp ^ 0x4ef3b5f9ed50L;
        long bufferKey = timestamp ^ 0x591986148a2dL;
        long exemptKey = timestamp ^ 0x5be4134688a2L;
        long packetKey = timestamp ^ 0x1a4673662421L;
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

        double Compat_testint = MathUtil.getVariance(new Object[]{varianceKey
        		, samples}) / 1000.0;
        if (Compat_testint < 28.20) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer)
            fail(new Object[]{failKey, varianceDebugPrefix + Compat_testint});
        } else {
            decreaseBuffer(new Object[0]);
        }
        samples.clear();
    }

	private static final String varianceDebugPrefix;

    // decodes the stored text with a per-position xor key
    static {
        char[] dtw = "".toCharArray();
        for (int i = 0; dtw.length > i; i++) {
            int burlar;
            switch (i % 7) {
                case 0:
                    burlar = 65;
                    break;
                case 1:
                    burlar = 61;
                    break;
                case 2:
                    burlar = 43;
                    break;
                case 3:
                    burlar = 81;
                    break;
                case 4:
                    burlar = 48;
                    break;
                case 5:
                    burlar = 102;
                    break;
                default:
                    burlar = 91;
                    break;
            }
            if (i < dtw.length) dtw[i] = (char) (dtw[i] ^ (32 ^ burlar));
        }
        varianceDebugPrefix = new String(dtw).intern();
    }
}

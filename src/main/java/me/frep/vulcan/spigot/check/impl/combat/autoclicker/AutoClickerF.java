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
	
    private final Deque<Long> samples = Lists.newLinkedList();

    public AutoClickerF(PlayerData data) {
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
        if (!clickInfo.isArmAnimation(new Object[]{packetKey})) {
            return;
        } else if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.AUTOCLICKER}})) {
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

        int Compat_testlogic = MathUtil.getDistinct(new Object[]{samples});

        if (Compat_testlogic < 13) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer)
            fail(new Object[]{failKey, distinctDebugPrefix + Compat_testlogic});
        } else {
            decreaseBuffer(new Object[0]);
        }
        samples.clear();
    }

	private static final String distinctDebugPrefix;

    // decodes the stored text with a per-position xor key
    static {
        char[] dtw = "".toCharArray();
        for (int i = 0; dtw.length > i; i++) {
            int burlar;
            switch (i % 7) {
                case 0:
                    burlar = 63;
                    break;
                case 1:
                    burlar = 121;
                    break;
                case 2:
                    burlar = 29;
                    break;
                case 3:
                    burlar = 31;
                    break;
                case 4:
                    burlar = 87;
                    break;
                case 5:
                    burlar = 90;
                    break;
                default:
                    burlar = 2;
                    break;
            }
            if (i < dtw.length) dtw[i] = (char) (dtw[i] ^ (115 ^ burlar));
        }
        distinctDebugPrefix = new String(dtw).intern();
    }
}

package me.frep.vulcan.spigot.check.impl.combat.autoclicker;

import com.google.common.collect.Lists;

import java.util.Deque;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Clicker", type = 'M', complexType = "Variance Difference", description = "Similar variance values.")
public class AutoClickerM extends AbstractCheck {

    private final Deque<Long> samples = Lists.newLinkedList();
    private double previous = 0.0;
    private static final String messagePrefix;

    public AutoClickerM(PlayerData vulcan_sc) {
        super(vulcan_sc);
    }

    @Override
    public void handle(Object[] Vulcan_args) {

        final long Vulcan_key = ((Long)Vulcan_args[0]);
        final Packet Vulcan_lagManager = ((Packet)Vulcan_args[1]);

        // every helper receives its own value derived from the key argument
        final long Vulcan_failKey = Vulcan_key ^ 0x35706b63828cL;
        final long Vulcan_mathKey = Vulcan_key ^ 0x4ef3b5f9ed50L;
        final long Vulcan_bufferKey = Vulcan_key ^ 0x591986148a2dL;
        final long Vulcan_exemptKey = Vulcan_key ^ 0x5be4134688a2L;
        final long Vulcan_lagKey = Vulcan_key ^ 0x1a4673662421L;
        final String Vulcan_flowState = AutoClickerT.getFlowState();

        final boolean Vulcan_passes = Vulcan_lagManager.isArmAnimation(new Object[] { Vulcan_lagKey });
        if (Vulcan_flowState == null) {
            if (!Vulcan_passes || this.isExempt(new Object[] { Vulcan_exemptKey, new ExemptType[] { ExemptType.AUTOCLICKER } })) {
                return;
            }
        } else if (Vulcan_passes) {
            return;
        }

        final long Vulcan_timeSinceLastClick = this.data.getClickProcessor(new Object[0]).getDelay(new Object[0]);

        if (Vulcan_key <= 0L || Vulcan_flowState != null) {
            return;
        }

        if (Vulcan_timeSinceLastClick > 5000L) {
            this.samples.clear();
            return;
        }

        this.samples.add(Vulcan_timeSinceLastClick);

        if (this.samples.size() != 50) {
            return;
        }

        final double Vulcan_variance = MathUtil.getVariance(new Object[] { Vulcan_mathKey, this.samples });
        final double Vulcan_kurtosis = Vulcan_variance / 1000.0;
        final double Vulcan_difference = Math.abs(Vulcan_kurtosis - this.previous );

        if (Vulcan_difference < 5.28) {
            if (this.increaseBuffer(new Object[]{ Vulcan_bufferKey }) > maxBuffer) {
                this.fail(new Object[] { Vulcan_failKey, AutoClickerM.messagePrefix + Vulcan_difference });
            }
        } else {
            this.decreaseBuffer(new Object[0]);
        }

        this.previous = Vulcan_kurtosis;
        this.samples.clear();

    }

    static {
        final char[] Vulcan_chars = "".toCharArray();
        int Vulcan_i = 0;
        // the first character is always processed, the rest while characters remain
        do {
            final int Vulcan_mask;
            switch (Vulcan_i % 7) {
                case 0:
                    Vulcan_mask = 66;
                    break;
                case 1:
                    Vulcan_mask = 66;
                    break;
                case 2:
                    Vulcan_mask = 22;
                    break;
                case 3:
                    Vulcan_mask = 118;
                    break;
                case 4:
                    Vulcan_mask = 1;
                    break;
                case 5:
                    Vulcan_mask = 87;
                    break;
                default:
                    Vulcan_mask = 57;
                    break;
            }
            if (Vulcan_i < Vulcan_chars.length) Vulcan_chars[Vulcan_i] = (char) (Vulcan_chars[Vulcan_i] ^ (118 ^ Vulcan_mask));
            Vulcan_i++;
        } while (Vulcan_i < Vulcan_chars.length);
        messagePrefix = new String(Vulcan_chars).intern();
    }
}

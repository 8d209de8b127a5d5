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

    private final Deque<Long> samples = Lists.newLinkedList();
    private double previous;
    private static final String messagePrefix;

    public AutoClickerL(PlayerData vulcan_sc) {
        super(vulcan_sc);
    }

    @Override
    public void handle(Object[] Vulcan_args) {

        final long Vulcan_key = ((Long)Vulcan_args[0]);
        final Packet Vulcan_lagManager = ((Packet)Vulcan_args[1]);

        // every helper receives its own value derived from the key argument
        final long Vulcan_failKey = Vulcan_key ^ 0x35706b63828cL;
        final long Vulcan_bufferKey = Vulcan_key ^ 0x591986148a2dL;
        final long Vulcan_exemptKey = Vulcan_key ^ 0x5be4134688a2L;
        final long Vulcan_mathKey = Vulcan_key ^ 0xd78087883a5L;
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
        if (Vulcan_key < 0L || Vulcan_flowState != null) {
            return;
        }
        if (Vulcan_timeSinceLastClick > 5000L) {
            this.samples.clear();
            return;
        }
        final long Vulcan_argument;
        if (Vulcan_key == 0L) {
            // a zero key evaluates the current samples without adding the new delay
            Vulcan_argument = Vulcan_timeSinceLastClick;
        } else {
            this.samples.add(Vulcan_timeSinceLastClick);
            if (this.samples.size() != 50) {
                return;
            }
            Vulcan_argument = Vulcan_mathKey;
        }
        final double Vulcan_kurtosis = MathUtil.getKurtosis(new Object[]{ this.samples, Vulcan_argument }) / 1000.0;
        final double Vulcan_difference = Math.abs(Vulcan_kurtosis - this.previous);
        if (Vulcan_difference < 8.35) {
            if (this.increaseBuffer(new Object[]{ Vulcan_bufferKey }) > maxBuffer) {
                this.fail(new Object[] { Vulcan_failKey, AutoClickerL.messagePrefix + Vulcan_difference });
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
                    Vulcan_mask = 119;
                    break;
                case 1:
                    Vulcan_mask = 44;
                    break;
                case 2:
                    Vulcan_mask = 102;
                    break;
                case 3:
                    Vulcan_mask = 7;
                    break;
                case 4:
                    Vulcan_mask = 117;
                    break;
                case 5:
                    Vulcan_mask = 9;
                    break;
                default:
                    Vulcan_mask = 98;
                    break;
            }
            if (Vulcan_i < Vulcan_chars.length) Vulcan_chars[Vulcan_i] = (char) (Vulcan_chars[Vulcan_i] ^ (43 ^ Vulcan_mask));
            Vulcan_i++;
        } while (Vulcan_i < Vulcan_chars.length);
        messagePrefix = new String(Vulcan_chars).intern();
    }
}

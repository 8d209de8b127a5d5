/*
 * Collects per-click delays from the player's click processor into a window of 50. When the window
 * is full, it takes the window's kurtosis from MathUtil.getKurtosis, divides it by 1000 and
 * compares the result with 41.78. A lower value raises the violation buffer, and the check fails
 * once the buffer exceeds maxBuffer; otherwise the buffer is lowered. The window is emptied after
 * each evaluation, so windows never overlap.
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

@CheckInfo(name = "Auto Clicker", type = 'I', description = "Too low kurtosis.", complexType = "Kurtosis")
public class AutoClickerI extends AbstractCheck {

    /**
     * Raw deque of delays in arrival order; it never holds more than 50 between calls because it
     * is cleared at 50 or on a long pause.
     */
    private final Deque clickTimes = Lists.newLinkedList();
    /**
     * Set once by the static block and prepended to the kurtosis value in the failure info.
     */
    private static final String DEBUG_PREFIX;

    // Decodes the prefix used in the failure info.
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        boolean decodeFirst = chars.length <= 1;
        // The loop body runs at least once even for an array of length 0 or 1; the bounds check
        // below keeps that extra pass from touching the array.
        while (decodeFirst || index < chars.length) {
            decodeFirst = false;
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 29;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 42;
                    break;
                default:
                    mask = 53;
                    break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (18 ^ mask));
            index++;
        }
        DEBUG_PREFIX = new String(chars).intern();
    }

    public AutoClickerI(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // The casts throw ClassCastException unless args[0] is a Long and args[1] is a Packet.
        final long key = (long)args[0];
        final Packet packet = (Packet)args[1];
        if (!packet.isArmAnimation(new Object[] { key ^ 0x1a4673662421L })) {
            return;
        }
        if (this.isExempt(new Object[] { key ^ 0x5be4134688a2L, new ExemptType[] { ExemptType.AUTOCLICKER } })) {
            return;
        }
        final long delay = this.playerData.getClickProcessor(new Object[0]).getDelay(new Object[0]);
        // Samples are only handled for a positive key.
        if (key <= 0L) {
            return;
        }
        // A pause above 5000 discards the partial window, so no sample spans a long break; for
        // example, 49 stored delays followed by 6000 leave the deque empty.
        if (delay > 5000L) {
            this.clickTimes.clear();
            return;
        }
        this.clickTimes.add(delay);
        // The evaluation runs only on exactly the 50th sample, and the clear at the end restarts
        // the count.
        if (this.clickTimes.size() != 50) {
            return;
        }
        final double kurtosis = MathUtil.getKurtosis(new Object[] { this.clickTimes, key ^ 0xd78087883a5L }) / 1000.0;
        if (kurtosis < 41.78) {
            if (this.increaseBuffer(new Object[] { key ^ 0x591986148a2dL }) > maxBuffer) {
                this.fail(new Object[] { key ^ 0x35706b63828cL, DEBUG_PREFIX + kurtosis });
            }
        } else {
            this.decreaseBuffer(new Object[0]);
        }
        // Clearing happens whether or not the buffer rose, so each verdict rests on 50 fresh
        // delays.
        this.clickTimes.clear();
    }
}

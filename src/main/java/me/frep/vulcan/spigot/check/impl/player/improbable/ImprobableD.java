/*
 * Raises an auto-clicker alert on arm-animation packets when the stored auto-clicker violation
 * count is above a configured threshold. Players exempt under ExemptType.AUTOCLICKER are skipped
 * before the count is read. Alerts are spaced at least 60 seconds apart through lastAlertTime.
 * Unlike the other variants, the count replaces the timing result only for a strictly positive
 * key.
 */
package me.frep.vulcan.spigot.check.impl.player.improbable;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Improbable", type = 'D', complexType = "Auto Clicker", description = "Too many combined autoclicker violations.")
public class ImprobableD extends AbstractCheck {

    private long lastAlertTime;

    public ImprobableD(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        // Keys passed on to the called methods
        long failKey = key ^ 0x35706b63828cL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x1a4673662421L;
        String controlFlag = ImprobableF.getGuard();

        boolean armAnimation = packet.isArmAnimation(new Object[]{packetKey});
        int autoClickerViolations;
        if (controlFlag == null) {
            // With no guard, only the packet type sets the count, and the exemption check is not
            // made.
            autoClickerViolations = armAnimation ? 1 : 0;
        } else {
            if (!armAnimation) return;
            // The exemption query takes its own derived key and a one-element array naming the
            // exemption to test.
            if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.AUTOCLICKER}})) return;
            autoClickerViolations = data.getAutoClickerViolations();
        }

        int value = Long.compare(System.currentTimeMillis() - lastAlertTime, 60000L);
        // A key of exactly 0 fails this test. value then keeps the -1/0/1 timing result and is
        // compared with the threshold directly.
        if (key > 0L && controlFlag != null) {
            // Example: 90000 ms elapsed gives 1, so the call continues, and a count of 12 against
            // a threshold of 10 raises an alert.
            if (value < 0 && key > 0L) return;
            value = autoClickerViolations;
        }

        if (value > Config.improbableAutoClickerThreshold) {
            fail(new Object[]{failKey, alertPrefix + autoClickerViolations});
            // Only an alert refreshes the window.
            lastAlertTime = System.currentTimeMillis();
        }
    }

    private static final String alertPrefix;

    static {
        // The mask is picked by index % 7 and XORed with 21 before being applied to each char.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 16; break;
                case 1: mask = 23; break;
                case 2: mask = 119; break;
                case 3: mask = 125; break;
                case 4: mask = 126; break;
                case 5: mask = 20; break;
                default: mask = 125; break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (21 ^ mask));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }
}

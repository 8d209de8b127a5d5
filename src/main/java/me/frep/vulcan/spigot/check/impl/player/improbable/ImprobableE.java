/*
 * Raises a total-violation alert on position packets when the stored total violation count is
 * above a configured threshold, at most once per 60 seconds. The guard string from ImprobableF and
 * the key's sign decide whether value holds the real count or only the timing comparison against
 * lastAlertTime.
 */
package me.frep.vulcan.spigot.check.impl.player.improbable;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Improbable", type = 'E', complexType = "Total", description = "Too many combined violations.")
public class ImprobableE extends AbstractCheck {

    private long lastAlertTime;

    public ImprobableE(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        // Keys passed on to the called methods
        long failKey = key ^ 0x35706b63828cL;
        long packetKey = key ^ 0x70c05c39a637L;
        String controlFlag = ImprobableF.getGuard();

        boolean position = packet.isPosition(new Object[]{packetKey});
        int totalViolations;
        if (controlFlag == null) {
            // With a null guard, a position packet counts as 1 and any other packet as 0.
            totalViolations = position ? 1 : 0;
        } else {
            if (!position) return;
            totalViolations = data.getTotalViolations();
        }

        // For example, 45000 ms since the last alert gives -1.
        int value = Long.compare(System.currentTimeMillis() - lastAlertTime, 60000L);
        // The count replaces the timing result only for a strictly positive key with the guard
        // set.
        if (key > 0L && controlFlag != null) {
            if (value < 0 && key >= 0L) return;
            value = totalViolations;
        }

        // Strictly greater than. With a threshold of 50, a total of 50 is silent and 51 alerts.
        if (value > Config.improbableTotalThreshold) {
            fail(new Object[]{failKey, alertPrefix + totalViolations});
            lastAlertTime = System.currentTimeMillis();
        }
    }

    private static final String alertPrefix;

    static {
        // Each char is XORed with (51 ^ mask), with the mask taken from index % 7.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 57; break;
                case 1: mask = 60; break;
                case 2: mask = 97; break;
                case 3: mask = 49; break;
                case 4: mask = 53; break;
                case 5: mask = 52; break;
                default: mask = 105; break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (51 ^ mask));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }
}

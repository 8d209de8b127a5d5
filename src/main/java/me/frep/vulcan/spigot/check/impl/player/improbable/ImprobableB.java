/*
 * Raises a movement alert on flying packets when the player's stored movement violation count is
 * above a configured threshold. A local value first holds a 60-second timing comparison against
 * lastAlertTime. It is replaced by the count only when the key is non-negative and the guard
 * string from ImprobableF is present.
 */
package me.frep.vulcan.spigot.check.impl.player.improbable;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Improbable", type = 'B', complexType = "Movement", experimental = false, description = "Too many combined movement violations.")
public class ImprobableB extends AbstractCheck {

    private long lastAlertTime;

    public ImprobableB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        // Keys passed on to the called methods
        long failKey = key ^ 0x35706b63828cL;
        long packetKey = key ^ 0x2b6f6a4c2a79L;
        String controlFlag = ImprobableF.getGuard();

        boolean flying = packet.isFlying(new Object[]{packetKey});
        int movementViolations;
        if (controlFlag == null) {
            // With no guard, the count is 1 for a flying packet and 0 otherwise. The threshold is
            // then compared with the timing result, not a real count.
            movementViolations = flying ? 1 : 0;
        } else {
            if (!flying) return;
            movementViolations = data.getMovementViolations();
        }

        // -1 within 60 seconds of the last alert, 0 or 1 after that.
        int value = Long.compare(System.currentTimeMillis() - lastAlertTime, 60000L);
        // Example: with a threshold of 5, 70000 ms elapsed and a count of 8, value goes from 1 to
        // 8, and since 8 > 5 an alert is raised.
        if (key >= 0L && controlFlag != null) {
            if (value < 0 && key >= 0L) return;
            value = movementViolations;
        }

        if (value > Config.improbableMovementThreshold) {
            fail(new Object[]{failKey, alertPrefix + movementViolations});
            // The timestamp moves only after an alert, so a below-threshold packet leaves the
            // 60-second window unchanged.
            lastAlertTime = System.currentTimeMillis();
        }
    }

    private static final String alertPrefix;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 45; break;
                case 1: mask = 87; break;
                case 2: mask = 120; break;
                case 3: mask = 54; break;
                case 4: mask = 94; break;
                case 5: mask = 120; break;
                default: mask = 65; break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (60 ^ mask));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }
}

/*
 * Raises a player-category alert on flying packets when the stored player violation count is above
 * a configured threshold, at most once per 60 seconds. The local value holds a -1/0/1 timing
 * comparison against lastAlertTime. It becomes the count only when the key is non-negative and the
 * guard string from ImprobableF is set.
 */
package me.frep.vulcan.spigot.check.impl.player.improbable;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Improbable", type = 'C', complexType = "Player", description = "Too many combined player violations.")
public class ImprobableC extends AbstractCheck {

    private long lastAlertTime;

    public ImprobableC(PlayerData data) {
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
        int playerViolations;
        // A null guard yields 1 or 0 from the packet type alone, and the later comparison then
        // uses the timing result.
        if (controlFlag == null) {
            playerViolations = flying ? 1 : 0;
        } else {
            if (!flying) return;
            playerViolations = data.getPlayerViolations();
        }

        int value = Long.compare(System.currentTimeMillis() - lastAlertTime, 60000L);
        if (key >= 0L && controlFlag != null) {
            if (value < 0 && key >= 0L) return;
            value = playerViolations;
        }

        // Strictly greater than. A count equal to improbablePlayerThreshold raises no alert.
        if (value > Config.improbablePlayerThreshold) {
            fail(new Object[]{failKey, alertPrefix + playerViolations});
            // Set only after fail, which starts the next 60-second quiet window.
            lastAlertTime = System.currentTimeMillis();
        }
    }

    private static final String alertPrefix;

    static {
        // Each char is XORed with (60 ^ mask) for a mask cycling through seven values.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 95; break;
                case 1: mask = 35; break;
                case 2: mask = 95; break;
                case 3: mask = 63; break;
                case 4: mask = 31; break;
                case 5: mask = 1; break;
                default: mask = 11; break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (60 ^ mask));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }
}

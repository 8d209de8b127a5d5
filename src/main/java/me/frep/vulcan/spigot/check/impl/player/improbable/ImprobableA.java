/*
 * Raises a combat alert when an attack packet arrives and the player's stored combat violation
 * count is above a configured threshold. handle takes a long key and a Packet from its argument
 * array, derives further keys from that key by XOR and passes them to the packet, wrapper and fail
 * calls. It also reads a guard string from ImprobableF. While the guard is set and the key is
 * non-negative, lastAlertTime limits alerts to one per 60 seconds.
 */
package me.frep.vulcan.spigot.check.impl.player.improbable;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Improbable", type = 'A', complexType = "Combat", description = "Too many combined combat violations.")
public class ImprobableA extends AbstractCheck {

    /**
     * Time in milliseconds of the last alert. It starts at 0, so the first comparison sees far
     * more than 60 seconds elapsed.
     */
    private long lastAlertTime;

    public ImprobableA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        // Keys passed on to the called methods
        long failKey = key ^ 0x35706b63828cL;
        long actionKey = key ^ 0x19810bc24f39L;
        long packetKey = key ^ 0x3f4e60cb98fL;
        String controlFlag = ImprobableF.getGuard();

        if (packet.isUseEntity(new Object[]{packetKey})) {
            Vulcan_WrappedPacketInUseEntity wrapper = packet.getUseEntityWrapper(new Object[0]);
            // Only attack actions go on; any other entity-use action ends the call.
            if (wrapper.getAction(new Object[]{actionKey}) != Vulcan_EntityUseAction.ATTACK) return;

            int sinceLastAlert = Long.compare(System.currentTimeMillis() - lastAlertTime, 60000L);
            // With no guard string the threshold test is skipped, and only the timestamp below is
            // refreshed.
            if (controlFlag != null) {
                if (sinceLastAlert < 0 && key >= 0L) return;

                int combatViolations = data.getCombatViolations();
                // The test is strictly greater than. With a threshold of 10, a count of 10 returns
                // here and a count of 11 raises an alert.
                if (combatViolations <= Config.improbableCombatThreshold) return;

                fail(new Object[]{failKey, alertPrefix + combatViolations});
            }
            // Reached only after an alert or when the guard is null, because the throttled and
            // below-threshold paths return earlier.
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
                case 0: mask = 60; break;
                case 1: mask = 9; break;
                case 2: mask = 61; break;
                case 3: mask = 37; break;
                case 4: mask = 52; break;
                case 5: mask = 15; break;
                default: mask = 108; break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (33 ^ mask));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }
}

/*
 * Measures the time between one player's consecutive attack packets and, every ten attacks, checks
 * how tightly those intervals cluster. If the ten sorted delays span less than 50 ms, the check's
 * buffer grows and the player fails once it passes maxBuffer; a wider spread lowers the buffer.
 * The delay list and lastTime live on the instance and carry over between calls, and evaluation
 * only happens while KillAuraL reports its flag and the key is positive.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import com.google.common.collect.Lists;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import java.util.Collections;
import java.util.List;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Kill Aura", type = 'K', complexType = "Pattern", description = "Attack pattern.")
public class KillAuraK extends AbstractCheck {

    /**
     * Holds the pending delays in milliseconds; it is emptied after each evaluated batch of ten.
     */
    private final List delays = Lists.newArrayList();

    /**
     * Time of the last counted attack; it starts at zero, so the first delay recorded is the full
     * current clock value.
     */
    private long lastTime;

    public KillAuraK(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // every call below takes its own key derived from the one passed in
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        boolean flag = KillAuraL.isFlag();
        if (packet.isUseEntity(new Object[]{key ^ 0x3f4e60cb98fL})) {
            Vulcan_WrappedPacketInUseEntity wrapper = data.getUseEntityWrapper(new Object[0]);

            if (wrapper.getAction(new Object[]{key ^ 0x19810bc24f39L}) != Vulcan_EntityUseAction.ATTACK) {
                return;
            }

            if (isExempt(new Object[]{key ^ 0x5be4134688a2L, new ExemptType[]{ExemptType.FAST}})) {
                return;
            }

            // Non-attack and exempted packets return before this point, so they neither add a
            // delay nor move lastTime.
            long now = System.currentTimeMillis(), delay = now - lastTime;

            if (delays.add(delay) && key > 0L && flag && delays.size() == 10) {
                Collections.sort(delays);
                long last = ((long) delays.get(delays.size() - 1));
                long first = (long) delays.get(0);
                // For example, sorted delays from 100 to 140 give a range of 40, which counts as
                // suspiciously uniform.
                long range = last - first;

                if (range < 50L) {
                    if (increaseBuffer(new Object[]{key ^ 0x591986148a2dL}) > maxBuffer) {
                        fail(new Object[]{key ^ 0x35706b63828cL, messagePrefix + range});
                    }
                } else {
                    decreaseBuffer(new Object[0]);
                }

                // Clearing makes batches non-overlapping, so each verdict uses ten fresh delays.
                delays.clear();
            }

            lastTime = System.currentTimeMillis();
        }
    }

    private static final String messagePrefix;
    // decodes the obfuscated prefix string in place
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 31;
                    break;
            }
            // Each character is XORed with 49 combined with a mask picked by its index modulo 7,
            // so the pattern repeats every seven characters.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (49 ^ mask));
            index++;
        } while (index < length);
        messagePrefix = new String(chars).intern();
    }
}

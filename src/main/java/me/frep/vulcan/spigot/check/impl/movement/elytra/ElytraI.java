/*
 * Flags a player whose vertical speed while gliding keeps landing on values that fit evenly
 * against 0.1. Position packets are screened for bypass, server lag and gliding state. The current
 * vertical delta from the position processor is then tested for that pattern. A match with no
 * excusing effect grows a buffer, and anything else decays it. A flag carrying the delta fires
 * only once the buffer passes maxBuffer.
 */
package me.frep.vulcan.spigot.check.impl.movement.elytra;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Elytra", type = 'I', complexType = "Motion", description = "Invalid motion.")
public class ElytraI extends AbstractCheck {

    public ElytraI(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        if (packet.isPosition(new Object[]{key ^ 0x2b6f6a4c2a79L})) {
            // Bypassing players are skipped before the lag and gliding checks.
            if (isBypassing(new Object[0])) return;
        } else {
            return;
        }

        if (ServerUtil.isLagging(new Object[0])) return;

        if (!data.getActionProcessor(new Object[0]).isGliding(new Object[0])) return;

        final double current = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);

        // Remainder of 0.1 divided by current's remainder modulo 0.1. It is near zero when that
        // remainder divides 0.1 almost evenly: current 0.25 leaves about 0.05, which gives roughly
        // 3e-17. An exact zero remainder, as at 0.2, makes this NaN, and NaN fails the comparison
        // below.
        final double mod = 0.1 % (current % 0.1);

        // Effects that can give a glider unusual vertical motion; any one of them excuses the
        // pattern.
        final boolean wasProperlyAffected = isExempt(new Object[]{key ^ 0x5be4134688a2L, new ExemptType[]{ExemptType.FIREWORK, ExemptType.EXPLOSION, ExemptType.RIPTIDE, ExemptType.WEB, ExemptType.DRAGON_DAMAGE, ExemptType.FLIGHT, ExemptType.VELOCITY, ExemptType.LIQUID}});

        final boolean invalid = mod < 1.0E-8;

        // Deltas of 0.1 or less never count, which keeps falling and slow motion out.
        if (!wasProperlyAffected && invalid && current > 0.1) {
            if (this.increaseBuffer(new Object[]{key ^ 0x591986148a2dL}) > maxBuffer) {
                // The flag message is the label followed by the delta.
                this.fail(new Object[]{key ^ 0x35706b63828cL, label + current});
            }
        } else {
            this.decayBuffer(new Object[0]);
        }
    }

    private static final String label;

    // Decodes the debug message prefix.
    static {
        // Each char is XORed with a key picked by its position modulo 7 to rebuild the label.
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 78;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 123;
                    break;
                default:
                    mask = 66;
                    break;
            }
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (76 ^ mask));
            index++;
        } while (index < chars.length);
        label = new String(chars).intern();
    }
}

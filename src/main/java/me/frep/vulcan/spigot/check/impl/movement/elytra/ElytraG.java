/*
 * Flags a player whose upward speed jumps sharply while gliding with an elytra, when no exemption
 * such as a firework or knockback explains the jump. Each position packet is first screened for
 * server lag and gliding state. The last and current vertical deltas from the position processor
 * are then compared. A suspicious jump grows this check's buffer, and anything else decays it. A
 * flag is raised only once the buffer passes maxBuffer, with a message that joins the label
 * fragments built in the static block to the three measured values.
 */
package me.frep.vulcan.spigot.check.impl.movement.elytra;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Elytra", type = 'G', complexType = "Acceleration", description = "Invalid acceleration.")
public class ElytraG extends AbstractCheck {

    public ElytraG(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Only position packets are examined, and none while the server is lagging.
        if (packet.isPosition(new Object[]{key ^ 0x2b6f6a4c2a79L})) {
            if (ServerUtil.isLagging(new Object[0])) return;
        } else {
            return;
        }

        if (!data.getActionProcessor(new Object[0]).isGliding(new Object[0])) return;

        final double previous = data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]);

        final double current = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);

        // Rise in vertical speed between ticks, equal to current minus previous because both read
        // the same last delta; for example, previous 0.2 and current 0.7 give 0.5.
        final double appliedFirework = current - data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]);

        // Counts as a boost only if speed rose by more than 0.031, the player was not falling
        // faster than 0.5, and now climbs above 0.65; the example above meets all three.
        final boolean appliedBoost = appliedFirework > 0.031 &&
                previous > -0.5 && current > 0.65;

        // Any of these recent effects can push a glider upward, so its presence excuses the jump.
        final boolean wasProperlyAffected = isExempt(new Object[]{key ^ 0x5be4134688a2L, new ExemptType[]{ExemptType.FIREWORK, ExemptType.EXPLOSION, ExemptType.RIPTIDE, ExemptType.DRAGON_DAMAGE, ExemptType.FLIGHT, ExemptType.VELOCITY, ExemptType.SLIME, ExemptType.DOLPHINS_GRACE}});

        if (!wasProperlyAffected && appliedBoost) {
            // The buffer absorbs isolated spikes, so fail is reached only after repeated boosts
            // outweigh the decay applied on other ticks.
            if (this.increaseBuffer(new Object[]{key ^ 0x591986148a2dL}) > maxBuffer) {
                this.fail(new Object[]{key ^ 0x35706b63828cL,
                        labels[2] + appliedFirework +
                                labels[1] + current +
                                labels[0] + previous});
            }
        } else {
            this.decayBuffer(new Object[0]);
        }
    }

    /**
     * Debug message fragments, appended in the order index 2, 1, 0.
     */
    private static final String[] labels;

    // Decodes the debug message fragments.
    static {
        // The source is read as consecutive chunks, where the char after each chunk gives the
        // length of the next one; each rebuilt chunk fills the next slot of decoded.
        final String[] decoded = {"", "", ""};
        int count = 0;
        final String source = "";
        final int sourceLength = "".length();
        char chunkLength = (char) sourceLength;
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = source.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                // Each char is XORed with a key chosen by its position modulo 7.
                switch (index % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 50;
                        break;
                    case 2:
                        mask = 45;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 24;
                        break;
                    default:
                        mask = 127;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (118 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            // Stops at the end of source; otherwise offset now points at the next length char.
            if (offset >= sourceLength) {
                break;
            }
            chunkLength = source.charAt(offset);
        }
        labels = decoded;
    }
}

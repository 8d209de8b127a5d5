/*
 * Flags a player who keeps sprinting while moving at a large move angle, reading the angle, the
 * sprint and teleport tick counters and the horizontal speed from the player's processors on each
 * position packet. A suspect packet raises the check's buffer, and fail is called only once that
 * buffer exceeds maxBuffer; a clean or exempt packet lowers it. The static block builds the two
 * text pieces placed around the angle and teleport count in the fail message.
 */
package me.frep.vulcan.spigot.check.impl.movement.sprint;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Sprint", type = 'A', complexType = "Angle", description = "Invalid sprint direction.")
public class SprintA extends AbstractCheck {

    /**
     * Static state written once by the initializer; the getters below only read it.
     */
    private static int flowState;
    private static final String[] INFO_PARTS;

    static {
        // decodes the encrypted message parts, each chunk after the first is prefixed by its length
        final String[] decoded = {"", ""};
        int index = 0;
        final String source = "";
        final int sourceLength = source.length();
        char chunkLength = (char) sourceLength;
        // Starts at -1 so the increment at the top of the loop lands on 0; later increments step
        // past each chunk's length character.
        int offset = -1;
        setFlowState(75);
        while (true) {
            offset++;
            final char[] chars = source.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                // The mask repeats every seven characters, so position 7 uses the same mask as
                // position 0.
                switch (position % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 58;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 125;
                        break;
                    case 4:
                        mask = 83;
                        break;
                    case 5:
                        mask = 79;
                        break;
                    default:
                        mask = 55;
                        break;
                }
                // The guard is needed because the do-while body runs once even when the chunk is
                // empty.
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (80 ^ mask));
                position++;
            } while (position < chars.length);
            decoded[index++] = new String(chars).intern();
            // Moving offset by the chunk length lands on the next chunk's length character; once
            // past the end the loop stops.
            if ((offset += chunkLength) < sourceLength) {
                chunkLength = source.charAt(offset);
                continue;
            }
            break;
        }
        INFO_PARTS = decoded;
    }

    public SprintA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // Each call below XORs this key with its own constant, so the key is passed on rather than
        // used directly.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        if (!packet.isPosition(new Object[]{key ^ 0x2b6f6a4c2a79L})) return;
        // A teleport in progress moves the player without input, so its angle says nothing about
        // sprinting.
        if (this.data.getActionProcessor(new Object[0]).isTeleporting(new Object[0])) return;

        final float moveAngle = this.playerData.getRotationProcessor(new Object[0]).getMoveAngle(new Object[0]);
        final int sprintingTicks = this.playerData.getActionProcessor(new Object[0]).getSprintingTicks(new Object[0]);
        final int ticksSinceTeleport = this.playerData.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
        final double deltaXZ = this.playerData.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);

        // Example: angle 2.0, 8 sprint ticks, 20 ticks since teleport and deltaXZ 0.3 is invalid;
        // the same values with deltaXZ 0.2 are not.
        final boolean invalid = ticksSinceTeleport > 10 && moveAngle > 1.5 && sprintingTicks > 6 && deltaXZ > 0.25;

        // SWIMMING and SERVER_POSITION each appear twice in this list.
        final boolean exempt = this.isExempt(new Object[]{key ^ 0x5be4134688a2L, new ExemptType[]{ExemptType.RIPTIDE, ExemptType.TELEPORT, ExemptType.WORLD_CHANGE, ExemptType.JOINED, ExemptType.SERVER_POSITION, ExemptType.SWIMMING, ExemptType.LIQUID, ExemptType.ICE, ExemptType.SWIMMING, ExemptType.SERVER_POSITION}});

        if (invalid && !exempt) {
            if (this.increaseBuffer(new Object[]{key ^ 0x591986148a2dL}) > maxBuffer) {
                this.fail(new Object[]{key ^ 0x35706b63828cL,
                        INFO_PARTS[0] + moveAngle + INFO_PARTS[1] + ticksSinceTeleport
                });
            }
        } else {
            // Runs for both clean and exempt packets, so the buffer drains whenever either holds.
            this.decreaseBuffer(new Object[0]);
        }
    }

    public static void setFlowState(final int state) {
        flowState = state;
    }

    public static int getFlowState() {
        return flowState;
    }

    /**
     * Returns 3 when flowState is 0 and 0 for any other value.
     */
    public static int getAlternateFlowState() {
        return getFlowState() == 0 ? 3 : 0;
    }
}

/*
 * Flags a player whose horizontal movement exceeds an allowance built from the velocity
 * processor's horizontal velocity and amplifier, plus extra room when the fireball exemption
 * applies. handle takes a long key and a Packet, and XORs the key into separate keys for the
 * packet, exemption, buffer and fail calls. The static flowChecks array, shared by every instance,
 * picks the path. When it is null, a chain of early returns gated by the key's sign filters on the
 * flying packet, bypass, metadata, ticks since velocity, velocity size and amplifier, then a
 * buffer decides failure. When it is set, any excess fails at once.
 */
package me.frep.vulcan.spigot.check.impl.movement.motion;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Motion", complexType = "Velocity", type = 'H', description = "Took additional explosion.", experimental = true)
public class MotionH extends AbstractCheck {

    /**
     * Static and shared by every instance; the static initializer sets it to null, and handle
     * branches on whether it is null.
     */
    private static AbstractCheck[] flowChecks;

    /**
     * Filled once at class load; handle puts entries 0 and 2 around the values in the fail message
     * and uses entry 1 as a metadata name.
     */
    private static final String[] strings;

    static {
        String[] decoded = {"", "", ""};

        int count = 0;

        final String data = "";

        final int dataLength = "".length();

        setFlowChecks(null);

        // Each entry is stored as a length-prefixed block, XORed with a rotating key.
        char chunkLength = (char) dataLength;

        int index = -1;

        while (true) {

            index++;

            // Each pass reads one block of chunkLength characters starting at index; the index++
            // above skips the length character that precedes every block after the first.
            final char[] chars = data.substring(index, index + chunkLength).toCharArray();

            int position = 0;

            do {

                int key;

                // The key repeats with a period of seven positions, so positions 0 and 7 use the
                // same value.
                switch (position % 7) {

                    case 0:

                        key = 69;

                        break;

                    case 1:

                        key = 68;

                        break;

                    case 2:

                        key = 115;

                        break;

                    case 3:

                        key = 71;

                        break;

                    case 4:

                        key = 63;

                        break;

                    case 5:

                        key = 87;

                        break;

                    default:

                        key = 101;

                        break;

                }

                if (position < chars.length) chars[position] = (char) (chars[position] ^ (127 ^ key));

                position++;

            } while (position < chars.length);

            decoded[count++] = new String(chars).intern();

            // After a block is consumed, the character at the new index gives the next block's
            // length; decoding stops once index reaches dataLength.
            if ((index += chunkLength) < dataLength) {

                chunkLength = data.charAt(index);

                continue;

            }

            break;

        }

        strings = decoded;

    }

    public MotionH(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a Long at 0 and a Packet at 1, or these casts throw ClassCastException.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;

        final AbstractCheck[] checks = getFlowChecks();

        // state is reused in turn as a flying flag, a tick count and a sign, so each gate reads
        // whatever the previous step stored.
        int state = packet.isFlying(new Object[]{packetKey}) ? 1 : 0;
        Object[] positionArgs = new Object[0];

        if (checks == null) {
            if (state == 0) return;
            state = this.isBypassing(new Object[0]) ? 1 : 0;

            if (key > 0L) {
                if (state != 0) return;
                state = this.playerData.getPlayer(new Object[0]).hasMetadata(strings[1]) ? 1 : 0;
            }

            if (key >= 0L) {
                if (state != 0) return;
                state = this.playerData.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]);
            }

            if (key > 0L) {
                // Velocity older than 50 ticks is no longer checked.
                if (state > 50) return;
                final double velocityXZ = this.playerData.getVelocityProcessor(new Object[0]).getVelocityXZ(new Object[0]);
                state = velocityXZ < 0.01 ? -1 : velocityXZ == 0.01 ? 0 : 1;
            }

            if (state < 0) return;

            if (key <= 0L) {
                positionArgs = checks;
            } else if (this.playerData.getVelocityProcessor(new Object[0]).getVelocityAmplifier(new Object[0]) > 10) {
                return;
            }
        }

        // positionArgs stays empty unless the key is zero or negative and the null-flowChecks
        // branch was taken.
        final double horizontal = this.playerData.getPositionProcessor(positionArgs).getDeltaXZ(new Object[0]);

        final boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[] {ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.RIPTIDE, ExemptType.VEHICLE,
                ExemptType.HONEY, ExemptType.GLIDING, ExemptType.ELYTRA, ExemptType.LEVITATION, ExemptType.SLAB,
                ExemptType.STAIRS, ExemptType.MYTHIC_MOB, ExemptType.RESPAWN, ExemptType.JUMP_BOOST_RAN_OUT,
                ExemptType.BOAT, ExemptType.BUBBLE_COLUMN, ExemptType.WALL, ExemptType.CREATIVE,
                ExemptType.SPECTATOR, ExemptType.SHULKER, ExemptType.SHULKER_BOX, ExemptType.ANVIL,
                ExemptType.SLIME, ExemptType.PISTON, ExemptType.TURTLE_EGG, ExemptType.DOOR,
                ExemptType.DEATH, ExemptType.FENCE_GATE, ExemptType.ENDER_PEARL, ExemptType.PLACED_SLIME,
                ExemptType.BUKKIT_VELOCITY, ExemptType.DRAGON_DAMAGE, ExemptType.BLOCK_BREAK, ExemptType.FISHING_ROD,
                ExemptType.SLEEPING, ExemptType.SERVER_POSITION, ExemptType.BED, ExemptType.FLIGHT}});
        final boolean fireball = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FIREBALL}});

        // Example: velocityXZ 0.4 and amplifier 0 give 0.4 + 0 + 0.2 = 0.6; with amplifier 2 it is
        // 0.4 + 2.5 + 0.2 = 3.1; the fireball exemption then adds about 0.45.
        double movement = Math.abs(this.playerData.getVelocityProcessor(new Object[0]).getVelocityXZ(new Object[0]))
                + (this.playerData.getVelocityProcessor(new Object[0]).getVelocityAmplifier(new Object[0]) * 1.25f)
                + 0.20D;
        if (fireball) {
            movement += 0.44999998807907104;
        }

        // Calculate the difference to see if the player breached limit.
        final double difference = horizontal - movement;
        // Example: horizontal 0.75 against an allowance of 0.6 gives a difference of 0.15, above
        // 0.10, so result is 1.
        final int result = difference > 0.10D ? 1 : difference == 0.10D ? 0 : -1;

        // On this path the exemption list is ignored, and a single excess fails without reading
        // the buffer.
        if (checks != null) {
            if (result <= 0) return;
            this.fail(new Object[]{failKey, strings[0] + horizontal + strings[2]
                    + this.playerData.getVelocityProcessor(new Object[0]).getVelocityXZ(new Object[0])});
            if (key > 0L) {
                this.decreaseBuffer(new Object[0]);
            }
            return;
        }

        if (key < 0L) {
            if (result != 0) {
                this.decreaseBuffer(new Object[0]);
                return;
            }
            this.fail(checks);
            return;
        }

        // A buffered fail needs repeated excess packets: each one raises the buffer, and any clean
        // or exempt packet lowers it.
        if (result > 0 && !exempt) {
            if (this.increaseBuffer(new Object[]{bufferKey}) > this.maxBuffer) {
                this.fail(new Object[]{failKey, strings[0] + horizontal + strings[2]
                        + this.playerData.getVelocityProcessor(new Object[0]).getVelocityXZ(new Object[0])});
            }
        } else {
            this.decreaseBuffer(new Object[0]);
        }
    }

    public static void setFlowChecks(AbstractCheck[] checks) {
        flowChecks = checks;
    }

    public static AbstractCheck[] getFlowChecks() {
        return flowChecks;
    }

}

/*
 * Flags a player whose vertical movement while airborne departs from the value predicted from the
 * previous tick's vertical motion. handle takes a key and a packet and derives separate keys by
 * XOR for failing, buffering, exemption and packet queries. It acts only on position packets and
 * returns early for bypassing or ignored players, some swimming cases, fast jump motion, fast
 * descent and short piston-affected flights. Each remaining tick either raises the buffer for
 * invalid, non-exempt motion or lowers it. When a raise pushes the buffer past maxBuffer, the
 * check fails with a message built from the strings array, which the static initializer fills
 * once.
 */
package me.frep.vulcan.spigot.check.impl.movement.flight;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Flight", type = 'A', complexType = "Prediction [S]", description = "Invalid Y-Axis movement.")
public class FlightA extends AbstractCheck {
    public FlightA(PlayerData data) {
        super(data);
    }

    /**
     * Labels for the fail message: indices 4, 2, 1, 0 and 3 precede deltaY, difference, airTicks,
     * ticksExisted and ping, in that order.
     */
    private static final String[] strings;

    static {
        final String[] decrypted = {"", "", "", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = (char) packedLength;
        int index = -1;
        // first block, every part is prefixed by its length
        while (true) {
            index++;
            decrypted[count++] = decrypt(packed.substring(index, index + partLength), 20);
            // The index moves past the part just read; if it has not reached the end, the char
            // there gives the next part's length, and the next pass's index++ steps over it.
            if ((index += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(index);
        }
        // second block
        packed = "";
        packedLength = "".length();
        partLength = (char) packedLength;
        index = -1;
        // count is not reset, so this block's parts are stored after the first block's, and they
        // are read with key 50 instead of 20.
        while (true) {
            index++;
            decrypted[count++] = decrypt(packed.substring(index, index + partLength), 50);
            if ((index += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(index);
        }
        strings = decrypted;
    }

    // XORs every character with the block key and a salt that repeats every seven characters
    private static String decrypt(final String part, final int key) {
        final char[] chars = part.toCharArray();
        int i = 0;
        // The do-while runs its body once even for an empty part; the bounds check inside keeps
        // that pass from writing to an empty array.
        do {
            final int salt;
            switch (i % 7) {
                case 0:
                    salt = 22;
                    break;
                case 1:
                    salt = 88;
                    break;
                case 2:
                    salt = 74;
                    break;
                case 3:
                    salt = 48;
                    break;
                case 4:
                    salt = 3;
                    break;
                case 5:
                    salt = 94;
                    break;
                default:
                    salt = 1;
                    break;
            }
            // For key 20 at position 0, salt 22 gives 20 ^ 22 = 2, so the char is XORed with 2.
            if (i < chars.length) chars[i] = (char) (chars[i] ^ (key ^ salt));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    @Override
    public void handle(final Object[] args) {
        // args[0] must be a Long and args[1] a Packet, or the casts throw ClassCastException.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;
        if (!packet.isPosition(new Object[] { packetKey })) {
            return;
        }
        if (this.isBypassing(new Object[0])) {
            return;
        }
        if (this.isIgnored(new Object[0])) {
            return;
        }
        // On newer server versions, a player swimming in water near seagrass is skipped.
        if (ServerUtil.isNewerVersion(new Object[0])
                && this.data.getPositionProcessor(new Object[0]).isSwimming(new Object[0])
                && this.data.getPositionProcessor(new Object[0]).isInWater(new Object[0])
                && this.data.getPositionProcessor(new Object[0]).isNearSeagrass(new Object[0])) {
            return;
        }
        final int airTicks = this.data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        final double deltaY = this.data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        // Motion counts as jump-like when deltaY is within 0.001 of 0.1176; the check skips it
        // only if the FAST exemption also applies.
        final boolean jumpMotion = Math.abs(deltaY - 0.11760000228882461) <= 0.001;
        if (jumpMotion && this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.FAST } })) {
            return;
        }
        // Returns when deltaY is at or below about -0.097, for example deltaY = -0.5 gives -0.402
        // <= 0.001.
        if (deltaY + 0.09800000190734881 <= 0.001) {
            return;
        }
        final double lastDeltaY = this.data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]);
        // expected motion after gravity and air drag
        final double difference = Math.abs(deltaY - (lastDeltaY - 0.08) * 0.9800000190734863);
        // Players under 40 ticks old are not failed and still have their buffer lowered.
        final boolean recentlyJoined = this.data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 40;
        // The piston exemption applies only during the first 29 air ticks.
        if (airTicks < 30 && this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.PISTON } })) {
            return;
        }
        final long ticksExisted = this.data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]);
        // Lag widens the allowance, for example 4 lag ticks while lagging means airTicks must
        // exceed 10.
        int maxAirTicks = 6;
        if (this.data.getConnectionProcessor(new Object[0]).isLagging(new Object[0])) {
            maxAirTicks += this.data.getConnectionProcessor(new Object[0]).getLagTicks(new Object[0]);
        }
        // Example: lastDeltaY 0 predicts (0 - 0.08) * 0.98 = -0.0784, so hovering with deltaY 0
        // gives difference 0.0784, which is invalid once airTicks is past the limit.
        final boolean invalid = airTicks > maxAirTicks && difference > 1.0E-8 && airTicks > 6;
        // True if any listed exemption applies or the player is near any of these blocks.
        final boolean exempt = this.isExempt(new Object[] { exemptKey, new ExemptType[] { ExemptType.SHULKER_BOX, ExemptType.WEB, ExemptType.BOAT, ExemptType.ILLEGAL_BLOCK, ExemptType.SLEEPING, ExemptType.SHULKER, ExemptType.TRAPDOOR, ExemptType.FISHING_ROD, ExemptType.SERVER_POSITION_FAST, ExemptType.LILY_PAD, ExemptType.SPECTATOR, ExemptType.HONEY, ExemptType.CHORUS_FRUIT, ExemptType.BED, ExemptType.CHAIN, ExemptType.WORLD_CHANGE, ExemptType.CANCELLED_PLACE, ExemptType.LAGGED_NEAR_GROUND_MODERN, ExemptType.EMPTIED_BUCKET, ExemptType.DEAD, ExemptType.CANCELLED_BREAK, ExemptType.FENCE, ExemptType.LAGGED_NEAR_GROUND, ExemptType.BLOCK_PLACE_FAST, ExemptType.GLASS_PANE, ExemptType.NOT_MOVING } })
                || this.data.getPositionProcessor(new Object[0]).isNearLiquid(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearClimbable(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearSlime(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearHoney(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearScaffolding(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearPowderSnow(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearBubbleColumn(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearSoulSand(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearBed(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearSnow(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearVine(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearLadder(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearWall(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearSlab(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearStairs(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearAnvil(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearDripstone(new Object[0])
                || this.data.getPositionProcessor(new Object[0]).isNearBerryBush(new Object[0]);
        final int ping = this.data.getConnectionProcessor(new Object[0]).getPing(new Object[0]);
        if (invalid && !exempt && !recentlyJoined) {
            // Failure needs the raised buffer to exceed maxBuffer, so isolated invalid ticks are
            // tolerated.
            if (this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer) {
                this.fail(new Object[] { failKey, strings[4] + deltaY + strings[2] + difference + strings[1] + airTicks + strings[0] + ticksExisted + strings[3] + ping });
            }
        } else {
            // Reached for every tick that passes the early returns but is valid, exempt or from a
            // recently joined player.
            this.decreaseBuffer(new Object[0]);
        }
    }
}

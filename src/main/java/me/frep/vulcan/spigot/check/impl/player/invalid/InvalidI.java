/*
 * Flags a player whose upward move in a single position packet is larger than a computed limit.
 * handle() gets a numeric key and a packet and derives per-call keys from the key. It drops
 * packets without a position and players who are teleporting or exempt. It then raises a base
 * limit of 1.25 for recent damage, fireballs, boats, skulls, half blocks, block placing, jump
 * boost and fences. A move above the limit while airborne and outside every exemption raises a
 * buffer. A failure is reported once the buffer passes maxBuffer or the move exceeds 2.5; any
 * other move lowers the buffer.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Player;

@CheckInfo(name = "Invalid", type = 'I', complexType = "Invalid Y movement", description = "Impossible Y change.")
public class InvalidI extends AbstractCheck {
    // Parts of the debug message, decoded once when the class loads
    private static final String[] strings;

    static {
        String[] decoded = {"", ""};
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = (char) dataLength;
        int offset = -1;
        while (true) {
            // Starting at -1 makes the first chunk begin at index 0; on later passes this
            // increment steps past the length character that precedes each chunk.
            offset++;
            // Cuts the current chunk of chunkLength characters from the data string; the
            // characters are then decoded in place.
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven fixed values by character position, so the eighth
                // character reuses the first mask.
                switch (index % 7) {
                    case 0:
                        mask = 56;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 16;
                        break;
                    case 3:
                        mask = 103;
                        break;
                    case 4:
                        mask = 51;
                        break;
                    case 5:
                        mask = 118;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                // Each character is XORed with 12 combined with its position's mask; the bounds
                // check keeps a zero-length chunk from indexing past the array.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (12 ^ mask));
                index++;
            } while (index < chars.length);
            // Decoded chunks fill the array in order, one slot per chunk.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                // Each following chunk is prefixed by its length
                chunkLength = data.charAt(offset);
            } else {
                strings = decoded;
                break;
            }
        }
    }

    public InvalidI(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // The first argument is a numeric key; each call below gets its own value, derived by
        // XORing that key with a fixed constant.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long playerKey = key ^ 0x28e79fcd116fL;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;

        // Only packets that carry a position are checked, and a player in the middle of a teleport
        // is skipped.
        if (!packet.isPosition(new Object[]{packetKey})) return;
        if (isTeleporting(new Object[0])) return;

        final Player player = data.getPlayer(new Object[0]);
        if (PlayerUtil.isExempt(new Object[]{player, playerKey})) return;

        // Each condition compares ticks since an event with a window, for example a hurt within
        // the last 30 ticks counts as recent.
        final double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        final int airTicks = data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        final boolean recentlyTeleported = data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 20;
        final boolean nearClimbable = data.getPositionProcessor(new Object[0]).getSinceClimbableTicks(new Object[0]) < 40;
        final boolean recentExplosion = data.getActionProcessor(new Object[0]).getSinceExplosionTicks(new Object[0]) < 100;
        final boolean recentlyDamaged = data.getActionProcessor(new Object[0]).getSinceHurtTicks(new Object[0]) < 30;
        final boolean recentlyRespawned = data.getActionProcessor(new Object[0]).getSinceRespawnTicks(new Object[0]) < 200;

        final boolean affectedByFireball = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FIREBALL}});
        final boolean inVehicle = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.VEHICLE}});
        final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.RIPTIDE, ExemptType.HONEY, ExemptType.GLIDING,
                ExemptType.LEVITATION, ExemptType.SLAB, ExemptType.STAIRS, ExemptType.FLIGHT, ExemptType.JUMP_BOOST_RAN_OUT,
                ExemptType.ELYTRA, ExemptType.BUBBLE_COLUMN, ExemptType.WALL, ExemptType.CREATIVE, ExemptType.SHULKER_BOX,
                ExemptType.STAIRS, ExemptType.ANVIL, ExemptType.SLIME, ExemptType.PISTON, ExemptType.TURTLE_EGG,
                ExemptType.DOOR, ExemptType.DEATH, ExemptType.ENDER_PEARL, ExemptType.PLACED_SLIME,
                ExemptType.BUKKIT_VELOCITY, ExemptType.CHORUS_FRUIT, ExemptType.MYTHIC_MOB, ExemptType.BLOCK_BREAK,
                ExemptType.FISHING_ROD, ExemptType.SLEEPING, ExemptType.SHULKER}});

        // Highest Y change allowed for a single move
        double limit = 1.25;
        if (recentlyDamaged) limit += 0.4F;
        if (affectedByFireball) limit += 0.5;
        if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.BOAT}})) limit += 0.125;
        if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.SKULL}})) limit += 0.1;
        if (data.getPositionProcessor(new Object[0]).isNearHalfBlock(new Object[0])) limit += 0.3;
        if (data.getActionProcessor(new Object[0]).getSinceBlockPlaceTicks(new Object[0]) < 20) limit += 0.15F;
        if (data.getActionProcessor(new Object[0]).hasJumpBoost(new Object[0])) {
            limit += data.getActionProcessor(new Object[0]).getJumpBoostAmplifier(new Object[0]) * 0.125F;
        }
        if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FENCE}})) limit += 0.25;

        // The move must happen while airborne, and none of the recent-event windows or exemptions
        // may apply.
        if (airTicks > 0 && deltaY > limit && !recentlyTeleported && !exempt && !nearClimbable
                && !recentExplosion && !recentlyRespawned && !inVehicle) {
            // increaseBuffer runs first on every qualifying move, so the buffer grows even when
            // the move above 2.5 flags at once.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || deltaY > 2.5) {
                // The failure detail joins the decoded text pieces with the measured deltaY and
                // the limit that was exceeded.
                fail(new Object[]{failKey, strings[1] + deltaY + strings[0] + limit});
            }
        } else {
            // Any move that does not qualify, including exempt ones, lets the buffer decay.
            decreaseBuffer(new Object[0]);
        }
    }
}

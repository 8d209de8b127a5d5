/*
 * Flags a player who keeps rising while standing at a fixed horizontal offset inside a block next
 * to a wall. Each position packet updates a counter of consecutive updates whose fractional X or Z
 * falls in one of two narrow bands, checks the surrounding blocks, and raises or lowers a
 * violation buffer. The check fails only once that buffer passes maxBuffer. A static initializer
 * fills the message fragments used when the check fails.
 */
package me.frep.vulcan.spigot.check.impl.movement.wallclimb;

import java.util.List;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Material;

/**
 * The counter is per instance, so each PlayerData gets its own history across packets.
 */
@CheckInfo(name = "Wall Climb", type = 'A', complexType = "Spider", description = "Climbing up a wall.")
public class WallClimbA extends AbstractCheck {

    /**
     * Number of consecutive qualifying position packets; it resets to zero when the offset leaves
     * the bands or when the block read below is known and not solid.
     */
    private int climbCount;

    public WallClimbA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each helper call gets its own key, derived by XOR from the key passed in args[0].
        final long failKey = key ^ 0x35706b63828cL, bufferKey = key ^ 0x591986148a2dL, exemptKey = key ^ 0x5be4134688a2L, packetKey = key ^ 0x2b6f6a4c2a79L;
        if (packet.isPosition(new Object[]{packetKey})) {
            // Java's % keeps the sign of the dividend, so abs is needed: x = -3.3 gives -0.3,
            // which becomes 0.3, while x = 12.7 gives 0.7, inside the 0.67 to 0.73 band.
            final double modX = Math.abs(data.getPositionProcessor(new Object[0]).getX(new Object[0]) % 1), modZ = Math.abs(data.getPositionProcessor(new Object[0]).getZ(new Object[0]) % 1);
            final double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
            // Because && binds tighter than ||, this returns when deltaY is within 0.001 of the
            // constant, or when vertical velocity lies strictly between 0 and 1.25. The counter is
            // then left untouched.
            if (Math.abs(deltaY - 0.20000004768371582) < 0.001 || data.getVelocityProcessor(new Object[0]).getVelocityY(new Object[0]) < 1.25 && data.getVelocityProcessor(new Object[0]).getVelocityY(new Object[0]) > 0)
                return;
            final boolean nearWall = data.getPositionProcessor(new Object[0]).isNearWall(new Object[0]);
            // The player sits close to a block edge on either horizontal axis
            if (
                    (modX > 0.67 && modX < 0.73) ||
                            (modZ > 0.67 && modZ < 0.73) ||
                            (modX > 0.27 && modX < 0.33) ||
                            (modZ > 0.27 && modZ < 0.33)) {
                // For example, six packets in a row at x = 5.3 bring the count to 6, which passes
                // the > 5 threshold below.
                climbCount++;
            } else {
                climbCount = 0;
            }
            Material blockType;
            // Newer servers read the block at the player's position, and older ones read the block
            // below.
            if (ServerUtil.isNewerVersion(new Object[0])) {
                blockType = data.getPositionProcessor(new Object[0]).getBlockType(new Object[0]);
            } else {
                blockType = data.getPositionProcessor(new Object[0]).getBlockTypeBelow(new Object[0]);
            }
            //If we are not standing on solid ground we will reset the climb counter
            if (blockType != null && !BlockUtil.isSolid(blockType)) {
                climbCount = 0;
            }
            final List<Material> nearbyBlocks = data.getPositionProcessor(new Object[0]).getNearbyBlocks(new Object[0]);
            // These early returns skip the buffer decrease, but the counter changes above have
            // already been applied.
            if (nearbyBlocks == null)
                return;
            final List<Material> blocksAbove = data.getPositionProcessor(new Object[0]).getNearbyBlocksAbove(new Object[0]);
            if (blocksAbove == null)
                return;

            int solidNearby = 0;
            int solidAbove = 0;
            // The lists are fetched again from the processor instead of reusing the locals that
            // were null-checked.
            for (Material block : data.getPositionProcessor(new Object[0]).getNearbyBlocks(new Object[0])) {
                if (BlockUtil.isSolid(block)) {
                    ++solidNearby;
                }
            }
            for (Material block : data.getPositionProcessor(new Object[0]).getNearbyBlocksAbove(new Object[0])) {
                if (BlockUtil.isSolid(block)) {
                    ++solidAbove;
                }
            }

            final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.CLIMBABLE, ExemptType.SCAFFOLDING, ExemptType.JUMP_BOOST, ExemptType.ELYTRA,
                    ExemptType.BLOCK_PLACE, ExemptType.FLIGHT, ExemptType.CREATIVE, ExemptType.GLIDING, ExemptType.LEVITATION,
                    ExemptType.DEAD, ExemptType.VELOCITY, ExemptType.RIPTIDE, ExemptType.CANCELLED_PLACE, ExemptType.NEAR_GROUND,
                    ExemptType.POWDER_SNOW, ExemptType.SLIME, ExemptType.LIQUID, ExemptType.END_ROD, ExemptType.SHULKER,
                    ExemptType.SHULKER_BOX, ExemptType.FENCE, ExemptType.WALL, ExemptType.BUBBLE_COLUMN, ExemptType.WATERLOGGED,
                    ExemptType.EMPTIED_BUCKET, ExemptType.TRAPDOOR}});

            // Both block sets must hold the same number of solid blocks
            if (this.climbCount > 5 && deltaY > 0.1 && solidNearby == solidAbove && !exempt && nearWall) {
                // The buffer only grows on qualifying packets, so a single spike does not fail the
                // check.
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // The message joins strings[0], deltaY, strings[1] and the climb count.
                    fail(new Object[]{failKey, strings[0] + deltaY + strings[1] + climbCount});
                }
            } else {
                // Any packet that misses even one condition lowers the buffer, including exempt
                // ones.
                decreaseBuffer(new Object[0]);
            }
        }
    }

    /**
     * Static and shared by all instances; the static initializer sets it, and nothing else shown
     * reads it.
     */
    private static String sharedText;

    public static void setSharedText(String newSharedText) {
        sharedText = newSharedText;
    }

    public static String getSharedText() {
        return sharedText;
    }

    /**
     * Filled exactly once by the static initializer with two entries, which form the message
     * fragments passed to fail.
     */
    private static final String[] strings;

    static {
        String[] decoded = {"", ""};
        int index = 0;
        setSharedText("");
        String encoded = "";
        int length = "".length();
        char chunkLength = (char) length;
        int offset = -1;
        outer:
        while (true) {
            offset++;
            // offset starts at -1, so the first chunk begins at index 0. On later passes the
            // increment skips the character that held the chunk length.
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int charCount = chars.length;
            int position = 0;
            int limit = charCount;
            char[] buffer = chars;
            int seed = 37;
            int state;
            // A chunk of at most one character goes straight into the transform state. Longer
            // chunks first pass the completion check.
            if (charCount <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int seedCopy = seed;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] current = target;
                        int currentIndex = targetIndex;
                        int currentSeed = seedCopy;
                        char original = targetIndex < target.length ? target[targetIndex] : 0;
                        int mask;
                        // The mask cycles through seven values according to the character's
                        // position in the chunk.
                        switch (position % 7) {
                            case 0:
                                mask = 125;
                                break;
                            case 1:
                                mask = 52;
                                break;
                            case 2:
                                mask = 94;
                                break;
                            case 3:
                                mask = 95;
                                break;
                            case 4:
                                mask = 71;
                                break;
                            case 5:
                                mask = 106;
                                break;
                            default:
                                mask = 38;
                                break;
                        }
                        // Each character is XORed in place with seed ^ mask. The bounds guard
                        // skips writes past the buffer.
                        if (currentIndex < current.length) current[currentIndex] = (char) (original ^ (currentSeed ^ mask));
                        position++;
                        // seed is fixed at 37 and so is never zero, which means this inner loop
                        // handles one character per pass.
                        if (seed != 0) {
                            break;
                        }
                        seedCopy = seed;
                        target = buffer;
                        targetIndex = seed;
                    }
                    state = 1;
                    continue;
                }
                int remaining = limit;
                char[] chunk = buffer;
                int seedValue = seed;
                limit = remaining;
                // Once position reaches the chunk length, every character has been transformed and
                // the chunk is stored as an interned string.
                if (remaining <= position) {
                    String value = new String(buffer).intern();
                    int limitValue = limit;
                    decoded[index++] = value;
                    // If input remains, the character at the new offset gives the next chunk
                    // length.
                    if ((offset += chunkLength) < length) {
                        chunkLength = encoded.charAt(offset);
                        break;
                    }
                    // strings is assigned only after the last chunk, which satisfies the final
                    // field's single assignment.
                    strings = decoded;
                    break outer;
                }
                state = 0;
            }
        }
    }

    /**
     * Returns the given exception unchanged.
     */
    private static RuntimeException passThrough(RuntimeException exception) {
        return exception;
    }
}

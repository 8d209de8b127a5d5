/*
 * Flags a player who places solid blocks straight up under themselves faster than normal. For each
 * packet, handle keeps only uncancelled, solid block placements, then reads the time since the
 * previous such placement and the player's latest movement deltas. A placement counts as invalid
 * when it meets every rule together: it sits on the top face of the clicked block, it is in the
 * player's own block column, it comes within 250 ms, and the player is rising with almost no
 * horizontal movement. Invalid placements grow the buffer and fail once it passes maxBuffer, and
 * all others decay it. The static block fills logMessages, which supplies the text for the failure
 * message.
 */
package me.frep.vulcan.spigot.check.impl.player.tower;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Tower", type = 'A', complexType = "Limit", experimental = false, description = "Towering too quickly.")
public class TowerA extends AbstractCheck {

    public TowerA(PlayerData data) {
        super(data);
    }

    /**
     * Time in wall-clock milliseconds of the last solid, uncancelled placement. It starts at 0, so
     * the first placement's delay is huge and never counts as invalid.
     */
    private long lastTowerTime;
    /**
     * Shared by every instance and set to null when the class loads.
     */
    private static AbstractCheck[] cachedChecks;

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];

        // Per-call keys handed on to the helper methods
        long failKey = key ^ 0x35706b63828cL;
        long shapeKey = key ^ 0x33e2b10462d9L;
        long bufferKey = key ^ 0x591986148a2dL;
        long typeKey = key ^ 0x4a995c42b8abL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long stateKey = key ^ 0x48af0bf1b714L;
        long placeKey = key ^ 0x35ca5d7e5ce8L;

        // Other packets return here before any state changes, so lastTowerTime only moves on block
        // placements.
        if (!packet.isBlockPlace(new Object[]{placeKey})) {
            return;
        }

        BlockPlaceEvent event = (BlockPlaceEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);

        // Cancelled and non-solid placements return before the timer or buffer is touched.
        if (event.isCancelled()) {
            return;
        }

        if (!event.getBlock().getType().isSolid()) return;

        // For example, placements at 1000 ms and 1200 ms give a delay of 200, which is under the
        // 250 ms limit.
        long delay = System.currentTimeMillis() - this.lastTowerTime;

        double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);

        // Compares integer block coordinates of the player's location and the placed block, so the
        // new block must be in the player's column.
        boolean sameX = data.getPlayer(new Object[0]).getLocation().getBlockX() == event.getBlock().getLocation().getBlockX();
        boolean sameZ = data.getPlayer(new Object[0]).getLocation().getBlockZ() == event.getBlock().getLocation().getBlockZ();
        // Gives the side of the clicked block that the new block touches, and UP means it was
        // placed on top.
        BlockFace face = event.getBlockAgainst().getFace(event.getBlock());
        // Any one of four BlockUtil tests exempts the block, and the || chain skips the remaining
        // tests once one matches.
        boolean exemptBlock =
                BlockUtil.isExemptBlock(new Object[]{event.getBlock()}) ||
                        BlockUtil.isExemptBlockType(new Object[]{typeKey, event.getBlock()}) ||
                        BlockUtil.isExemptBlockShape(new Object[]{shapeKey, event.getBlock()}) ||
                        BlockUtil.isExemptBlockState(new Object[]{stateKey, event.getBlock()});

        ExemptType[] exemptTypes = {
                ExemptType.CREATIVE,
                ExemptType.FLIGHT,
                ExemptType.JUMP_BOOST,
                ExemptType.CANCELLED_PLACE,
                ExemptType.LIQUID,
                ExemptType.TURTLE_EGG,
                ExemptType.CLIMBABLE,
                ExemptType.BUKKIT_VELOCITY,
                ExemptType.EXPLOSION,
                ExemptType.ELYTRA
        };

        boolean exempt = isExempt(new Object[]{exemptKey, exemptTypes});

        int invalid;
        // For example, delay 200, deltaY 0.42 and deltaXZ 0.05 with face UP in the same column is
        // invalid, but a deltaXZ of exactly 0.1 is not, because the test is strict.
        if (face == BlockFace.UP && sameX && sameZ && delay < 250L && deltaY > 0.0D && deltaXZ < 0.1D) {
            invalid = 1;
        } else {
            invalid = 0;
        }

        // Player exemptions, exempt blocks and clean placements all reach the decay branch.
        if (!exempt && invalid != 0 && !exemptBlock) {
            // Fails only when the increased buffer exceeds maxBuffer, so a lone fast placement is
            // absorbed.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                String info = logMessages[0] + delay + logMessages[1] + deltaY;
                fail(new Object[]{failKey, info});
            }
        } else {
            decayBuffer(new Object[0]);
        }

        // Runs after flagged, exempt and clean placements alike, so delay always measures from the
        // previous solid, uncancelled placement.
        this.lastTowerTime = System.currentTimeMillis();
    }

    private static final String[] logMessages;

    public static void setCachedChecks(AbstractCheck[] cachedChecks) {
        TowerA.cachedChecks = cachedChecks;
    }

    public static AbstractCheck[] getCachedChecks() {
        return cachedChecks;
    }

    // Decodes the message table: length-prefixed segments, each char XORed with a position-dependent key
    static {
        String[] decoded = {"", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char segmentLength = (char) encodedLength;
        int offset = -1;
        setCachedChecks(null);
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int pos = 0;
            // Makes the inner loop run at least once, even for a segment of length zero or one.
            // The bound check on the XOR line stops writes past the end.
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || pos < chars.length) {
                decodeFirst = false;
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 22;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 18;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 4:
                        key = 125;
                        break;
                    case 5:
                        key = 67;
                        break;
                    default:
                        key = 86;
                        break;
                }
                if (pos < chars.length) chars[pos] = (char) (chars[pos] ^ (46 ^ key));
                pos++;
            }
            decoded[count++] = new String(chars).intern();
            // Reads the next segment's length from the character at the new offset. Once the
            // offset reaches the end, the finished table is assigned.
            if ((offset += segmentLength) < encodedLength) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            logMessages = decoded;
            break;
        }
    }
}

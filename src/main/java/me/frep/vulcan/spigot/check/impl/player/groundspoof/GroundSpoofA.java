/*
 * Flags a sprinting player who reports being on the ground while falling faster than a threshold.
 * Each movement packet passes through several guards: it must be a flying packet, the player must
 * not be bypassing, and the server must not be lagging. Packets whose vertical speed is near a
 * common value, players with very low ping, and a long list of exempt situations are also skipped.
 * A suspicious tick raises a shared buffer, and a flag is sent only once that buffer goes above
 * maxBuffer. Every tick that is not suspicious decays the buffer.
 */
package me.frep.vulcan.spigot.check.impl.player.groundspoof;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Ground Spoof", type = 'A', complexType = "Spoof", description = "Spoofed onGround value.")
public class GroundSpoofA extends AbstractCheck {

    /**
     * The static block fills these two slots with the text pieces used to build the flag detail.
     */
    private static final String[] messages = {"", ""};

    static {
        int index = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = (char) encodedLength;
        int position = -1;
        // Each chunk is XORed per character with a salt and a rotating seven-entry key
        while (true) {
            position++;
            char[] chunk = encoded.substring(position, position + chunkLength).toCharArray();
            int charIndex = 0;
            do {
                int cipherKey;
                switch (charIndex % 7) {
                    case 0:
                        cipherKey = 123;
                        break;
                    case 1:
                        cipherKey = 98;
                        break;
                    case 2:
                        cipherKey = 17;
                        break;
                    case 3:
                        cipherKey = 53;
                        break;
                    case 4:
                        cipherKey = 75;
                        break;
                    case 5:
                        cipherKey = 56;
                        break;
                    default:
                        cipherKey = 49;
                        break;
                }
                if (charIndex < chunk.length) chunk[charIndex] = (char) (chunk[charIndex] ^ (2 ^ cipherKey));
                charIndex++;
            } while (charIndex < chunk.length);

            messages[index++] = new String(chunk).intern();

            // The character right after each chunk gives the length of the next chunk, and the
            // loop ends when the position reaches the end of the encoded text.
            if ((position += chunkLength) < encodedLength) chunkLength = encoded.charAt(position);
            else break;
        }
    }

    public GroundSpoofA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args){
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // Each key is the caller's key XORed with a fixed constant, one per helper call, so
        // args[0] must hold the key the caller expects.
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long flyingKey = key ^ 0x70c05c39a637L;
        // Returns on non-flying packets, bypassing players or server lag without touching the
        // buffer.
        if (!packet.isFlying(new Object[]{flyingKey})) return;
        if (this.isBypassing(new Object[0])) return;
        if (ServerUtil.isLagging(new Object[0])) return;
        final boolean onGround = playerData.getPositionProcessor(new Object[0]).isOnGround(new Object[0]);
        final boolean sprinting = playerData.getPositionProcessor(new Object[0]).isSprinting(new Object[0]);
        final double deltaY = playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        // Skips ticks with an absolute deltaY of 0.3166 or less. For example, deltaY -0.25 gives
        // 0.25 - 0.3116 = -0.0616, which returns here, while -0.5 gives 0.1884 and goes on to the
        // checks below.
        if (Math.abs(deltaY) - 0.3116 <= 0.005) return;
        // Ping below 20 sets lowPing to 1, which blocks the flag below but still counts as a
        // non-suspicious tick, so the buffer decays.
        final int lowPing = (playerData.getConnectionProcessor(new Object[0]).getPing(new Object[0]) < 20) ? 1 : 0;
        final int airTicks = playerData.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        final boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.JOINED, ExemptType.STAIRS, ExemptType.CHUNK, ExemptType.SHULKER, ExemptType.STAIRS, ExemptType.RIPTIDE, ExemptType.LIQUID, ExemptType.TELEPORT, ExemptType.VOID, ExemptType.WORLD_CHANGE, ExemptType.SCAFFOLDING, ExemptType.RIPTIDE, ExemptType.SWIMMING, ExemptType.GLIDING, ExemptType.WATERLOGGED, ExemptType.HONEY, ExemptType.SLOW_FALLING, ExemptType.BLOCK_PLACE, ExemptType.SNOW, ExemptType.WEB, ExemptType.FLIGHT, ExemptType.SLIME, ExemptType.PLACED_SLIME, ExemptType.SHULKER_BOX, ExemptType.NEAR_GROUND, ExemptType.CANCELLED_PLACE, ExemptType.LEVITATION}});
        // The threshold is about -0.2. Combined with the earlier filter, only downward motion
        // faster than 0.3166 can reach it.
        final boolean invalid = sprinting && onGround && deltaY < -0.20000000298023224;
        if (invalid && !exempt && lowPing == 0) {
            // Returning right after this call means a suspicious tick never decays the buffer,
            // even when the buffer has not yet passed maxBuffer.
            if (this.increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                final String info = GroundSpoofA.messages[1] + deltaY + GroundSpoofA.messages[0] + airTicks;
                this.fail(new Object[]{failKey, info});
            }
            return;
        }
        // Reached on every tick that passed the early guards but was not flagged as suspicious.
        this.decayBuffer(new Object[0]);
    }
}

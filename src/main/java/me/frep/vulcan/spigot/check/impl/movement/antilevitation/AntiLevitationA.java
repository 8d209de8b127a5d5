/*
 * Flags a player whose levitation effect is active but who, on a flying packet, reports being on
 * the ground, moves downward, or is on the ground with no ceiling above. handle returns early for
 * non-flying packets, bypass, server lag or a negative amplifier. It then judges the movement from
 * the position and effect processors and weighs it against a long exemption list. The result
 * raises or lowers a buffer, and the check fails once the buffer passes maxBuffer. The failure
 * text uses the strings array that the static initializer fills.
 */
package me.frep.vulcan.spigot.check.impl.movement.antilevitation;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Anti Levitation", type = 'A', complexType = "Ignore", description = "Ignored Levitation effect.")
public class AntiLevitationA extends AbstractCheck {

    /**
     * handle reads the player's state through the inherited data field that this constructor hands
     * to AbstractCheck.
     */
    public AntiLevitationA(PlayerData data) {
        super(data);
    }

    /**
     * args[0] must be a Long key and args[1] a Packet; other types throw ClassCastException at the
     * casts.
     */
    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // Each downstream call gets its own key, made by XOR with a fixed constant, so one
        // incoming key always yields the same four values.
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x2b6f6a4c2a79L;

        if (!packet.isFlying(new Object[]{packetKey})) {
            return;
        }

        if (isBypassing(new Object[0])) {
            return;
        }

        if (ServerUtil.isLagging(new Object[0])) {
            return;
        }

        // A negative amplifier means no levitation effect is active.
        if (data.getEffectProcessor(new Object[0]).getLevitationAmplifier(new Object[0]) < 0) {
            return;
        }

        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);

        boolean mathematicallyOnGround = data.getPositionProcessor(new Object[0]).isMathematicallyOnGround(new Object[0]);
        boolean clientOnGround = data.getPositionProcessor(new Object[0]).isOnGround(new Object[0]);
        boolean hasLevitation = data.getEffectProcessor(new Object[0]).hasLevitation(new Object[0]);
        boolean touchingCeiling = data.getPositionProcessor(new Object[0]).isTouchingCeiling(new Object[0]);

        // Since && binds tighter than ||, a ground position only counts without a ceiling. For
        // example, deltaY -0.08 is invalid even in mid-air, while deltaY 0 with the client off
        // ground, mathematically on ground and touching a ceiling is not.
        boolean invalid = hasLevitation
                && (clientOnGround || deltaY < 0.0 || !touchingCeiling && mathematicallyOnGround);

        // Any one listed exemption type or nearby block condition makes the packet exempt, which
        // sends it to the buffer decrease below.
        boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.SCAFFOLDING,
                        ExemptType.VOID,
                        ExemptType.COLLIDING_VERTICALLY,
                        ExemptType.TRAPDOOR, ExemptType.BED,
                        ExemptType.SLIME, ExemptType.HONEY,
                        ExemptType.VELOCITY, ExemptType.RIPTIDE,
                        ExemptType.BUKKIT_VELOCITY,
                        ExemptType.JOINED, ExemptType.SWIMMING,
                        ExemptType.CHUNK,
                        ExemptType.JOINED_CHUNK_LOAD,
                        ExemptType.WEB, ExemptType.SLEEPING,
                        ExemptType.DEATH, ExemptType.FROZEN,
                        ExemptType.BLOCK_PLACE,
                        ExemptType.BLOCK_BREAK,
                        ExemptType.ATTRIBUTE_MODIFIER,
                        ExemptType.FULLY_STUCK,
                        ExemptType.PARTIALLY_STUCK,
                        ExemptType.WORLD_CHANGE,
                        ExemptType.VEHICLE, ExemptType.BOAT,
                        ExemptType.GLIDING,
                        ExemptType.SLOW_FALLING,
                        ExemptType.BUBBLE_COLUMN,
                        ExemptType.SPECTATOR,
                        ExemptType.DOLPHINS_GRACE,
                        ExemptType.SHULKER_BOX, ExemptType.FENCE,
                        ExemptType.FENCE_GATE, ExemptType.STAIRS}})
                || data.getPositionProcessor(new Object[0]).isNearClimbable(new Object[0])
                || data.getPositionProcessor(new Object[0]).isInLiquid(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearPowderSnow(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearBerryBush(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearKelp(new Object[0])
                || data.getPositionProcessor(new Object[0]).isNearLilyPad(new Object[0]);

        if (invalid && !exempt) {
            // Failing needs the buffer strictly above maxBuffer, so a lone invalid packet only
            // fails if earlier ones already built the buffer up.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                // The detail text puts deltaY, the client ground flag and the amplifier after
                // strings entries 0, 2 and 1, in that order.
                fail(new Object[]{failKey, strings[0] + deltaY
                        + strings[2] + clientOnGround
                        + strings[1] + data.getEffectProcessor(new Object[0]).getLevitationAmplifier(new Object[0])});
            }
        } else {
            // Every valid or exempt flying packet lowers the buffer, so only sustained invalid
            // movement reaches the threshold.
            decreaseBuffer(new Object[0]);
        }
    }

    /**
     * Static, so it is shared by every instance; the static initializer sets it to 0.
     */
    private static int flag;
    private static final String[] strings;

    // Decodes the debug strings: each segment is XOR'd with a rotating key.
    static {
        // Only three slots exist, so an encoded string with more segments would throw
        // ArrayIndexOutOfBoundsException at decoded[count++].
        final String[] decoded = {"", "", ""};
        int count = 0;

        String encoded = "";
        int length = encoded.length();
        AntiLevitationA.setFlag(0);
        // The first segment is treated as spanning the whole length; each later segment's length
        // is read from the character just before it.
        char segmentLength = (char) length;
        int position = -1;
        while (true) {
            position++;
            final char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int key;
                // The key repeats every seven characters, and each character is XORed with 12 ^
                // key.
                switch (index % 7) {
                    case 0 -> key = 6;
                    case 1 -> key = 104;
                    case 2 -> key = 116;
                    case 3 -> key = 30;
                    case 4 -> key = 50;
                    case 5 -> key = 15;
                    default -> key = 79;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (12 ^ key));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // This moves past the segment and stops at the end. Otherwise the next character gives
            // the next length, and position++ at the loop top skips over it.
            if ((position += segmentLength) >= length) {
                break;
            }
            segmentLength = encoded.charAt(position);
        }
        strings = decoded;
    }

    public static void setFlag(int value) {
        AntiLevitationA.flag = value;
    }

    public static int getFlag() {
        return flag;
    }

    /**
     * Maps flag 0 to 2 and any other value to 0.
     */
    public static int levitationState() {
        return AntiLevitationA.getFlag() == 0 ? 2 : 0;
    }
}

/*
 * Flags a player who attacks more than one distinct entity between two flying packets. handle
 * reads a long key and a Packet from its arguments and passes the key, XORed with a constant, to
 * each packet, wrapper, exemption and fail call. It keeps the previous attack target and a switch
 * count across calls. Flying packets reset the count while KillAuraL.isFlag() returns true. A
 * static initializer fills STRINGS, whose two entries frame the failure message.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Kill Aura",
        type = 'D',
        complexType = "Multi Aura",
        experimental = false,
        description = "Attacked two entities at once.")
public class KillAuraD extends AbstractCheck {

    /**
     * lastTargetId starts at 0, so a first attack on any other id counts as a switch; hitCount
     * holds the switches since the last reset.
     */
    private int lastTargetId, hitCount;

    private static final String[] STRINGS;

    static {
        final String[] decoded = {"", ""};
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        // The first chunk length is the whole packed length, and each later length is read from
        // the character that follows the previous chunk.
        char chunkLength = (char) packedLength;
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // Every chunk is XOR-decoded with a mask that repeats every seven characters.
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 122;
                        break;
                    default:
                        mask = 34;
                        break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (93 ^ mask));
                index++;
            } while (index < chars.length);
            // Results fill decoded in order, so more than two chunks would overrun the two-slot
            // array and throw.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        STRINGS = decoded;
    }

    public KillAuraD(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        final boolean active = KillAuraL.isFlag();
        final boolean useEntity = packet.isUseEntity(new Object[]{key ^ 0x3f4e60cb98fL});

        if (active && useEntity) {
            final Vulcan_WrappedPacketInUseEntity wrapper = data.getUseEntityWrapper(new Object[0]);
            // Only attacks are counted; any other use action leaves both fields untouched.
            if (wrapper.getAction(new Object[]{key ^ 0x19810bc24f39L}) != Vulcan_EntityUseAction.ATTACK) return;

            final boolean exempt = isExempt(new Object[]{key ^ 0x5be4134688a2L,
                    new ExemptType[]{ExemptType.CLIENT_VERSION, ExemptType.SERVER_VERSION}});

            final int targetId = wrapper.getEntityId(new Object[]{key ^ 0x345ab8b47f61L});

            // A negative key clears the count and returns before the target is recorded.
            if (key < 0) {
                hitCount = 0;
                return;
            }

            // Every switch to another target counts; more than one before a reset flags.
            if (lastTargetId != targetId && !exempt) {
                // A zero key returns before counting or recording the target.
                if (key == 0) return;
                if (++hitCount > 1) {
                    // With lastTargetId 3, attacks on ids 5 then 7 and no flying packet between
                    // them raise hitCount to 1 and then 2, so the second attack fails with both
                    // ids in the message.
                    fail(new Object[]{key ^ 0x35706b63828cL,
                            STRINGS[1] + targetId + STRINGS[0] + lastTargetId});
                }
            }

            // The target is recorded even when exempt, so an exempt attack still sets the baseline
            // for the next comparison.
            lastTargetId = targetId;
            return;
        }

        // While the flag is active, a flying packet ends the interval; otherwise the branch above
        // never runs, and a use-entity packet keeps the count at zero.
        if (active ? packet.isFlying(new Object[]{key ^ 0x70c05c39a637L}) : useEntity) {
            hitCount = 0;
        }
    }
}

/*
 * Tracks, between flying packets, whether the player attacked an entity and whether they sent an
 * interact. It flags a block-place packet that follows an attack with no interact in the same
 * span. Flying packets clear the two instance flags, use-entity packets set them and block place
 * reads them, so the result depends on the order packets arrive in. The class also owns a static
 * flag that all four auto-block checks read.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoblock;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Block", type = 'D', complexType = "Order", description = "Invalid attack order.")
public class AutoBlockD extends AbstractCheck {

    public AutoBlockD(final PlayerData data) {
        super(data);
    }

    /**
     * Static, so one value applies to every player's checks; the static initializer sets it false
     * before any accessor can return.
     */
    private static boolean sharedFlag;
    private static final String[] messageParts;

    static {
        final String[] strings = {"", ""};
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        // The first part's length is the whole packed length, and each later length is the
        // character at the current offset, which the offset++ at the top of the loop skips.
        char partLength = (char) packedLength;
        setSharedFlag(false);
        int offset = -1;

        // Decode the length-prefixed message parts.
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 62;
                        break;
                    case 3:
                        mask = 78;
                        break;
                    case 4:
                        mask = 90;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 89;
                        break;
                }
                // The seven-step mask cycle is combined with 34 here, so index 0 is XORed with 34
                // ^ 108 = 78.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (34 ^ mask));
                index++;
            } while (index < chars.length);

            strings[count++] = new String(chars).intern();
            // Decoding stops once the offset reaches the end of the packed string, and strings has
            // room for the two parts the message below reads.
            if ((offset += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }

        messageParts = strings;
    }

    /**
     * Per-player state: attackFlag marks an attack and blockFlag an interact since the last flying
     * packet.
     */
    private boolean attackFlag, blockFlag;

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        final long failKey = key ^ 0x35706B63828CL;
        final long actionKey = key ^ 0x19810BC24F39L;
        final long useEntityKey = key ^ 0x3F4E60CB98FL;
        final long versionKey = key ^ 0x5BE4134688A2L;
        final long flyingKey = key ^ 0x70C05C39A637L;
        final long blockPlaceKey = key ^ 0x6FAA1F4655C8L;
        final boolean sharedFlag = isSharedFlag();

        boolean result = packet.isFlying(new Object[]{flyingKey});

        if (!sharedFlag) {
            // Reset flags for later use.
            if (result) {
                attackFlag = false;
                blockFlag = false;
                if (!sharedFlag) {
                    return;
                }
                AbstractCheck.setFlags(new String[4]);
            }
            result = packet.isUseEntity(new Object[]{useEntityKey});
        }

        if (key >= 0 && !sharedFlag) {
            if (result) {
                final Vulcan_WrappedPacketInUseEntity packetReader = playerData.getUseEntityWrapper(new Object[0]);

                if (packetReader.getAction(new Object[]{actionKey}) == Vulcan_EntityUseAction.ATTACK) {
                    attackFlag = true;
                }

                // Any kind of interaction sets the block flag.
                Vulcan_EntityUseAction action = packetReader.getAction(new Object[]{actionKey});
                Vulcan_EntityUseAction expected = Vulcan_EntityUseAction.INTERACT;
                // With a positive key, an action that is not INTERACT is compared again against
                // INTERACT_AT, so either action sets blockFlag.
                if (key > 0 && action != expected) {
                    action = packetReader.getAction(new Object[]{actionKey});
                    expected = Vulcan_EntityUseAction.INTERACT_AT;
                }
                if (action == expected) {
                    blockFlag = true;
                }
                return;
            }
            result = packet.isBlockPlacePacket(new Object[]{blockPlaceKey});
        }

        if (!sharedFlag) {
            if (!result) {
                return;
            }
            // From here result holds the client-version exemption, and an exempt player returns
            // before the flags are read.
            result = isExempt(new Object[]{versionKey, new ExemptType[]{ExemptType.CLIENT_VERSION}});
        }

        boolean state = result;
        if (key >= 0 && !sharedFlag) {
            if (state) {
                return;
            }
            state = attackFlag;
        }
        if (!sharedFlag) {
            if (!state) {
                return;
            }
            // Example: an attack, then a block place with no interact before the next flying
            // packet, leaves attackFlag true and blockFlag false, so state is false and the check
            // fails. An interact in between makes state true and the method returns.
            state = blockFlag;
        }
        if (state) {
            return;
        }

        // Attacked without a following interaction.
        final String verboseMessage = new StringBuilder().append(messageParts[0]).append(attackFlag).append(messageParts[1]).append(blockFlag).toString();
        fail(new Object[]{failKey, verboseMessage});
    }

    /**
     * Writes the single static value that every auto-block check reads, for all players at once.
     */
    public static void setSharedFlag(boolean sharedFlag) {
        AutoBlockD.sharedFlag = sharedFlag;
    }

    public static boolean isSharedFlag() {
        return AutoBlockD.sharedFlag;
    }

    public static boolean isSharedFlagClear() {
        return !isSharedFlag();
    }
}

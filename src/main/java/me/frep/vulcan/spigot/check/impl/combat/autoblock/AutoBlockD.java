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

    public AutoBlockD(final PlayerData checkManager) {
        super(checkManager);
    }

    private static boolean sharedFlag;
    private static final String[] messageParts;

    static {
        final String[] strings = {"", ""};
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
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
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (34 ^ mask));
                index++;
            } while (index < chars.length);

            strings[count++] = new String(chars).intern();
            if ((offset += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }

        messageParts = strings;
    }

    private boolean attackFlag, blockFlag;

    @Override
    public void handle(final Object[] objects) {
        final long currentTime = (Long) objects[0];
        final Packet data = (Packet) objects[1];

        final long messageKey = currentTime ^ 0x35706B63828CL;
        final long attackTimeKey = currentTime ^ 0x19810BC24F39L;
        final long blockTimeKey = currentTime ^ 0x3F4E60CB98FL;
        final long versionKey = currentTime ^ 0x5BE4134688A2L;
        final long allowedExemptionKey = currentTime ^ 0x70C05C39A637L;
        final long attackFlagExemptionKey = currentTime ^ 0x6FAA1F4655C8L;
        final boolean sharedFlag = isSharedFlag();

        boolean result = data.isFlying(new Object[]{allowedExemptionKey});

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
            result = data.isUseEntity(new Object[]{blockTimeKey});
        }

        if (currentTime >= 0 && !sharedFlag) {
            if (result) {
                final Vulcan_WrappedPacketInUseEntity packetReader = playerData.getUseEntityWrapper(new Object[0]);

                if (packetReader.getAction(new Object[]{attackTimeKey}) == Vulcan_EntityUseAction.ATTACK) {
                    attackFlag = true;
                }

                // Any kind of interaction sets the block flag.
                Vulcan_EntityUseAction action = packetReader.getAction(new Object[]{attackTimeKey});
                Vulcan_EntityUseAction expected = Vulcan_EntityUseAction.INTERACT;
                if (currentTime > 0 && action != expected) {
                    action = packetReader.getAction(new Object[]{attackTimeKey});
                    expected = Vulcan_EntityUseAction.INTERACT_AT;
                }
                if (action == expected) {
                    blockFlag = true;
                }
                return;
            }
            result = data.isBlockPlacePacket(new Object[]{attackFlagExemptionKey});
        }

        if (!sharedFlag) {
            if (!result) {
                return;
            }
            result = isExempt(new Object[]{versionKey, new ExemptType[]{ExemptType.CLIENT_VERSION}});
        }

        boolean state = result;
        if (currentTime >= 0 && !sharedFlag) {
            if (state) {
                return;
            }
            state = attackFlag;
        }
        if (!sharedFlag) {
            if (!state) {
                return;
            }
            state = blockFlag;
        }
        if (state) {
            return;
        }

        // Attacked without a following interaction.
        final StringBuilder stringBuilder = new StringBuilder();
        final String verboseMessage = stringBuilder.append(messageParts[0]).append(attackFlag).append(messageParts[1]).append(blockFlag).toString();
        fail(new Object[]{messageKey, verboseMessage});
    }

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

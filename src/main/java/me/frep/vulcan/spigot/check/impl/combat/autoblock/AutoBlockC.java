/*
 * Flags a player who attacks while the action processor reports them using an item and the held
 * item's type name contains a filter string decoded once at class load. Qualifying attacks raise
 * the buffer inherited from AbstractCheck and fail once it passes maxBuffer, and an attack that
 * stops qualifying resets it. Keys derived by XOR from the long passed with each packet go to each
 * call. AutoBlockD's static flag chooses the branch.
 */
package me.frep.vulcan.spigot.check.impl.combat.autoblock;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Auto Block", type = 'C', complexType = "Order", description = "Attacked while sending BlockDig packet.")
public class AutoBlockC extends AbstractCheck {

    public AutoBlockC(final PlayerData data) {
        super(data);
    }

    /**
     * Set once by the static initializer and shared by all instances; handle only searches for it
     * inside the held item's type name.
     */
    private static final String itemTypeFilter;

    static {
        final char[] chars = "".toCharArray();
        int index = 0;

        // Decode the item type filter in place.
        do {
            final int mask;
            // Masks repeat every seven characters and each is XORed with 114 before use, so index
            // 8 takes mask 32 and is XORed with 114 ^ 32 = 82.
            switch (index % 7) {
                case 0:
                    mask = 100;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 114;
                    break;
                case 5:
                    mask = 90;
                    break;
                default:
                    mask = 15;
                    break;
            }
            // The do-while body runs once before its test, so this guard keeps that first pass in
            // bounds for a zero-length array.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (114 ^ mask));
            index++;
        } while (index < chars.length);

        itemTypeFilter = new String(chars).intern();
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        final long actionKey = key ^ 0x19810BC24F39L;
        final long useEntityKey = key ^ 0x3F4E60CB98FL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long versionKey = key ^ 0x5BE4134688A2L;
        final long failKey = key ^ 0x75CE0F382E02L;
        final boolean sharedFlag = AutoBlockD.isSharedFlag();

        if (packet.isUseEntity(new Object[]{useEntityKey}) && playerData.getUseEntityWrapper(new Object[0]).getAction(new Object[]{actionKey}) == Vulcan_EntityUseAction.ATTACK) {

            // Check the item type in the player's hand.
            final boolean holdsFilteredItem = playerData.getPlayer(new Object[0]).getItemInHand().getType().toString().contains(itemTypeFilter);

            // Check if the action processor thinks they're blocking.
            final boolean isBlocking = playerData.getActionProcessor(new Object[0]).isUsingItem(new Object[0]);

            final boolean versionExempt = isExempt(new Object[]{versionKey, new ExemptType[]{ExemptType.CLIENT_VERSION}});

            // With a non-negative key and the shared flag clear, the two steps below require using
            // an item and then the filtered item, and each miss leaves the labeled block to reset
            // the buffer; condition ends up holding the client-version exemption.
            boolean condition = isBlocking;

            // Leaving this block early resets the buffer instead of flagging.
            check: {
                if (key >= 0 && !sharedFlag) {
                    if (!condition) {
                        break check;
                    }
                    condition = holdsFilteredItem;
                }

                if (key >= 0 && !sharedFlag) {
                    if (!condition) {
                        break check;
                    }
                    condition = versionExempt;
                }

                if (!sharedFlag) {
                    if (condition) {
                        break check;
                    }
                    // With a positive key, the value returned by increaseBuffer must exceed
                    // maxBuffer before failing; with a zero key the buffer is skipped and the
                    // check fails at once.
                    if (key > 0 && !(increaseBuffer(new Object[]{bufferKey}) > maxBuffer)) {
                        return;
                    }
                } else if (!condition) {
                    return;
                }

                fail(new Object[]{failKey});
                // After a fail with the flag clear the method returns without a reset, so the
                // raised buffer carries over to the next attack.
                if (key >= 0 && sharedFlag) {
                    break check;
                }
                return;
            }

            resetBuffer(new Object[0]);
        }
    }
}

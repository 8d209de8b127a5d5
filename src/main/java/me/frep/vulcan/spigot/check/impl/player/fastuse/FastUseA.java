/*
 * Flags a player who consumes an item less than a second after their last block placement while
 * the action processor reports a delay under 10. Each packet passed to handle either records a
 * placement time or, for an item-consume packet, is compared against that time. The lastUse field
 * is the only state carried between calls. The message pieces used in the flag text are filled in
 * by the static block when the class loads.
 */
package me.frep.vulcan.spigot.check.impl.player.fastuse;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.ItemUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.player.PlayerItemConsumeEvent;

@CheckInfo(name = "Fast Use", type = 'A', complexType = "Delay", description = "Using items too quickly.")
public class FastUseA extends AbstractCheck {

    /**
     * Wall-clock time in milliseconds of the most recent block placement packet; it starts at 0,
     * so a consume with no earlier placement gives a delay far above 1000 and cannot flag.
     */
    private long lastUse;
    private static String[] decoded;

    public FastUseA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args){
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // Each helper call gets its own key, derived from the incoming key by XOR with a fixed
        // constant, so the caller must pass the expected key in args[0].
        long failKey = key ^ 0x35706b63828cL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long placeKey = key ^ 0x6faa1f4655c8L;
        long consumeKey = key ^ 0x4a00dc4b9f2cL;
        // A placement only stamps the time and never flags.
        if (packet.isBlockPlacePacket(new Object[]{placeKey})) {
            lastUse = System.currentTimeMillis();
            return;
        }
        // Any packet that is neither a placement nor an item consume is ignored.
        if (!packet.isItemConsume(new Object[]{consumeKey})) return;

        final PlayerItemConsumeEvent event = (PlayerItemConsumeEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);

        // Items that ItemUtil excludes are skipped before any timing is checked.
        if (ItemUtil.isExcluded(new Object[]{event.getItem().getType()})) return;

        final long delay = System.currentTimeMillis() - lastUse;
        final long expectedDelay = playerData.getActionProcessor(new Object[0]).getDelay(new Object[0]);

        // For example, a consume 400 ms after a placement with an expected delay of 5 is invalid,
        // while the same timing with an expected delay of 10 is not.
        final boolean invalid = delay < 1000L && expectedDelay < 10L;
        // Recently dropping or picking up an item exempts the player, so those cases never flag.
        final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.DROPPED_ITEM, ExemptType.PICKED_UP_ITEM}});

        if (invalid && !exempt) {
            // The flag detail combines the measured delay, the type of item in hand and the
            // expected delay, with the decoded pieces placed between them.
            final String info = messages[2] + delay + messages[0] + playerData.getPlayer(new Object[0]).getItemInHand().getType() + messages[1] + expectedDelay;
            fail(new Object[]{failKey, info});
        }
    }

    public static void setDecoded(String[] decoded) {
        FastUseA.decoded = decoded;
    }

    public static String[] getDecoded() {
        return decoded;
    }
    private static final String[] messages = {"", "", ""};
    static {
        // The array handed to setDecoded is separate from messages; the loop below writes into
        // messages.
        String[] pending = {"", "", "", "", ""};
        setDecoded(pending);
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
                        cipherKey = 95;
                        break;
                    case 1:
                        cipherKey = 113;
                        break;
                    case 2:
                        cipherKey = 49;
                        break;
                    case 3:
                        cipherKey = 29;
                        break;
                    case 4:
                        cipherKey = 14;
                        break;
                    case 5:
                        cipherKey = 8;
                        break;
                    default:
                        cipherKey = 86;
                        break;
                }
                if (charIndex < chunk.length) chunk[charIndex] = (char) (chunk[charIndex] ^ (24 ^ cipherKey));
                charIndex++;
            } while (charIndex < chunk.length);

            messages[index++] = new String(chunk).intern();

            // The character right after each chunk gives the length of the next chunk, and the
            // loop stops once the position reaches the end of the encoded text.
            if ((position += chunkLength) < encodedLength) chunkLength = encoded.charAt(position);
            else break;
        }
    }
}

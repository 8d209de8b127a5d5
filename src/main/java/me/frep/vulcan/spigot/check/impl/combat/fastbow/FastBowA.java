/*
 * Flags a player who fires arrows less than 750 ms apart. Each projectile-launch packet for a fast
 * arrow is first filtered by the items in the main and off hand and by their lore, both matched
 * against entries of a static string table. The time since the previous counted shot then either
 * raises a buffer, failing once it passes maxBuffer, or lowers it. The only state kept between
 * calls is lastShotTime, which is shared with the timing step and updated after every counted
 * arrow.
 */
package me.frep.vulcan.spigot.check.impl.combat.fastbow;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Arrow;
import org.bukkit.event.entity.ProjectileLaunchEvent;

@CheckInfo(name = "Fast Bow", type = 'A', complexType = "Limit", description = "Shooting a bow too quickly")
public class FastBowA extends AbstractCheck {

    /**
     * Wall-clock time of the last arrow that reached the timing step; it starts at zero, so the
     * first shot always yields a large difference.
     */
    private long lastShotTime;

    public FastBowA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a long key first and a Packet second; each call the packet, exemption,
        // buffer and fail helpers receive is given its own key, derived by XOR with a fixed
        // constant.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long launchKey = key ^ 0x1db48f40f74dL;

        if (packet.isProjectileLaunch(new Object[]{launchKey})) {

            final ProjectileLaunchEvent event = (ProjectileLaunchEvent) packet.getHandle(new Object[0]).getEvent(new Object[0]);

            if (event.getEntity() instanceof Arrow) {
                final Arrow projectile = (Arrow) event.getEntity();
                final boolean firstMatch = this.data.getPlayer(new Object[0]).getItemInHand().getType().toString().contains(strings[3]) || ServerUtil.supportsOffHand(new Object[0]) && this.data.getPlayer(new Object[0]).getInventory().getItemInOffHand().getType().toString().contains(strings[6]);
                final boolean secondMatch = this.data.getPlayer(new Object[0]).getItemInHand().getType().toString().contains(strings[7]) || ServerUtil.supportsOffHand(new Object[0]) && this.data.getPlayer(new Object[0]).getInventory().getItemInOffHand().getType().toString().contains(strings[5]);
                // Only arrows whose launch speed exceeds 2.0 are checked further; slower ones
                // leave lastShotTime unchanged.
                if (!(projectile.getVelocity().length() > 2.0)) return;
                // Continues only when a held item's type name matches the second table entries and
                // no held item matches the first ones.
                if (firstMatch || !secondMatch) return;
                if (this.data.getPlayer(new Object[0]).getItemInHand().hasItemMeta()) {
                    if (this.data.getPlayer(new Object[0]).getItemInHand().getItemMeta().hasLore()) {

                        // A main-hand item whose lore holds any of three table entries skips the
                        // check entirely.
                        if (this.data.getPlayer(new Object[0]).getItemInHand().getItemMeta().getLore().contains(strings[8]) || this.data.getPlayer(new Object[0]).getItemInHand().getItemMeta().getLore().contains(strings[2]) || this.data.getPlayer(new Object[0]).getItemInHand().getItemMeta().getLore().contains(strings[1])) {
                            return;
                        }
                    }
                }

                if (ServerUtil.supportsOffHand(new Object[0]) && this.data.getPlayer(new Object[0]).getInventory().getItemInOffHand().hasItemMeta()) {
                    if (this.data.getPlayer(new Object[0]).getInventory().getItemInOffHand().getItemMeta().hasLore()) {

                        if (this.data.getPlayer(new Object[0]).getInventory().getItemInOffHand().getItemMeta().getLore().contains(strings[0])) {
                            return;
                        }
                    }
                }
                final long difference = System.currentTimeMillis() - this.lastShotTime;
                final boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FAST, ExemptType.ELYTRA, ExemptType.GLIDING}});

                // Example: shots counted at 1000 ms and 1500 ms give a difference of 500, which is
                // under 750, so the buffer rises; a failure is reported only once the buffer
                // exceeds maxBuffer.
                if (difference < 750L && !exempt) {
                    if (this.increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                        this.fail(new Object[]{failKey, strings[4] + projectile.getVelocity().length() + strings[9] + difference});
                    }
                } else this.decreaseBuffer(new Object[0]);
                // Updated for exempt shots as well, so the next interval is always measured from
                // the latest counted arrow.
                this.lastShotTime = System.currentTimeMillis();
            }
        }
    }

    private static int guardState;
    private static final String[] strings;

    public static void setGuardState(int value) {
        guardState = value;
    }

    public static int getGuardState() {
        return guardState;
    }

    /**
     * Returns 3 while guardState is 0 and 0 otherwise; the static initializer sets it to 88.
     */
    public static int getGuardUnsetValue() {
        if (getGuardState() == 0) return 3;
        return 0;
    }

    static {
        // Decodes the string table from two length-prefixed blobs, each with its own key
        String[] decoded = {"", "", "", "", "", "", "", "", "", ""};
        // count is the next free slot in decoded, filled in the order the chunks are read.
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        int position = -1;
        setGuardState(88);
        int seed = 48;
        int pass = -1;

        while (true) {
            ++position;
            // Each chunk is chunkLength characters long, starting just after the character that
            // gave its length.
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;

            do {
                int mask;
                // The mask cycles through seven values by the character's position in the chunk
                // and is combined with the current blob's seed.
                switch (index % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 83;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 41;
                        break;
                }
                // The bound check matters because the do-while body runs once even for a
                // zero-length chunk.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (seed ^ mask));
                ++index;
            } while (index < chars.length);

            decoded[count++] = new String(chars).intern();
            position += chunkLength;

            // If more characters remain, the next one gives the following chunk's length; when the
            // first blob is used up, the loop switches to the second blob with seed 60, and it
            // stops after that blob (pass 0).
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
            } else if (pass == 0) {
                break;
            } else {
                encoded = "";
                encodedLength = "".length();
                chunkLength = (char) encodedLength;
                position = -1;
                seed = 60;
                pass = 0;
            }
        }

        strings = decoded;
    }
}

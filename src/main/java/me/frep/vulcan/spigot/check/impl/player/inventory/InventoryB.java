/*
 * Flags a player whose horizontal speed rises while clicking in any inventory window. On a
 * window-click packet, handle compares deltaXZ with lastDeltaXZ from the position processor. The
 * click is invalid when speed went up and is above 0.2. A long exemption list covers knockback,
 * special blocks, liquids, vehicles and similar movement sources. As in InventoryA, invalid clicks
 * raise the buffer and fail once it is above maxBuffer, reporting both speeds; other clicks lower
 * it. There is no tick or window-id condition here.
 */
package me.frep.vulcan.spigot.check.impl.player.inventory;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Inventory", type = 'B', complexType = "Move", description = "Moved while clicking in inventory.")
public class InventoryB extends AbstractCheck {

    /**
     * A three-int array set in the static block through setFlags and returned by getState; nothing
     * else in this class reads it.
     */
    private static int[] flags;

    private static final String[] strings;

    static {
        // Only two slots, so a third decoded chunk would throw ArrayIndexOutOfBoundsException.
        String[] decrypted = {"", ""};
        int count = 0;
        setFlags(new int[3]);
        String encrypted = "";
        int length = encrypted.length();
        // chunkLength starts at the full length, so the first substring spans the whole input and
        // the loop ends after that pass.
        int chunkLength = length;
        int offset = 0;
        // The first chunk is 8 chars long; every later chunk is preceded by a char holding its length
        while (true) {
            char[] chars = encrypted.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // Each char is XORed with 8 and a key that repeats every 7 chars
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 39;
                        break;
                    case 1:
                        mask = 4;
                        break;
                    case 2:
                        mask = 23;
                        break;
                    case 3:
                        mask = 53;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 63;
                        break;
                }
                // Guards the first pass of the do-while when chars is empty.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (8 ^ mask));
                index++;
            } while (index < chars.length);
            decrypted[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= length) {
                break;
            }
            // The next chunk's length is read from this char, and offset then moves past it.
            chunkLength = encrypted.charAt(offset);
            offset++;
        }
        strings = decrypted;
    }

    public InventoryB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long packetKey = key ^ 0x5bbe5300d018L;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        if (packet.isWindowClick(new Object[]{packetKey})) {
            double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            double lastDeltaXZ = data.getPositionProcessor(new Object[0]).getLastDeltaXZ(new Object[0]);
            // Example: deltaXZ 0.3 after 0.25 is invalid. 0.3 after 0.35 is not, since the player
            // slowed down. 0.15 after 0.1 is not, since it is under 0.2.
            boolean invalid = deltaXZ > lastDeltaXZ && deltaXZ > 0.2;
            // Any one of these states makes the click exempt, which still lowers the buffer
            // through the else branch.
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.VELOCITY, ExemptType.ENDER_PEARL,
                    ExemptType.FLIGHT, ExemptType.SPECTATOR, ExemptType.RIPTIDE, ExemptType.GLIDING, ExemptType.ELYTRA,
                    ExemptType.SHULKER_BOX, ExemptType.SHULKER, ExemptType.ICE, ExemptType.DRAGON_DAMAGE,
                    ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.PISTON, ExemptType.WATERLOGGED,
                    ExemptType.LIQUID, ExemptType.SWIMMING, ExemptType.SERVER_POSITION, ExemptType.BOAT,
                    ExemptType.SLIME, ExemptType.WORLD_CHANGE, ExemptType.SOUL_SPEED, ExemptType.DOLPHINS_GRACE,
                    ExemptType.BUBBLE_COLUMN, ExemptType.HIGH_SPEED, ExemptType.VEHICLE}});
            if (invalid && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // Joins the two decoded fragments with both speeds for the alert text.
                    String info = strings[0] + deltaXZ + strings[1] + lastDeltaXZ;
                    fail(new Object[]{failKey, info});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
        }
    }

    /**
     * Replaces the static reference shared by every InventoryB instance.
     */
    public static void setFlags(int[] value) {
        flags = value;
    }

    /**
     * Returns the stored array itself, so a caller's changes are seen through flags.
     */
    public static int[] getState() {
        return flags;
    }
}

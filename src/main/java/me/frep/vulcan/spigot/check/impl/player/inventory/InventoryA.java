/*
 * Flags a player who clicks in window 0 while moving more than 0.25 horizontally and sprinting,
 * once the player's tick count is above 5. handle reacts only to window-click packets and reads
 * the tick count, horizontal delta and sprint state from the player's action and position
 * processors. It then skips the listed exemptions. A matching click raises the buffer and fails
 * once it is above maxBuffer; any other click lowers it, so single stray clicks don't alert. Each
 * helper call gets its own key, XORed from args[0].
 */
package me.frep.vulcan.spigot.check.impl.player.inventory;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInWindowClick;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Inventory", type = 'A', complexType = "Sprint", description = "Sprinting while clicking in inventory.")
public class InventoryA extends AbstractCheck {

    /**
     * Built once in the static block and put before the tick count in the fail message.
     */
    private static final String alertPrefix;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each char is XORed with 29 and a key that repeats every 7 chars
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 88;
                    break;
                case 4:
                    mask = 35;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 82;
                    break;
            }
            // The do-while runs its body once even for a zero-length array, so this guard keeps
            // chars[0] from throwing.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (29 ^ mask));
            index++;
        } while (index < chars.length);
        alertPrefix = new String(chars).intern();
    }

    public InventoryA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a Long at index 0 and a Packet at index 1, or these casts throw
        // ClassCastException.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // The same constants are paired with the same helpers in InventoryB, so each helper always
        // gets the key value it expects.
        long failKey = key ^ 0x35706b63828cL;
        long packetKey = key ^ 0x5bbe5300d018L;
        long wasSprintingKey = key ^ 0xb0403b825c8L;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long sprintingKey = key ^ 0x18cffee52b90L;
        long windowIdKey = key ^ 0x17ffb9855bd0L;
        if (packet.isWindowClick(new Object[]{packetKey})) {
            Vulcan_WrappedPacketInWindowClick wrapper = new Vulcan_WrappedPacketInWindowClick(packet.getRawPacket(new Object[0]));
            int ticks = data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]);
            double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
            // These exemptions cover states where horizontal speed or position comes from
            // something other than the player's own sprinting.
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.VEHICLE, ExemptType.TELEPORT,
                    ExemptType.WORLD_CHANGE, ExemptType.SERVER_POSITION, ExemptType.ELYTRA, ExemptType.GLIDING,
                    ExemptType.FIREWORK}});
            // Example: ticks 10, deltaXZ 0.3 and isSprinting true makes this invalid. With ticks 5
            // or deltaXZ 0.25 it is valid, because both limits are strict.
            boolean invalid = ticks > 5 && deltaXZ > 0.25
                    && (data.getPositionProcessor(new Object[0]).isSprinting(new Object[]{sprintingKey})
                    || data.getPositionProcessor(new Object[0]).wasSprinting(new Object[]{wasSprintingKey}));
            // Window id 0 is the player's own inventory, so clicks in any other window fall to the
            // else branch and lower the buffer.
            if (invalid && !exempt && wrapper.getWindowId(new Object[]{windowIdKey}) == 0) {
                // The buffer must go strictly above maxBuffer before fail runs.
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, alertPrefix + ticks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
        }
    }
}

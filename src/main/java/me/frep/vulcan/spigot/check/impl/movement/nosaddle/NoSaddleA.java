/*
 * Flags a player who steers a horse that has no saddle, on servers that are not legacy. Each
 * steer-vehicle packet compares the player's horizontal movement with a bound taken from the
 * horse's base movement speed. Suspicious packets after the first few ticks in the vehicle raise a
 * buffer, and other packets lower it. Once the buffer passes maxBuffer, the check fails with the
 * speed numbers and, if configured, ejects the rider through the scheduler.
 */
package me.frep.vulcan.spigot.check.impl.movement.nosaddle;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.ItemStack;

@CheckInfo(name = "No Saddle", type = 'A', complexType = "Spoof", description = "Controlling an entity without a saddle.")
public class NoSaddleA extends AbstractCheck {
    /**
     * Two text pieces for the fail details: index 1 goes before the difference and index 0 goes
     * before deltaXZ.
     */
    private static final String[] strings;

    // Decodes the text fragments used in the flag details.
    static {
        String[] decoded = {"", ""};
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        int position = -1;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                // The XOR mask for each character depends on its index modulo 7, so the mask
                // pattern repeats every seven characters.
                switch (i % 7) {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 30;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                if (i < chars.length) chars[i] = (char) (chars[i] ^ (43 ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            // Every segment after the first takes its length from the character that follows the
            // previous segment.
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
    }

    /**
     * @param playerData Instance of our {@link PlayerData PlayerData}.
     */
    public NoSaddleA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];

        // Each key is derived from the incoming key and passed only to its own call.
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long packetKey = key ^ 0x69d2c7fd7057L;

        if (!packet.isSteerVehicle(new Object[] {packetKey}) || ServerUtil.isLegacy(new Object[0]))
            return;

        boolean ridingHorse = data.getPlayer(new Object[0]).getVehicle() instanceof Horse;
        double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);

        if (ridingHorse) {
            // The vehicle is read again here, so it is checked for null before use; a leashed
            // horse is not checked.
            Horse horse = (Horse) data.getPlayer(new Object[0]).getVehicle();

            if (horse == null || horse.isLeashed())
                return;

            // For a base speed of 0.2, maxSpeed is 0.2 * 2.25 + 0.1 = 0.55.
            double maxSpeed = horse.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            ItemStack saddle = horse.getInventory().getSaddle();
            double difference = maxSpeed - deltaXZ;

            // With maxSpeed 0.55, a deltaXZ of 0.4 gives a difference of 0.15, which is below 0.3;
            // with no saddle this packet counts as invalid.
            boolean invalid = saddle == null && difference < 0.3 && deltaXZ > 0.1;
            int vehicleTicks = data.getPositionProcessor(new Object[0]).getVehicleTicks(new Object[0]);

            // The first five vehicle ticks are ignored, even when the packet is invalid.
            if (invalid && vehicleTicks > 5) {
                if (increaseBuffer(new Object[] {bufferKey}) > maxBuffer) {
                    fail(new Object[] {failKey, strings[1] + difference + strings[0] + deltaXZ});

                    if (Config.kickFromVehicle)
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(), () -> data.getPlayer(new Object[0]).leaveVehicle());
                }
            } else {
                // This branch also runs for an invalid packet within the first five vehicle ticks,
                // so those packets lower the buffer.
                decreaseBuffer(new Object[0]);
            }
        }
    }
}

/*
 * Fails steer-vehicle packets whose movement inputs fall outside what the check allows, and
 * reports both values. The rule depends on whether the BadPacketsZ markers are null. Two message
 * parts are decoded once when the class loads, and the sideways and forward values are placed
 * around them.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInSteerVehicle;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'F', complexType = "Steer Vehicle", description = "Invalid Steer Vehicle packet.")
public class BadPacketsF extends AbstractCheck {
    /**
     * The first part goes before the sideways value and the second goes before the forward value.
     */
    private final static String[] messageParts;

    // Decoded once when the class loads; each part after the first is preceded by its length
    static {
        final String[] parts = {"", ""};
        int count = 0;
        final String encoded = "";
        final int length = encoded.length();
        int partLength = length;
        int position = -1;
        while (true) {
            position++;
            // The position++ at the top of the loop skips the length character read in the
            // previous pass, so each segment starts just after it.
            final char[] chars = encoded.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 90;
                        break;
                    case 3:
                        mask = 42;
                        break;
                    case 4:
                        mask = 111;
                        break;
                    case 5:
                        mask = 100;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                // Each character is XORed with 125 ^ mask, where the mask repeats every seven
                // positions.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (125 ^ mask));
                index++;
            } while (index < chars.length);
            parts[count++] = new String(chars).intern();
            position += partLength;
            if (position >= length) {
                break;
            }
            // The character at this position is read as a number: the length of the next segment.
            partLength = encoded.charAt(position);
        }
        messageParts = parts;
    }

    public BadPacketsF(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long steerVehicleKey = key ^ 0x449302074553L;
        // Only its null state is checked below
        final String[] markers = BadPacketsZ.getMarkers();
        if (packet.isSteerVehicle(new Object[]{steerVehicleKey})) {
            final Vulcan_WrappedPacketInSteerVehicle wrapper = new Vulcan_WrappedPacketInSteerVehicle(packet.getRawPacket(new Object[0]));
            final float sideways = wrapper.getSideValue(new Object[0]);
            final float forward = wrapper.getForwardValue(new Object[0]);
            // When markers are null, only sideways is checked and it must equal exactly 0.98 in
            // magnitude. Otherwise, either input over 0.98 is invalid. For example, sideways 0.98
            // with forward 1.0 passes on the first rule and fails on the second.
            final boolean invalid = markers == null ? Math.abs(sideways) != 0.98f : Math.abs(sideways) > 0.98f || Math.abs(forward) > 0.98f;
            // Unlike the other checks, this one uses >=, so a key of zero can still fail.
            if (key >= 0L && invalid) {
                this.fail(new Object[]{failKey, BadPacketsF.messageParts[0] + sideways + BadPacketsF.messageParts[1] + forward});
            }
        }
    }
}

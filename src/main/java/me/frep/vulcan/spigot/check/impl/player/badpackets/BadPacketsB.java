/*
 * Counts consecutive flying packets that carry no position and flags once the run passes 20. The
 * run resets on a positioned flying packet, on any flying packet while the player rides a vehicle,
 * and on a steer-vehicle packet. While the server or client version exemption applies, counting
 * continues but failing is suppressed.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInFlying;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'B', complexType = "Sequence", description = "More than 20 flying packets in a row.")
public class BadPacketsB extends AbstractCheck {

    /**
     * Length of the current run. A fail does not reset it, so each later packet in the same run
     * fails again with a higher number.
     */
    private int count;

    public BadPacketsB(final PlayerData data) {
        super(data);
    }

    /*
        Counts flying packets in a row and flags once there are more than 20.
     */
    @Override
    public void handle(Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        final long failKey = key ^ 0x35706b63828cL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long steerVehicleKey = key ^ 0x449302074553L;
        final long flyingKey = key ^ 0x70c05c39a637L;

        if (packet.isFlying(new Object[]{flyingKey})) {
            final Vulcan_WrappedPacketInFlying wrapper = new Vulcan_WrappedPacketInFlying(packet.getRawPacket(new Object[0]));

            if (wrapper.hasPosition(new Object[0]) || data.getPlayer(new Object[0]).isInsideVehicle()) {
                count = 0;
                return;
            }

            final boolean exempt = isExempt(new Object[]{exemptKey,
                    new ExemptType[]{ExemptType.SERVER_VERSION, ExemptType.CLIENT_VERSION}});

            // The 21st positionless packet in a row raises count to 21, the first value above 20,
            // and fails; the 22nd fails with 22.
            if (++count > 20 && !exempt) {
                fail(new Object[]{failKey, messagePrefix + count});
            }
        } else if (packet.isSteerVehicle(new Object[]{steerVehicleKey})) {
            count = 0;
        }
    }

    private static final String messagePrefix;

    static {
        final char[] chars = "".toCharArray();
        final int length = chars.length;
        int position = 0;
        do {
            final int salt;
            switch (position % 7) {
                case 0:
                    salt = 74;
                    break;
                case 1:
                    salt = 101;
                    break;
                case 2:
                    salt = 42;
                    break;
                case 3:
                    salt = 35;
                    break;
                case 4:
                    salt = 65;
                    break;
                case 5:
                    salt = 23;
                    break;
                default:
                    salt = 25;
                    break;
            }
            // XORs each char with 66 XOR a salt that cycles through seven values by position; the
            // result is interned once as the prefix of every failure message.
            if (position < chars.length) chars[position] = (char) (chars[position] ^ (66 ^ salt));
            position++;
        } while (position < length);
        messagePrefix = new String(chars).intern();
    }
}

/*
 * Flags a player whose client sends abilities packets while the server does not let them fly. It
 * also records the tick of each teleport, so abilities packets in the next 200 ticks are ignored.
 * handle takes a long key and a packet, and passes each call a key made by XORing the incoming key
 * with a fixed constant. On newer servers every abilities packet that passes the exemptions feeds
 * the buffer; on older ones only packets whose flight-allowed field is present and true do.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInAbilities;

import java.util.Optional;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'A', complexType = "Abilities", description = "Spoofed abilities packets.")
public class BadPacketsA extends AbstractCheck {

    /**
     * Tick of the latest teleport packet, written only in the teleport branch and read as a
     * 200-tick grace window.
     */
    private int lastTeleportTicks;

    public BadPacketsA(final PlayerData data) {
        super(data);
    }

    /*
        Abilities packets can be spoofed by the client.
     */
    @Override
    public void handle(Object[] args) {
        // A differently shaped argument array throws a ClassCastException or an
        // ArrayIndexOutOfBoundsException here.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long abilitiesKey = key ^ 0x3e69b1f3f20bL;
        final long flightAllowedKey = key ^ 0x658a6638ff7fL;
        final long flyingKey = key ^ 0x68ce5072966eL;
        final long teleportKey = key ^ 0x4239104a5b4dL;

        if (packet.isAbilities(new Object[]{abilitiesKey})) {
            // Packets that arrive while the server is lagging are dropped before any parsing or
            // buffer change.
            if (ServerUtil.isLagging(new Object[0])) return;

            final Vulcan_WrappedPacketInAbilities wrapper = new Vulcan_WrappedPacketInAbilities(packet.getRawPacket(new Object[0]));

            final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.DEATH}});

            final boolean allowFlight = data.getPlayer(new Object[0]).getAllowFlight();

            // With a teleport at tick 850, a packet at tick 1000 gives a gap of 150 and is
            // ignored; at tick 1050 the gap is 200 and checking goes on.
            if (allowFlight || exempt || getTicks(new Object[0]) - lastTeleportTicks < 200
                    || isBypassing(new Object[0])) return;

            // On older servers an empty Optional counts as no flight, so the packet is skipped.
            final Optional<Boolean> flightAllowed = wrapper.isFlightAllowed(new Object[]{flightAllowedKey});

            // on these versions every abilities packet counts, otherwise only those allowing flight
            if (ServerUtil.isNewerVersion(new Object[0])) {
                // Fails only when the value returned by increaseBuffer exceeds maxBuffer;
                // otherwise decreaseBuffer runs for the same packet.
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, messages[1] + wrapper.isFlying(new Object[]{flyingKey})});
                } else {
                    decreaseBuffer(new Object[0]);
                }
            } else if (flightAllowed.isPresent() && flightAllowed.get()) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // Appends the Optional returned by isFlightAllowed in its string form.
                    fail(new Object[]{failKey, messages[0] + wrapper.isFlightAllowed(new Object[]{flightAllowedKey})});
                } else {
                    decreaseBuffer(new Object[0]);
                }
            }
        } else if (packet.isTeleport(new Object[]{teleportKey})) {
            lastTeleportTicks = getTicks(new Object[0]);
        }
    }

    private static final String[] messages;

    static {
        // One slot per message; count indexes the next free slot, so a third chunk would throw.
        final String[] decoded = {"", ""};
        int count = 0;
        final String encoded = "";
        final int encodedLength = encoded.length();
        // The first chunk spans the whole string; after each chunk, the char at offset gives the
        // next chunk's length, and the loop stops once offset reaches the end.
        char chunkLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            final int length = chars.length;
            int position = 0;
            do {
                final int salt;
                switch (position % 7) {
                    case 0:
                        salt = 63;
                        break;
                    case 1:
                        salt = 10;
                        break;
                    case 2:
                        salt = 29;
                        break;
                    case 3:
                        salt = 4;
                        break;
                    case 4:
                        salt = 41;
                        break;
                    case 5:
                        salt = 6;
                        break;
                    default:
                        salt = 88;
                        break;
                }
                // Each char is XORed with 62 XOR a salt that cycles through seven values by
                // position within its chunk.
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (62 ^ salt));
                position++;
            } while (position < length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(offset);
        }
        messages = decoded;
    }
}

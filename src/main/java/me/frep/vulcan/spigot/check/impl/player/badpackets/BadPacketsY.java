/*
 * Flags a player whose tracked position has a NaN coordinate or a coordinate at or above
 * Integer.MAX_VALUE. On each position packet, handle reads x, y and z from the position processor
 * and runs them through guarded tests. It then reports all three values through fail. The message
 * fragments come from the static initializer, and the guards read the marker array held by
 * BadPacketsZ.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Bad Packets", type = 'Y', complexType = "Invalid Position", description = "")
public class BadPacketsY extends AbstractCheck {
	/**
	 * Three text fragments: index 2 goes before x, 1 before y and 0 before z in the failure text.
	 */
	private static final String[] messages;

    // Decodes the fragments of the failure message.
    static {
        final String[] decoded = {"", "", ""};
        int count = 0;
        final String encoded = "";
        final int length = encoded.length();
        char chunkLength = (char) length;
        int offset = -1;
        // Each pass takes a chunk whose length comes from the character after the previous chunk.
        // It XORs each character with 33 combined with one of seven masks, cycled by position. The
        // loop stops once offset reaches the input length.
        while (true) {
            ++offset;
            final char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                final int mask;
                switch (k % 7) {
                    case 0:
                        mask = 99;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 50;
                        break;
                    case 4:
                        mask = 73;
                        break;
                    case 5:
                        mask = 127;
                        break;
                    default:
                        mask = 126;
                        break;
                }
                if (k < chars.length) chars[k] = (char) (chars[k] ^ (33 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(offset);
        }
        messages = decoded;
    }
	
	public BadPacketsY(final PlayerData data) {
		super(data);
	}
	
	@Override
	public void handle(final Object[] args) {
		// args holds the key first and the packet second; the two derived keys go to fail and
		// isPosition.
		final long key = (long) args[0];
		final Packet packet = (Packet) args[1];
		final long failKey = key ^ 0x35706b63828cL;
		final long packetKey = key ^ 0x2b6f6a4c2a79L;
		final String[] markers = BadPacketsZ.getMarkers();
		if (packet.isPosition(new Object[]{packetKey})) {
			final double x = this.data.getPositionProcessor(new Object[0]).getX(new Object[0]);
			final double y = this.data.getPositionProcessor(new Object[0]).getY(new Object[0]);
			final double z = this.data.getPositionProcessor(new Object[0]).getZ(new Object[0]);
			// With markers non-null and a positive key, the first bad coordinate ends the chain.
			// The NaN stages treat a nonzero result as invalid. The bound stages encode the
			// comparison with Integer.MAX_VALUE as 1, 0 or -1, so 0 or more means at or above the
			// limit. For x = 3.0E9, the x stage gives 1 and jumps straight to fail.
			invalid: {
				int result = Double.isNaN(x) ? 1 : 0;
				if (key > 0L && markers != null) {
					if (result != 0) {
						break invalid;
					}
					result = Double.isNaN(y) ? 1 : 0;
				}
				if (key > 0L && markers != null) {
					if (result != 0) {
						break invalid;
					}
					result = Double.isNaN(z) ? 1 : 0;
				}
				if (key >= 0L && markers != null) {
					if (result != 0) {
						break invalid;
					}
					result = x > Integer.MAX_VALUE ? 1 : x == Integer.MAX_VALUE ? 0 : -1;
				}
				if (key > 0L && markers != null) {
					if (result >= 0) {
						break invalid;
					}
					result = y > Integer.MAX_VALUE ? 1 : y == Integer.MAX_VALUE ? 0 : -1;
				}
				if (markers != null) {
					if (result >= 0) {
						break invalid;
					}
					result = z > Integer.MAX_VALUE ? 1 : z == Integer.MAX_VALUE ? 0 : -1;
				}
				if (result >= 0) {
					break invalid;
				}
				// Reached when the last computed result is negative, so no stage found a bad
				// coordinate.
				return;
			}
			final String info = BadPacketsY.messages[2] + x + BadPacketsY.messages[1] + y + BadPacketsY.messages[0] + z;
			this.fail(new Object[]{failKey, info});
		}
	}
}

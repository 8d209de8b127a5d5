/*
 * Flags a player whose rotation packets, sent soon after an attack on another player more than a
 * block away, show a large yaw change with almost no pitch change. Each suspicious rotation raises
 * a buffer; a fail is raised only once the buffer passes maxBuffer, and any other rotation resets
 * it. Per-call keys are made by XOR-ing the incoming long with fixed constants and are handed to
 * the inherited helpers. The static block fills the text pieces used in the fail message.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

@CheckInfo(name = "Aim", type = 'G', complexType = "Ratio", description = "Too large yaw change.")
public class AimG extends AbstractCheck {
    /**
     * Two text pieces set once by the static block and joined around the deltas in the fail
     * message.
     */
    private static String[] strings;

    public AimG(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // Each helper gets its own key, made by XOR-ing this long with a fixed constant.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long flagKey = key ^ 0x35706B63828CL;
        final long bufferKey = key ^ 0x591986148A2DL;
        final long hitKey = key ^ 0x919DE5E8595L;
        final long exemptKey = key ^ 0x3716A8CCD769L;
        final long packetKey = key ^ 0x6A17233B9A25L;
        // The key is split into its top 32 bits, the next 16 bits and the lowest 16 bits.
        final int packetKeyHigh = (int) (packetKey >>> 32);
        final int packetKeyMiddle = (int) (packetKey << 32 >>> 48);
        // The low part is later cast through short, so values above 0x7FFF turn negative, e.g.
        // 0xFFFF becomes -1.
        final int packetKeyLow = (int) (packetKey << 48 >>> 48);
        if (!packet.isRotation(new Object[] { packetKeyHigh, packetKeyMiddle, (int) (short) packetKeyLow })
                || !this.hasRecentlyAttacked(new Object[] { hitKey, 2 })) {
            return;
        }
        final float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
        final float deltaPitch = this.data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
        final float pitch = this.data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);
        final double distance = this.data.getCombatProcessor(new Object[0]).getDistance(new Object[0]);
        final Entity target = this.data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        // This test is also false for a null target.
        if (!(target instanceof Player)) {
            return;
        }
        final PlayerData targetData = VulcanPlugin.INSTANCE.getPlayerDataManager().getPlayerData(new Object[] { (Player) target });
        if (targetData == null) {
            return;
        }
        // Exemption is read from the target's data, so the check is skipped while the target is in
        // a vehicle.
        final boolean vehicle = targetData.getExemptProcessor(new Object[0]).isExempt(new Object[] { ExemptType.VEHICLE, exemptKey });
        // Large yaw change with almost no pitch change at more than a block from the target
        final boolean suspicious = deltaYaw > 15.0f && deltaPitch < 0.1 && Math.abs(pitch) < 65.0f && distance > 1.0;
        // Example: deltaYaw 20, deltaPitch 0.05, pitch 10 and distance 2.5 count as suspicious; a
        // pitch of 70 does not.
        if (suspicious && !vehicle) {
            // Only consecutive suspicious rotations build up the buffer, because every other
            // rotation resets it.
            if (this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer) {
                final String message = AimG.strings[1] + deltaYaw + AimG.strings[0] + deltaPitch;
                this.fail(new Object[] { flagKey, message });
            }
        } else {
            this.resetBuffer(new Object[0]);
        }
    }

    // Decodes the length-prefixed, XOR-encoded message strings
    static {
        final String[] strings = {"", ""};
        int count = 0;
        final String encoded = "";
        final int length = encoded.length();
        // The first chunk spans the whole encoded text; later chunk lengths come from the
        // character after each chunk.
        int chunkLength = length;
        int index = -1;
        while (true) {
            // Index starts at -1, so the first chunk begins at 0 and later chunks skip their
            // length character.
            ++index;
            final char[] charArray = encoded.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                // The mask cycles through seven values by character position.
                switch (position % 7) {
                    case 0: {
                        mask = 'd';
                        break;
                    }
                    case 1: {
                        mask = 'F';
                        break;
                    }
                    case 2: {
                        mask = '\f';
                        break;
                    }
                    case 3: {
                        mask = 'W';
                        break;
                    }
                    case 4: {
                        mask = 'V';
                        break;
                    }
                    case 5: {
                        mask = '\u001b';
                        break;
                    }
                    default: {
                        mask = 'H';
                        break;
                    }
                }
                // Each character is XOR-ed with the mask combined with 0x5d.
                if (position < charArray.length) charArray[position] ^= (char) ('\u005d' ^ mask);
                ++position;
            } while (position < charArray.length);
            strings[count++] = new String(charArray).intern();
            // Once the index reaches the end, the filled array is published to the static field.
            if ((index += chunkLength) >= length) {
                AimG.strings = strings;
                break;
            }
            chunkLength = encoded.charAt(index);
        }
    }
}

/*
 * Times a player's START_DESTROY_BLOCK dig packets and scores how close together they arrive. For
 * each such packet it takes the milliseconds since the previous one. With markers present and a
 * non-negative key, a gap under 3 ms from a player who is not exempt and has existed at least 20
 * ticks raises the inherited buffer. Once the buffer passes maxBuffer, the check fails with the
 * gap as its detail; any other gap lowers the buffer.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_PlayerDigType;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInBlockDig;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

@CheckInfo(name = "Bad Packets", type = '1', complexType = "Nuker", description = "Sent too many Start Dig packets.")
public class BadPackets1 extends AbstractCheck {

    /**
     * Time in ms of the last start-dig packet handled. It is zero before the first, so the first
     * delta equals the current epoch time and, in the main branch, only lowers the buffer.
     */
    private long lastTimestamp;

    public BadPackets1(PlayerData data) {
        super(data);
    }

    private static final String logPrefix = "".intern();

    @Override
    public void handle(Object... args) {
        // args holds the long key first and the Packet second; each XOR below derives the key
        // handed to one specific call.
        long key = (long) args[0];
        Packet packet = (Packet) args[1];

        final long blockDigKey = key ^ 0x2f455f76affL;
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long digTypeKey = key ^ 0x5b3f138d1f9L;

        final String[] flags = BadPacketsZ.getMarkers();

        if (packet.isBlockDig(blockDigKey)) {
            Vulcan_WrappedPacketInBlockDig wrapper = packet.getBlockDigWrapper();

            // Other dig actions return here without touching lastTimestamp, so they never shorten
            // the next delta.
            if (wrapper.getDigType(digTypeKey) != Vulcan_PlayerDigType.START_DESTROY_BLOCK) {
                return;
            }

            final long delta = System.currentTimeMillis() - lastTimestamp;

            ItemStack itemInHand = data.getPlayer().getItemInHand();

            boolean hasDigSpeed = itemInHand.containsEnchantment(Enchantment.DIG_SPEED);

            boolean exempt = false;

            if (flags != null) {
                // Efficiency above level 5 is ignored entirely
                if (hasDigSpeed && itemInHand.getEnchantmentLevel(Enchantment.DIG_SPEED) > 5) {
                    return;
                }

                // Exemption is computed only when markers exist; otherwise exempt stays false.
                exempt = isExempt(exemptKey, new ExemptType[]{ExemptType.FAST, ExemptType.SWIMMING, ExemptType.LIQUID, ExemptType.KELP});
            }

            // In the main branch this keeps players younger than 20 ticks from building buffer.
            final int ticks = data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]);

            // Flow depends on the flag state and the sign of the key
            if (flags == null) {
                if (delta > 3) {
                    fail(failKey, logPrefix + delta);
                    decreaseBuffer();
                }
            } else if (key < 0) {
                if (delta < 3) {
                    decreaseBuffer();
                } else if (increaseBuffer(bufferKey) > maxBuffer) {
                    fail(failKey, logPrefix + delta);
                }
            } else if (delta < 3 && !exempt && ticks >= 20) {
                if (increaseBuffer(bufferKey) > maxBuffer) {
                    fail(failKey, logPrefix + delta);
                }
            } else {
                decreaseBuffer();
            }

            // This is set after the decision so the next delta counts from this packet; the early
            // return for high efficiency skips the update.
            this.lastTimestamp = System.currentTimeMillis();
        }
    }
}

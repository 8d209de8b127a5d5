/*
 * Flags a right-click on the underside of the solid block directly under the player. handle takes
 * a long key and a packet, XORs the key with a fixed constant for each downstream call, and reads
 * a shared marker from ScaffoldO. With no marker it continues only for interact packets and
 * unwraps the PlayerInteractEvent; with a marker set, the argument itself is cast to the event. It
 * compares the clicked block with the block below the player and reports through fail.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

@CheckInfo(name = "Scaffold", type = 'A', complexType = "Interact", description = "Interacted with the bottom of block.")
public class ScaffoldA extends AbstractCheck {

    public ScaffoldA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        // fail, isInteract and isExempt each get their own derived key: the incoming key XORed
        // with a different constant.
        final long failKey = key ^ 0x35706B63828CL;
        final long interactKey = key ^ 0x7BC268D0AC84L;
        final long exemptKey = key ^ 0x5BE4134688A2L;
        final String marker = ScaffoldO.getMarker();

        Object source = packet;
        // With a marker set, args[1] must itself be a PlayerInteractEvent, or the cast below
        // throws ClassCastException.
        if (marker == null) {
            if (!packet.isInteract(new Object[]{interactKey})) return;
            source = packet.getHandle(new Object[0]).getEvent(new Object[0]);
        }
        final PlayerInteractEvent event = (PlayerInteractEvent) source;

        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;

        // This is the block one unit below the player's location, the one they stand on.
        final Block below = playerData.getPlayer(new Object[0]).getLocation().subtract(0, 1, 0).getBlock();
        // exempt is read only on the non-negative-key path below.
        final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.TELEPORT, ExemptType.SERVER_POSITION}});

        boolean placedUnder;
        // A positive key with no marker requires all five conditions, including a DOWN face and a
        // solid item in hand. Any other key and marker pair checks only same-block and block
        // solidity.
        if (key > 0L && marker == null) {
            final Block clickedBlock = event.getClickedBlock();
            placedUnder = clickedBlock != null
                    && event.getClickedBlock().equals(below)
                    && event.getBlockFace() == BlockFace.DOWN
                    && event.getClickedBlock().getType().isSolid()
                    && playerData.getPlayer(new Object[0]).getItemInHand().getType().isSolid();
        } else {
            placedUnder = event.getClickedBlock().equals(below) && event.getClickedBlock().getType().isSolid();
        }

        boolean passed = placedUnder;
        // With a non-negative key and no marker, a non-matching click ends the call, and a
        // matching one passes only while exempt. For example, key 5, a matching click and no
        // teleport means fail runs. Otherwise passed equals placedUnder.
        if (key >= 0L && marker == null) {
            if (!placedUnder) return;
            passed = exempt;
        }

        if (!passed) {
            fail(new Object[]{failKey, messagePrefix + event.getClickedBlock().getType()});
        }
    }

    /**
     * Built once at class load and shared by every instance.
     */
    private static final String messagePrefix;

    // Decodes the obfuscated message prefix.
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 16;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 15;
                    break;
                default:
                    mask = 16;
                    break;
            }
            // Each char is XORed with 45 XOR a mask that cycles every seven positions. The guard
            // keeps the do-while's first pass in bounds.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (45 ^ mask));
            index++;
        } while (index < chars.length);
        messagePrefix = new String(chars).intern();
    }
}

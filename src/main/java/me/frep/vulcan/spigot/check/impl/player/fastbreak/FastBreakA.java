/*
 * Flags players who break a survival-mode block sooner than its computed break time allows. A
 * qualifying left-click-on-block interaction stores a projected finish time in nextBreakTime, and
 * a later block-break event compares the current time with that projection. Breaks that come
 * earlier than the configured threshold raise a buffer, and fail is called only once the buffer
 * passes maxBuffer; otherwise the buffer is lowered. The click must come before the break, and
 * each new qualifying click overwrites the stored projection.
 */
package me.frep.vulcan.spigot.check.impl.player.fastbreak;

import me.frep.vulcan.spigot.BreakUtil;
import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MaterialUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

@CheckInfo(
        name = "Fast Break",
        description = "Breaking blocks too quickly.",
        complexType = "Delay",
        type = 'A'
)
public class FastBreakA extends AbstractCheck {

    /**
     * Wall-clock millisecond time at which the last qualifying click's block should finish
     * breaking. It starts at 0, so a break seen before any qualifying click yields a huge offset
     * and is never flagged.
     */
    private long nextBreakTime;

    private static String[] guard;

    /**
     * Lookup table of material-name fragments and debug-message pieces, filled once in the static
     * initializer and read by index in handle.
     */
    private static final String[] strings;

    static {
        // Provides 21 slots; the two decodeChunks calls write into this array in turn.
        final String[] decoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        setGuard(new String[1]);

        // The first call returns the next free index, and the second call starts writing at that
        // index, so their output lands in consecutive slots.
        int count = decodeChunks("", 4, 105, decoded, 0);
        decodeChunks("", 5, 24, decoded, count);
        strings = decoded;
    }

    public FastBreakA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // Expects a Long in slot 0 and the Packet in slot 1; any other types throw
        // ClassCastException.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];

        // Per-call keys expected by the helper methods.
        final long materialKey = key ^ 0x75a1b29eb834L;
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long interactKey = key ^ 0x7bc268d0ac84L;
        final long breakEventKey = key ^ 0x18a7a1baee2aL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long breakTimeKey = key ^ 0x4585314098eL;

        if (packet.isInteract(new Object[]{interactKey})) {
            final PlayerInteractEvent event = (PlayerInteractEvent) packet.getHandle(new Object[0])
                    .getEvent(new Object[0]);

            // Only a left click on a block starts dig timing; right clicks and air clicks leave
            // nextBreakTime as it was.
            if (event.getAction() != Action.LEFT_CLICK_BLOCK) {
                return;
            }

            if (event.isCancelled()) {
                return;
            }

            // Only survival mode has a break duration to measure, so other game modes are skipped.
            if (event.getPlayer().getGameMode() != GameMode.SURVIVAL) {
                return;
            }

            final Block block = event.getClickedBlock();

            if (block == null)
                return;

            if (block.getType() == Material.AIR)
                return;

            // Blocks that break instantly, and the name or category matches below, get no
            // projection because their timing is not measured.
            if (MaterialUtil.isInstantBreak(new Object[]{block.getType()}))
                return;

            if (block.getType().toString().contains(FastBreakA.strings[1])) return;
            if (MaterialUtil.isSpecialBlock(new Object[]{materialKey, block.getType()})) return;
            if (block.getType().toString().contains(FastBreakA.strings[3])) return;
            if (block.getType().toString().contains(FastBreakA.strings[15])) return;
            if (block.getType().toString().contains(FastBreakA.strings[8])) return;
            if (block.getType().toString().equals(FastBreakA.strings[7])) return;
            if (MaterialUtil.isPlant(new Object[]{block.getType()})) return;
            if (block.getType().toString().equals(FastBreakA.strings[0])) return;
            if (block.getType().toString().contains(FastBreakA.strings[10])) return;
            if (block.getType().toString().contains(FastBreakA.strings[12])) return;
            if (block.getType().toString().contains(FastBreakA.strings[16])) return;

            // Calculate the projected time in which the block will break.
            final long now = System.currentTimeMillis();
            final Player player = event.getPlayer();
            // The duration from BreakUtil is added to currentTimeMillis, so it is treated as
            // milliseconds. For example, a click at 1000 with a 750 ms break time stores 1750.
            nextBreakTime = now + BreakUtil.getBreakTime(new Object[]{block, player, breakTimeKey});
        } else {
            // Packets that are neither a qualifying interaction nor a block break are ignored.
            if (!packet.isBlockBreak(new Object[]{breakEventKey})) {
                return;
            }

            final BlockBreakEvent event = (BlockBreakEvent) packet.getHandle(new Object[0])
                    .getEvent(new Object[0]);
            final Block block = event.getBlock();

            if (event.getPlayer().getGameMode() != GameMode.SURVIVAL) return;

            // Breaks during a teleport are skipped, because position and timing data may be
            // unsettled.
            if (data.getActionProcessor(new Object[0]).isTeleporting(new Object[0])) {
                return;
            }

            if (MaterialUtil.isUnbreakable(new Object[]{event.getBlock().getType()})) return;

            if (isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.VEHICLE}})) {
                return;
            }

            if (event.getBlock().getType().toString().contains(FastBreakA.strings[13])) return;

            final int digSpeedLevel = data.getPlayer(new Object[0]).getItemInHand()
                    .getEnchantmentLevel(Enchantment.DIG_SPEED);

            // Held items with dig-speed enchantment levels 0 through 5 are checked, and higher
            // levels are skipped.
            if (digSpeedLevel > 5) return;

            if (data.getPositionProcessor(new Object[0]).isFlying(new Object[0])) {
                return;
            }

            if (event.isCancelled()) {
                return;
            }

            if (MaterialUtil.isContainer(new Object[]{event.getBlock().getType()})) return;

            if (MaterialUtil.isBlockEntity(new Object[]{event.getBlock().getType()})) return;

            if (MaterialUtil.isRedstone(event.getBlock().getType())) return;

            if (MaterialUtil.isCrop(event.getBlock().getType())) return;

            if (block.getType().toString().contains(FastBreakA.strings[11])) return;

            if (block.getType().toString().contains(FastBreakA.strings[6])) return;

            if (MaterialUtil.isSpecialBlock(new Object[]{materialKey, block.getType()})) return;

            if (MaterialUtil.isInstantBreak(new Object[]{block.getType()})) return;

            if (block.getType().toString().contains(FastBreakA.strings[9])) return;

            if (block.getType().toString().contains(FastBreakA.strings[19])) return;

            if (block.getType().toString().contains(FastBreakA.strings[2])) return;

            if (block.getType().toString().contains(FastBreakA.strings[20])) return;

            if (block.getType().toString().contains(FastBreakA.strings[18])) return;

            if (block.getType().toString().contains(FastBreakA.strings[13])) return;

            if (block.getType().toString().equals(FastBreakA.strings[17])) return;

            if (MaterialUtil.isPlant(new Object[]{block.getType()})) return;

            if (block.getType().toString().equals(FastBreakA.strings[11])) return;

            // A negative offset means the block broke before its projected time. Continuing the
            // example, a break at 1600 gives 1600 - 1750 = -150, which is then compared with
            // Config.fastBreakThreshold.
            final double offset = System.currentTimeMillis() - nextBreakTime;

            if (offset < Config.fastBreakThreshold) {

                // Because of the buffer, one early break is not enough to flag. increaseBuffer
                // must return more than maxBuffer, and each break on time calls decreaseBuffer,
                // which wears the count back down.
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // Builds the debug text from table pieces, the broken block's type, the
                    // measured offset and the held item's type.
                    String debugMessage = FastBreakA.strings[14] + event.getBlock().getType()
                            + FastBreakA.strings[4] + offset + FastBreakA.strings[5]
                            + data.getPlayer(new Object[0]).getItemInHand().getType();
                    this.fail(new Object[]{failKey, debugMessage});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
        }
    }

    /**
     * Called once from the static initializer with a one-element array; getGuard returns the same
     * reference.
     */
    public static void setGuard(String[] value) {
        guard = value;
    }

    public static String[] getGuard() {
        return guard;
    }

    // Decodes length-prefixed chunks of the given data into the output array.
    private static int decodeChunks(String data, int firstLength, int key, String[] out, int index) {
        int length = 0;
        int position = 0;

        while (true) {
            final char[] chars = data.substring(position, position + length).toCharArray();
            int j = 0;

            do {
                // The do-while body runs once even for an empty chunk, so the bounds test here
                // keeps chars[0] from being touched when chars is empty.
                if (j < chars.length) chars[j] = (char) (chars[j] ^ (key ^ keyAt(j)));
                j++;
            } while (j < chars.length);

            out[index++] = new String(chars).intern();
            position += length;

            if (position >= data.length()) {
                return index;
            }

            length = data.charAt(position);
            position++;
        }
    }

    private static int keyAt(int index) {
        // The mask repeats every seven positions, so characters j and j + 7 are XORed with the
        // same value.
        switch (index % 7) {
            case 0:
                return 118;
            case 1:
                return 87;
            case 2:
                return 34;
            case 3:
                return 1;
            case 4:
                return 102;
            case 5:
                return 108;
            default:
                return 50;
        }
    }
}

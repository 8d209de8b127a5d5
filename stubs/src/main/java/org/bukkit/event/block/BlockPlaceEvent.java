// Stand-in for the Bukkit API's BlockPlaceEvent: the placed block (already set), the block placed against, the item.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block placed;
    private final Block against;
    private final ItemStack item;
    private final Player player;
    private boolean cancelled;

    public BlockPlaceEvent(Block placed, Block against, ItemStack item, Player player) {
        this.placed = placed;
        this.against = against;
        this.item = item;
        this.player = player;
    }

    public Block getBlock() { return placed; }

    public Block getBlockPlaced() { return placed; }

    public Block getBlockAgainst() { return against; }

    public ItemStack getItemInHand() { return item; }

    public Player getPlayer() { return player; }

    /**
     * Always true in this stub; in Bukkit it reports whether the server would allow the placement,
     * for example under spawn protection.
     */
    public boolean canBuild() { return true; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

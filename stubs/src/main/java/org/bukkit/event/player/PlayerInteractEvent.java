// Stand-in for the Bukkit API's PlayerInteractEvent: a click, with the clicked block and face if any.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;
    private final Action action;
    private final ItemStack item;
    private final Block clicked;
    private final BlockFace face;

    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, BlockFace face) {
        super(player);
        this.action = action;
        this.item = item;
        this.clicked = clicked;
        this.face = face;
    }

    public Action getAction() { return action; }

    public ItemStack getItem() { return item; }

    public boolean hasItem() { return item != null; }

    public Block getClickedBlock() { return clicked; }

    public boolean hasBlock() { return clicked != null; }

    public BlockFace getBlockFace() { return face; }

    /**
     * A plain flag here; in Bukkit, cancelling denies both useInteractedBlock and useItemInHand.
     */
    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

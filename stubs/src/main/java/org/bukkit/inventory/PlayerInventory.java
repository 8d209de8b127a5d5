// Stand-in for the Bukkit API's PlayerInventory: 36 slots, the held slot, off hand and armour.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack helmet, chestplate, leggings, boots, offHand;
    private int held;

    public int getHeldItemSlot() { return held; }

    /**
     * Unchecked here; Bukkit rejects slots outside 0 to 8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }

    /**
     * Only 0 to 35 exist here; Bukkit also maps 36 to 40 to armour and off hand.
     */
    public ItemStack getItem(int slot) { return slots[slot]; }

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }

    /** The held item; an AIR stack when the hand is empty. */
    public ItemStack getItemInHand() { return slots[held] != null ? slots[held] : new ItemStack(Material.AIR, 0); }

    public ItemStack getItemInMainHand() { return getItemInHand(); }

    public void setItemInHand(ItemStack item) { slots[held] = item; }

    public void setItemInMainHand(ItemStack item) { slots[held] = item; }

    public ItemStack getItemInOffHand() { return offHand != null ? offHand : new ItemStack(Material.AIR, 0); }

    public void setItemInOffHand(ItemStack item) { offHand = item; }

    public ItemStack getHelmet() { return helmet; }

    public void setHelmet(ItemStack i) { helmet = i; }

    public ItemStack getChestplate() { return chestplate; }

    public void setChestplate(ItemStack i) { chestplate = i; }

    public ItemStack getLeggings() { return leggings; }

    public void setLeggings(ItemStack i) { leggings = i; }

    public ItemStack getBoots() { return boots; }

    public void setBoots(ItemStack i) { boots = i; }

    public ItemStack[] getArmorContents() { return new ItemStack[]{boots, leggings, chestplate, helmet}; }
}

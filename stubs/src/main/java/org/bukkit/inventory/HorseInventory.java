// Stand-in for the Bukkit API's HorseInventory: the saddle slot.
package org.bukkit.inventory;

public class HorseInventory {
    private ItemStack saddle;

    public ItemStack getSaddle() { return saddle; }

    public void setSaddle(ItemStack s) { saddle = s; }
}

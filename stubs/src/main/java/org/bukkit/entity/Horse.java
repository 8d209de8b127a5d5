// Stand-in for the Bukkit API's Horse: a ridden entity kind, with its saddle inventory.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public class Horse extends LivingEntity {
    private final HorseInventory inventory = new HorseInventory();

    public HorseInventory getInventory() { return inventory; }
}

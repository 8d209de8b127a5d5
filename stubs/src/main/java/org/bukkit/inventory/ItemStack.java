// Stand-in for the Bukkit API's ItemStack: material, amount, enchantments, meta.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public void setType(Material m) { type = m; }

    public int getAmount() { return amount; }

    public void setAmount(int a) { amount = a; }

    public boolean containsEnchantment(Enchantment e) { return enchantments.containsKey(e); }

    public int getEnchantmentLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }

    public Map<Enchantment, Integer> getEnchantments() { return new EnumMap<>(enchantments); }

    public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }

    public boolean hasItemMeta() { return meta != null; }

    /**
     * Returns the stored meta itself here, not a copy as Bukkit does, and new meta even for AIR,
     * where Bukkit gives null.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

    public boolean setItemMeta(ItemMeta m) {
        meta = m;
        return true;
    }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (enchantments.isEmpty() ? "" : ", " + enchantments) + "}"; }
}

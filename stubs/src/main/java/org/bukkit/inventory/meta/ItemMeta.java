// Stand-in for the Bukkit API's ItemMeta: the lore, which the plugin reads.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
    private List<String> lore;

    public boolean hasLore() { return lore != null && !lore.isEmpty(); }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
}

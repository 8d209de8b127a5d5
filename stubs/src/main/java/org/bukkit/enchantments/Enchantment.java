// Stand-in for the Bukkit API's Enchantment: the legacy-named constants.
package org.bukkit.enchantments;

public enum Enchantment {
    DIG_SPEED, DURABILITY, SILK_TOUCH, LOOT_BONUS_BLOCKS, DAMAGE_ALL, KNOCKBACK, FIRE_ASPECT, ARROW_DAMAGE,
    ARROW_KNOCKBACK, ARROW_INFINITE, PROTECTION_ENVIRONMENTAL, DEPTH_STRIDER, FROST_WALKER, SOUL_SPEED, SWIFT_SNEAK,
    RIPTIDE, LOYALTY, CHANNELING, MULTISHOT, QUICK_CHARGE, MENDING;

    public String getName() { return name(); }
}

// Stand-in for Paper's ItemStack: getItemMeta gives a copy, as on a server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public ItemStack clone() { ItemStack copy = new ItemStack(type); copy.meta = meta; return copy; }
    /**
     * Only types ending in POTION get PotionMeta; Paper also gives it to tipped arrows.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : type.name().endsWith("POTION") ? new PotionMeta() : new ItemMeta(); }
    public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }
}

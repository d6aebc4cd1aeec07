// Stand-in for Paper's Bukkit.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    /**
     * The owner is dropped here; on Paper the inventory keeps it as its holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, Component title) { return new Inventory(size, title); }
}

// Stand-in for Paper's Inventory; it keeps the title it was created with for its view.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class Inventory {
    final Component title;
    private final ItemStack[] items;

    public Inventory(int size, Component title) { items = new ItemStack[size]; this.title = title; }

    public void setItem(int index, ItemStack item) { items[index] = item; }
    public ItemStack getItem(int index) { return items[index]; }
    public int getSize() { return items.length; }
}

// Stand-in for Paper's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final HumanEntity who;
    private final int rawSlot;
    private boolean cancelled;

    /**
     * Paper's constructor takes slot type, click type and action as well, and reads the clicker
     * from the view.
     */
    public InventoryClickEvent(InventoryView view, HumanEntity who, int rawSlot) { this.view = view; this.who = who; this.rawSlot = rawSlot; }

    public InventoryView getView() { return view; }
    public HumanEntity getWhoClicked() { return who; }
    public int getRawSlot() { return rawSlot; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

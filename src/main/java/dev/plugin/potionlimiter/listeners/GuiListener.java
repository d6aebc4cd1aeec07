/*
 * Sends clicks made in the plugin's GUI to its GUI manager, and tells the manager to forget a
 * player when they leave.
 */
package dev.plugin.potionlimiter.listeners;

import dev.plugin.potionlimiter.PotionLimiter;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GuiListener implements Listener {

    private final PotionLimiter plugin;

    public GuiListener(PotionLimiter plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The view's title alone decides whether this is the GUI; clicks in any other inventory
        // pass untouched.
        if (!plugin.getGuiManager().isGuiTitle(event.getView().title())) return;
        // Cancelled for every click in the GUI, so no item is taken from or put into it.
        event.setCancelled(true);
        // Only players reach handleClick; the raw slot counts from 0 at the top inventory's first
        // slot.
        if (event.getWhoClicked() instanceof Player player) {
            plugin.getGuiManager().handleClick(player, event.getRawSlot());
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getGuiManager().removePlayer(event.getPlayer().getUniqueId());
    }
}

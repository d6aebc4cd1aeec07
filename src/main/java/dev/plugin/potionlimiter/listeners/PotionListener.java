/*
 * Stops players from drinking potions whose base type the ban manager lists as banned, tells the
 * player, and writes a line to the plugin log when logging of blocks is on.
 */
package dev.plugin.potionlimiter.listeners;

import dev.plugin.potionlimiter.BanManager;
import dev.plugin.potionlimiter.PotionLimiter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.meta.PotionMeta;

public class PotionListener implements Listener {

    private final PotionLimiter plugin;

    public PotionListener(PotionLimiter plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event) {
        // Read on each event, since the GUI and /pl reload reload the bans.
        BanManager bans = plugin.getBanManager();
        // Food, milk and allowed potions pass.
        if (!(event.getItem().getItemMeta() instanceof PotionMeta meta) || !bans.isBanned(meta.getBasePotionType())) return;

        // Cancelling the consume keeps the potion from being drunk, so none of its effects are
        // applied.
        event.setCancelled(true);
        event.getPlayer().sendMessage(Component.text("That potion is banned on this server.", NamedTextColor.RED));
        // The meta bound in the check above supplies the type, so the log names the same type that
        // was judged.
        if (bans.isLogBlocked()) {
            plugin.getLogger().info("Blocked " + event.getPlayer().getName() + " from drinking "
                    + meta.getBasePotionType() + ".");
        }
    }
}

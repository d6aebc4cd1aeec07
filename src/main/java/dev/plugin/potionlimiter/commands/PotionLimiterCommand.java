/*
 * Handles the plugin's command and its tab completion: the lowercased first argument either opens
 * the potion GUI for a player or reloads the bans from config, and anything else prints usage.
 * Both actions go through the PotionLimiter given to the constructor, which supplies its GUI and
 * ban managers on each call.
 */
package dev.plugin.potionlimiter.commands;

import java.util.List;
import java.util.stream.Stream;

import dev.plugin.potionlimiter.PotionLimiter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class PotionLimiterCommand implements CommandExecutor, TabCompleter {

    private final PotionLimiter plugin;

    public PotionLimiterCommand(PotionLimiter plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the switch gets "", which falls to usage instead of indexing args[0];
        // "/pl RELOAD" still matches "reload" after lowercasing.
        switch (args.length > 0 ? args[0].toLowerCase() : "") {
            case "gui" -> {
                if (sender instanceof Player player) {
                    plugin.getGuiManager().openGui(player);
                } else {
                    sender.sendMessage(Component.text("Only players can open the GUI.", NamedTextColor.RED));
                }
            }
            case "reload" -> {
                plugin.getBanManager().reload();
                // The count is read after reload(), so it reports the newly loaded config.
                sender.sendMessage(Component.text("Config reloaded — "
                        + plugin.getBanManager().getBannedCount() + " potion(s) banned.", NamedTextColor.GREEN));
            }
            default -> sender.sendMessage(Component.text("Usage: /" + label + " <gui|reload>", NamedTextColor.RED));
        }
        // Always true: the usage above is printed here, so the server never adds its own.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1) return List.of();
        // Only the first argument is completed, by prefix on the lowercased text: "R" gives
        // [reload] and an empty word gives both.
        return Stream.of("gui", "reload").filter(s -> s.startsWith(args[0].toLowerCase())).toList();
    }
}

/*
 * Plugin entry point: enabling stores a static instance and writes the default config if it is
 * absent. It then builds BanManager and loads the ban set before the GuiManager, the three
 * listeners and the command handler are created. One command object serves as both executor and
 * tab completer for potionlimiter and pl. Getters hand the managers to the other classes.
 */
package dev.plugin.potionlimiter;

import dev.plugin.potionlimiter.commands.PotionLimiterCommand;
import dev.plugin.potionlimiter.listeners.GuiListener;
import dev.plugin.potionlimiter.listeners.PotionListener;
import dev.plugin.potionlimiter.listeners.WorldListener;

import org.bukkit.plugin.java.JavaPlugin;

public class PotionLimiter extends JavaPlugin {

    private static PotionLimiter instance;
    private BanManager banManager;
    private GuiManager guiManager;

    @Override
    public void onEnable() {
        // This sets the value returned by getInstance, which stays null until enable runs.
        instance = this;

        // An existing config.yml is left untouched; only a missing one is written from the bundled
        // default.
        saveDefaultConfig();

        banManager = new BanManager(this);
        // The ban set is filled before the listeners are registered, so the first events already
        // see the configured bans.
        banManager.reload();

        guiManager = new GuiManager(this);

        getServer().getPluginManager().registerEvents(new PotionListener(this), this);
        getServer().getPluginManager().registerEvents(new GuiListener(this), this);
        getServer().getPluginManager().registerEvents(new WorldListener(this), this);

        PotionLimiterCommand cmd = new PotionLimiterCommand(this);
        // Both command names must be declared in plugin.yml, since getCommand returns null for an
        // undeclared name.
        getCommand("potionlimiter").setExecutor(cmd);
        getCommand("potionlimiter").setTabCompleter(cmd);
        getCommand("pl").setExecutor(cmd);
        getCommand("pl").setTabCompleter(cmd);

        getLogger().info("PotionLimiter v" + getDescription().getVersion() + " enabled! "
                + banManager.getBannedCount() + " potion(s) banned.");
    }

    @Override
    public void onDisable() {
        getLogger().info("PotionLimiter disabled.");
    }

    public static PotionLimiter getInstance() {
        return instance;
    }

    public BanManager getBanManager() {
        return banManager;
    }

    public GuiManager getGuiManager() {
        return guiManager;
    }
}

// Stand-in for a Paper server: it loads the plugin from the class path as a server would and lets one player, Steve, act.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class ConsoleServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = () -> "Console";
    public JavaPlugin plugin;
    public Player steve;

    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /**
     * The label is looked up exactly as typed; Bukkit's command map lowercases it first, so /PL
     * would work there but not here.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        if (command == null) return false;
        // A command with no executor throws here; in Bukkit a PluginCommand's executor defaults to
        // its owning plugin.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void start(File pluginsFolder) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(new InputStreamReader(
                getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        // Only each command's own name is registered; Bukkit also registers the aliases listed in
        // plugin.yml.
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
        plugin.onEnable();
        steve = new Player("Steve");
    }

    public void run(String line) {
        String[] words = line.trim().split(" ", 2);
        try {
            switch (words[0]) {
                case "console" -> command(console, words[1]);
                case "tab" -> {
                    String[] args = words[1].substring(1).split(" ", -1);
                    PluginCommand command = commands.get(args[0]);
                    System.out.println(command.getTabCompleter().onTabComplete(steve, command, args[0], Arrays.copyOfRange(args, 1, args.length)));
                }
                case "click" -> pluginManager.callEvent(new InventoryClickEvent(steve.getOpenInventory(), steve, Integer.parseInt(words[1])));
                case "drink" -> {
                    ItemStack potion = new ItemStack(Material.POTION);
                    PotionMeta meta = (PotionMeta) potion.getItemMeta();
                    meta.setBasePotionType(PotionType.valueOf(words[1]));
                    potion.setItemMeta(meta);
                    PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(steve, potion);
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) run("effect POTION_DRINK " + words[1]);
                }
                case "effect" -> {
                    String[] args = words[1].split(" ");
                    for (PotionEffect effect : PotionType.valueOf(args[1]).getPotionEffects()) {
                        EntityPotionEffectEvent event = new EntityPotionEffectEvent(steve, effect.getType(), EntityPotionEffectEvent.Cause.valueOf(args[0]));
                        pluginManager.callEvent(event);
                        if (!event.isCancelled()) steve.addPotionEffect(effect);
                        System.out.println(effect.getType() + (event.isCancelled() ? " blocked" : " applied"));
                    }
                }
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException();
                    command(steve, line.substring(1));
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Can't read: " + line + " (" + e + ")");
        }
    }

    private void command(CommandSender sender, String commandLine) {
        if (!dispatchCommand(sender, commandLine)) System.out.println("Unknown command: " + commandLine);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        server.start(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) server.run(line);
        server.pluginManager.callEvent(new PlayerQuitEvent(server.steve));
        server.plugin.onDisable();
    }
}

/*
 * Exercises the plugin end to end inside ConsoleServer: each test starts a fresh server in a JUnit
 * temporary folder, drives it with console lines, player commands and events, and checks printed
 * output, the saved config.yml and the ban manager. Config changes are written to the file and
 * applied with the reload command, so the plugin's own reload path runs.
 */
package dev.plugin.potionlimiter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

class PotionLimiterTest {

    /**
     * A new folder is made for each test, so each start begins without a config file.
     */
    @TempDir
    File dir;
    private final ConsoleServer server = new ConsoleServer();
    private File config;
    private BanManager bans;

    @BeforeEach
    void start() throws Exception {
        server.start(dir);
        // ConsoleServer names the data folder after plugin.yml's name, so this path assumes that
        // name is PotionLimiter.
        config = new File(dir, "PotionLimiter/config.yml");
        bans = ((PotionLimiter) server.plugin).getBanManager();
    }

    /** Runs one console line and returns what it printed. */
    private String run(String line) {
        // Command replies and ConsoleServer's own messages all go to System.out, so it is swapped
        // for a buffer and put back in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            server.run(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private void reloadWith(String yaml) throws Exception {
        Files.writeString(config.toPath(), yaml);
        run("console pl reload");
    }

    private String shownPage() {
        // Reads slot 22 of the open GUI as plain text; the tests use it as the page heading.
        return PlainTextComponentSerializer.plainText().serialize(
                server.steve.getOpenInventory().getTopInventory().getItem(22).getItemMeta().displayName());
    }

    @Test
    void startWritesDefaultConfigAndBothCommandsAnswer() throws Exception {
        assertTrue(Files.readString(config.toPath()).contains("turtle_master_ignore_debuffs: true"));
        assertTrue(run("console pl reload").contains("0 potion(s) banned"));
        assertTrue(run("console potionlimiter reload").contains("0 potion(s) banned"));
    }

    @Test
    void commandReloadsRefusesConsoleGuiShowsUsageAndCompletes() throws Exception {
        Files.writeString(config.toPath(), "tier1:\n  swiftness: true\n");
        // The reply counts this single tier1 entry as two banned potions.
        assertTrue(run("console pl reload").contains("2 potion(s) banned"));
        assertTrue(run("console pl gui").contains("Only players"));
        assertTrue(run("console pl nope").contains("Usage: /pl <gui|reload>"));
        // This prints the list's toString. "R" still matches reload because the prefix is
        // lowercased, and a second argument completes nothing.
        assertEquals("[reload]", run("tab /pl R").trim());
        assertEquals("[]", run("tab /pl reload r").trim());
    }

    @Test
    void guiClickTogglesAndSavesBanTurnsPagesAndForgetsPlayerOnQuit() throws Exception {
        run("/pl gui");
        // Slot 0 on page one is swiftness. The click must be cancelled, tier1.swiftness saved as
        // true on disk, and SWIFTNESS banned at once.
        InventoryClickEvent click = new InventoryClickEvent(server.steve.getOpenInventory(), server.steve, 0);
        server.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        // A fresh FileConfiguration reads the file itself, not the plugin's in-memory copy.
        FileConfiguration saved = new FileConfiguration();
        saved.load(config);
        assertTrue(saved.getBoolean("tier1.swiftness", false));
        assertTrue(bans.isBanned(PotionType.SWIFTNESS));

        // Clicking slot 0 again lifts the ban; slot 26 turns to the next page.
        run("click 0");
        assertFalse(bans.isBanned(PotionType.SWIFTNESS));
        run("click 26");
        assertEquals("Tier 2 Potions", shownPage());

        server.getPluginManager().callEvent(new PlayerQuitEvent(server.steve));
        // Reopening after the quit shows tier 1 again, so the remembered page was dropped.
        run("/pl gui");
        assertEquals("Tier 1 Potions", shownPage());
    }

    @Test
    void bannedPotionsAreNotDrunkAndBannedEffectsDoNotArriveThroughTheWorld() throws Exception {
        reloadWith("tier1:\n  swiftness: true\n");
        // The drink is cancelled, and ConsoleServer then skips the effect step, so SPEED never
        // arrives.
        assertTrue(run("drink SWIFTNESS").contains("banned on this server"));
        assertFalse(server.steve.hasPotionEffect(PotionEffectType.SPEED));
        run("drink STRENGTH");
        assertTrue(server.steve.hasPotionEffect(PotionEffectType.STRENGTH));
        PlayerItemConsumeEvent bread = new PlayerItemConsumeEvent(server.steve, new ItemStack(Material.BREAD));
        server.getPluginManager().callEvent(bread);
        assertFalse(bread.isCancelled());

        // Banning swiftness blocks SPEED from a strong swiftness cloud, yet strong swiftness can
        // still be drunk: drinks are judged by potion type, world effects by effect type.
        assertTrue(run("effect AREA_EFFECT_CLOUD STRONG_SWIFTNESS").contains("SPEED blocked"));
        assertFalse(server.steve.hasPotionEffect(PotionEffectType.SPEED));
        run("drink STRONG_SWIFTNESS");
        assertTrue(server.steve.hasPotionEffect(PotionEffectType.SPEED));
        run("effect POTION_SPLASH LEAPING");
        assertTrue(server.steve.hasPotionEffect(PotionEffectType.JUMP_BOOST));
    }

    @Test
    void banRulesFollowTiersAndTheTurtleMasterException() throws Exception {
        // Expected count: leaping and long leaping, strong swiftness, three slowness types and
        // infested make 7. The string 'true', bogus and turtle master are expected not to count.
        String tiers = "tier1:\n  leaping: true\n  strength: 'true'\n  bogus: true\n  turtle_master: true\n"
                + "tier2:\n  swiftness: true\n  turtle_master: true\ndebuffs:\n  slowness: true\n  infestation: true\n";
        List<String> logged = new ArrayList<>();
        // The plugin logger is named after the plugin, so this handler catches its reload message.
        Logger.getLogger("PotionLimiter").addHandler(new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        reloadWith("settings:\n  turtle_master_ignore_debuffs: true\n" + tiers);
        assertTrue(logged.contains("Reloaded — 7 potion(s) now banned."));
        for (PotionType type : new PotionType[] {PotionType.LEAPING, PotionType.LONG_LEAPING, PotionType.STRONG_SWIFTNESS,
                PotionType.SLOWNESS, PotionType.LONG_SLOWNESS, PotionType.STRONG_SLOWNESS, PotionType.INFESTED}) {
            assertTrue(bans.isBanned(type), type.name());
        }
        assertEquals(7, bans.getBannedCount());
        // RESISTANCE stays free because the turtle master exception is on, and STRENGTH because
        // its value was the string 'true'.
        assertTrue(bans.isBannedEffect(PotionEffectType.JUMP_BOOST));
        assertTrue(bans.isBannedEffect(PotionEffectType.SPEED));
        assertFalse(bans.isBannedEffect(PotionEffectType.STRENGTH));
        assertFalse(bans.isBannedEffect(PotionEffectType.RESISTANCE));

        reloadWith("settings:\n  turtle_master_ignore_debuffs: false\n" + tiers);
        // With the exception off, turtle master is banned in all three of its forms.
        assertTrue(bans.isBanned(PotionType.TURTLE_MASTER));
        assertTrue(bans.isBanned(PotionType.LONG_TURTLE_MASTER));
        assertTrue(bans.isBanned(PotionType.STRONG_TURTLE_MASTER));
        assertTrue(bans.isBannedEffect(PotionEffectType.RESISTANCE));
    }
}

/*
 * Builds a 27-slot chest menu of three pages (tier1, tier2 and debuffs) in which each potion icon
 * shows whether its config boolean is set, and clicking an icon toggles that boolean. Two
 * per-player maps keyed by UUID hold the state: the current page index, and the
 * slot-to-config-path map of the page last built. openGui and the arrow clicks choose a page, and
 * buildPage fills the inventory and records which slot edits which path. handleClick resolves a
 * click against that record, so a page must be built before a toggle can land. removePlayer clears
 * both maps.
 */
package dev.plugin.potionlimiter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class GuiManager {

    private final PotionLimiter plugin;

    /**
     * Page index per player, from 0 to 2; it is seeded on first open and changed only by arrow
     * clicks in handleClick.
     */
    private final Map<UUID, Integer> playerPage = new HashMap<>();
    /**
     * Each buildPage call replaces the player's whole map, so a click always resolves against the
     * page most recently shown.
     */
    private final Map<UUID, Map<Integer, String>> playerSlots = new HashMap<>();

    private static final String GUI_TITLE = "PotionLimiter";
    /**
     * Bottom-row positions: 18 is the left corner, 22 the middle and 26 the right corner, which
     * leaves slots 0 to 17 for potions.
     */
    private static final int ARROW_LEFT  = 18;
    private static final int PAGE_IND    = 22;
    private static final int ARROW_RIGHT = 26;

    /**
     * Index i here lines up with PAGE_COLORS, PAGE_GLASS, ALL_PAGES and SECTIONS; [0] is the short
     * name used on arrows and [1] the title on the page book.
     */
    private static final String[][] PAGE_LABELS = {
        {"Tier 1", "Tier 1 Potions"},
        {"Tier 2", "Tier 2 Potions"},
        {"Debuffs", "Debuff Potions"},
    };
    private static final NamedTextColor[] PAGE_COLORS = {
        NamedTextColor.AQUA, NamedTextColor.LIGHT_PURPLE, NamedTextColor.RED
    };
    private static final Material[] PAGE_GLASS = {
        Material.BLUE_STAINED_GLASS_PANE,
        Material.PURPLE_STAINED_GLASS_PANE,
        Material.RED_STAINED_GLASS_PANE
    };

    /**
     * Each row holds the config key under its section, the display label and the potion type used
     * only for the icon; ban status is read from the config path, not from the type.
     */
    private static final Object[][] TIER1_ENTRIES = {
        {"swiftness",       "Speed I",            PotionType.SWIFTNESS},
        {"strength",        "Strength I",         PotionType.STRENGTH},
        {"healing",         "Instant Health I",   PotionType.HEALING},
        {"leaping",         "Jump Boost I",       PotionType.LEAPING},
        {"regeneration",    "Regeneration I",     PotionType.REGENERATION},
        {"turtle_master",   "Turtle Master I",    PotionType.TURTLE_MASTER},
        {"fire_resistance", "Fire Resistance",    PotionType.FIRE_RESISTANCE},
        {"water_breathing", "Water Breathing",    PotionType.WATER_BREATHING},
        {"night_vision",    "Night Vision",       PotionType.NIGHT_VISION},
        {"invisibility",    "Invisibility",       PotionType.INVISIBILITY},
        {"slow_falling",    "Slow Falling",       PotionType.SLOW_FALLING},
        {"luck",            "Luck",               PotionType.LUCK},
    };

    /**
     * The keys repeat tier1's but resolve under the tier2 section, for example tier2.swiftness.
     */
    private static final Object[][] TIER2_ENTRIES = {
        {"swiftness",     "Speed II",          PotionType.STRONG_SWIFTNESS},
        {"strength",      "Strength II",       PotionType.STRONG_STRENGTH},
        {"healing",       "Instant Health II", PotionType.STRONG_HEALING},
        {"leaping",       "Jump Boost II",     PotionType.STRONG_LEAPING},
        {"regeneration",  "Regeneration II",   PotionType.STRONG_REGENERATION},
        {"turtle_master", "Turtle Master II",  PotionType.STRONG_TURTLE_MASTER},
    };

    private static final Object[][] DEBUFF_ENTRIES = {
        {"poison",      "Poison",      PotionType.POISON},
        {"weakness",    "Weakness",    PotionType.WEAKNESS},
        {"harming",     "Harming",     PotionType.HARMING},
        {"slowness",    "Slowness",    PotionType.SLOWNESS},
        {"oozing",      "Oozing",      PotionType.OOZING},
        {"weaving",     "Weaving",     PotionType.WEAVING},
        {"infestation", "Infestation", PotionType.INFESTED},
        {"wind_charged", "Wind Charging", PotionType.WIND_CHARGED},
    };

    /**
     * Page order must match SECTIONS, PAGE_LABELS, PAGE_COLORS and PAGE_GLASS, since buildPage
     * indexes all of them by the same page number.
     */
    private static final Object[][][] ALL_PAGES = {
        TIER1_ENTRIES, TIER2_ENTRIES, DEBUFF_ENTRIES
    };
    private static final String[] SECTIONS = {"tier1", "tier2", "debuffs"};

    public GuiManager(PotionLimiter plugin) {
        this.plugin = plugin;
    }

    public void openGui(Player player) {
        // putIfAbsent keeps the page from an earlier opening until removePlayer runs.
        playerPage.putIfAbsent(player.getUniqueId(), 0);
        player.openInventory(buildPage(player, playerPage.get(player.getUniqueId())));
    }

    public Inventory buildPage(Player player, int page) {
        Map<Integer, String> slots = new HashMap<>();
        playerSlots.put(player.getUniqueId(), slots);

        Inventory inv = Bukkit.createInventory(null, 27,
                Component.text(GUI_TITLE, NamedTextColor.DARK_AQUA).decoration(TextDecoration.BOLD, true));

        ItemStack bg = glassPane(PAGE_GLASS[page]);
        // Each slot gets its own clone so that no two slots share one ItemStack instance.
        for (int i = 0; i < 27; i++) inv.setItem(i, bg.clone());

        Object[][] entries = ALL_PAGES[page];
        String section = SECTIONS[page];

        // The cap of 18 keeps potions in the top two rows so they never overwrite the navigation
        // row.
        for (int i = 0; i < entries.length && i < 18; i++) {
            String key   = (String)     entries[i][0];
            String label = (String)     entries[i][1];
            PotionType pt = (PotionType) entries[i][2];
            String path  = section + "." + key;
            // A missing key defaults to false and so shows as allowed.
            boolean banned = plugin.getConfig().getBoolean(path, false);

            inv.setItem(i, potionItem(pt, label, banned));
            slots.put(i, path);
        }

        // The left arrow appears only when a previous page exists; on page 1, for example, it
        // reads "« Previous  —  Tier 1" in aqua, and on page 0 a gray pane takes its place.
        inv.setItem(ARROW_LEFT, page > 0
                ? navArrow("« Previous  —  " + PAGE_LABELS[page - 1][0], PAGE_COLORS[page - 1])
                : glassPane(Material.GRAY_STAINED_GLASS_PANE));

        inv.setItem(PAGE_IND, pageIndicator(page));

        inv.setItem(ARROW_RIGHT, page < ALL_PAGES.length - 1
                ? navArrow("Next  —  " + PAGE_LABELS[page + 1][0] + "  »", PAGE_COLORS[page + 1])
                : glassPane(Material.GRAY_STAINED_GLASS_PANE));

        return inv;
    }

    public void handleClick(Player player, int slot) {
        // With no recorded page, clicks are treated as if on page 0.
        int page = playerPage.getOrDefault(player.getUniqueId(), 0);

        // Clicking the gray pane at slot 18 on page 0 fails this test and falls through to the
        // slot lookup, which has no entry for 18 and so returns.
        if (slot == ARROW_LEFT && page > 0) {
            int newPage = page - 1;
            playerPage.put(player.getUniqueId(), newPage);
            player.openInventory(buildPage(player, newPage));
            return;
        }
        if (slot == ARROW_RIGHT && page < ALL_PAGES.length - 1) {
            int newPage = page + 1;
            playerPage.put(player.getUniqueId(), newPage);
            player.openInventory(buildPage(player, newPage));
            return;
        }

        // This is null when no page has been built since removePlayer ran.
        Map<Integer, String> slots = playerSlots.get(player.getUniqueId());
        if (slots == null) return;
        String path = slots.get(slot);
        // Background and navigation slots have no path and are ignored.
        if (path == null) return;

        // Reads the old value with a default of false, so the first click on an unset key writes
        // true and bans it.
        boolean current = plugin.getConfig().getBoolean(path, false);
        plugin.getConfig().set(path, !current);
        // Saving must come before the BanManager reload, because that reload re-reads the config
        // file from disk and would otherwise drop the in-memory change.
        plugin.saveConfig();
        plugin.getBanManager().reload();   // BanManager.reload() already handles turtle_master exceptions

        // Rebuilding the same page redraws the toggled icon and refreshes the slot map.
        player.openInventory(buildPage(player, page));
    }

    public void removePlayer(UUID uuid) {
        playerPage.remove(uuid);
        playerSlots.remove(uuid);
    }

    /**
     * Compares the whole component, including color and bold, so the title built in buildPage must
     * stay identical to this one.
     */
    public boolean isGuiTitle(Component title) {
        return title.equals(Component.text(GUI_TITLE, NamedTextColor.DARK_AQUA)
                .decoration(TextDecoration.BOLD, true));
    }

    /**
     * Banned entries get a red ✗ name and an "allow" hint, allowed ones a green ✔ and a "ban"
     * hint; italic is switched off because custom item names render italic by default.
     */
    private ItemStack potionItem(PotionType pt, String label, boolean banned) {
        ItemStack item = new ItemStack(Material.SPLASH_POTION);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        meta.setBasePotionType(pt);
        meta.displayName(banned
                ? Component.text("✗ " + label, NamedTextColor.RED).decoration(TextDecoration.BOLD, true)
                        .decoration(TextDecoration.ITALIC, false)
                : Component.text("✔ " + label, NamedTextColor.GREEN).decoration(TextDecoration.BOLD, true)
                        .decoration(TextDecoration.ITALIC, false));
        meta.lore(Arrays.asList(
                Component.empty(),
                Component.text("  Status: ", NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false)
                        .append(banned
                                ? Component.text("BANNED", NamedTextColor.RED).decoration(TextDecoration.BOLD, true)
                                        .decoration(TextDecoration.ITALIC, false)
                                : Component.text("ALLOWED", NamedTextColor.GREEN).decoration(TextDecoration.BOLD, true)
                                        .decoration(TextDecoration.ITALIC, false)),
                Component.empty(),
                Component.text(banned ? "  Click to allow" : "  Click to ban", NamedTextColor.DARK_GRAY)
                        .decoration(TextDecoration.ITALIC, true)
        ));
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack navArrow(String label, NamedTextColor color) {
        ItemStack item = new ItemStack(Material.ARROW);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(Component.text(label, color).decoration(TextDecoration.BOLD, true)
                .decoration(TextDecoration.ITALIC, false));
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack pageIndicator(int page) {
        ItemStack item = new ItemStack(Material.BOOK);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(Component.text(PAGE_LABELS[page][1], PAGE_COLORS[page])
                .decoration(TextDecoration.BOLD, true).decoration(TextDecoration.ITALIC, false));
        // For page 1 this reads "Page 2 of 3".
        meta.lore(List.of(
                Component.text("  Page " + (page + 1) + " of " + ALL_PAGES.length, NamedTextColor.DARK_GRAY)
                        .decoration(TextDecoration.ITALIC, true)
        ));
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack glassPane(Material mat) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        // A single-space name keeps filler panes from showing a real item name on hover.
        meta.displayName(Component.text(" ").decoration(TextDecoration.ITALIC, false));
        item.setItemMeta(meta);
        return item;
    }
}

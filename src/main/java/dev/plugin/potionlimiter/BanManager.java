package dev.plugin.potionlimiter;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

/**
 * Reads {@code config.yml} and determines whether a concrete
 * {@link PotionType} or {@link PotionEffectType} is banned.
 */
public class BanManager {

    private final PotionLimiter plugin;

    /** Fast O(1) potion-type lookup built from the config. */
    private final Set<PotionType> banned = EnumSet.noneOf(PotionType.class);

    /** Effect types granted by any of the banned potion types. */
    private final Set<PotionEffectType> bannedEffects = new HashSet<>();

    private boolean logBlocked;

    public BanManager(PotionLimiter plugin) {
        this.plugin = plugin;
    }

    // ── (Re)load from config ─────────────────────────────────────────────────

    public void reload() {
        // Both sets are cleared before reading, so a key turned off since the last load stops
        // being banned instead of lingering from a previous reload.
        banned.clear();
        bannedEffects.clear();

        // Re-reads config.yml from disk first; values set in memory but not saved would be
        // discarded here, which is why the GUI saves before calling reload.
        plugin.reloadConfig();
        FileConfiguration cfg = plugin.getConfig();
        logBlocked = cfg.getBoolean("settings.log_blocked", true);

        // ── tier1 keys map directly to PotionType enum names ──────────────
        // Base and extended forms are banned.
        ConfigurationSection tier1 = cfg.getConfigurationSection("tier1");
        if (tier1 != null) {
            for (Map.Entry<String, Object> e : tier1.getValues(false).entrySet()) {
                // Only a literal boolean true bans a key; false, strings such as "yes", numbers
                // and nested sections are ignored without a warning.
                if (e.getValue() instanceof Boolean on && on) {
                    String key = remapKey(e.getKey().toUpperCase());
                    addSafe(key, true);                    // base form
                    addSafe("LONG_" + key, false);         // extended form, may not exist
                }
            }
        }

        // ── tier2 keys map to STRONG_* variants of tier1 types ────────────
        // Amplified and extended amplified forms are banned.
        ConfigurationSection tier2 = cfg.getConfigurationSection("tier2");
        if (tier2 != null) {
            for (Map.Entry<String, Object> e : tier2.getValues(false).entrySet()) {
                if (e.getValue() instanceof Boolean on && on) {
                    String key = remapKey(e.getKey().toUpperCase());
                    addSafe("STRONG_" + key, true);      // amplified form
                    addSafe("LONG_STRONG_" + key, false); // extended amplified form, may not exist
                }
            }
        }

        // ── debuffs ─────────────────────────────────────────────────────────
        // All three forms (base, extended, amplified) are banned.
        ConfigurationSection debuffs = cfg.getConfigurationSection("debuffs");
        if (debuffs != null) {
            for (Map.Entry<String, Object> e : debuffs.getValues(false).entrySet()) {
                if (e.getValue() instanceof Boolean on && on) {
                    String key = remapKey(e.getKey().toUpperCase());
                    addSafe(key, true);                    // base form
                    addSafe("STRONG_" + key, false);       // amplified form, may not exist
                    addSafe("LONG_" + key, false);         // extended form, may not exist
                }
            }
        }

        // ── exceptions ──────────────────────────────────────────────────────
        if (cfg.getBoolean("settings.turtle_master_ignore_debuffs", true)) {
            // The exception runs after all sections, so it overrides tier1 and tier2 settings for
            // turtle master even when they are explicitly true.
            banned.remove(PotionType.TURTLE_MASTER);
            banned.remove(PotionType.LONG_TURTLE_MASTER);
            banned.remove(PotionType.STRONG_TURTLE_MASTER);
            // Resistance is dropped from the effect set even if another banned potion type also
            // granted it.
            bannedEffects.remove(PotionEffectType.RESISTANCE);
        }

        plugin.getLogger().info("Reloaded — " + banned.size() + " potion(s) now banned.");
    }

    // ── Queries ──────────────────────────────────────────────────────────────

    /** Returns {@code true} if this potion type is on the ban list. */
    public boolean isBanned(PotionType type) {
        // Null is treated as not banned rather than throwing.
        return type != null && banned.contains(type);
    }

    /** Returns {@code true} if this effect type is granted by a banned potion type. */
    public boolean isBannedEffect(PotionEffectType type) {
        return type != null && bannedEffects.contains(type);
    }

    /** Returns {@code true} if bans should be logged (config: settings.log_blocked). */
    public boolean isLogBlocked() {
        return logBlocked;
    }

    public int getBannedCount() {
        return banned.size();
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Maps config keys to the correct PotionType enum name when they differ. */
    private String remapKey(String key) {
        // The config key is "infestation" but the enum constant is INFESTED; keys are already
        // upper-cased when they reach here.
        if (key.equals("INFESTATION")) return "INFESTED";
        return key;
    }

    /**
     * Safely adds a PotionType to the banned set.
     * Also registers every PotionEffectType granted by that potion type.
     *
     * @param warnOnFailure  if {@code false}, unknown enum values are silently
     *                       skipped — use this when registering variants that
     *                       may not exist (e.g. LONG_STRONG_*).
     */
    private void addSafe(String enumName, boolean warnOnFailure) {
        try {
            // valueOf is case-sensitive and throws IllegalArgumentException for unknown names,
            // which is the only failure caught below.
            PotionType pt = PotionType.valueOf(enumName);
            banned.add(pt);
            // Effects are collected from the potion's own effect list, so an effect shared by an
            // allowed and a banned type still counts as banned.
            for (PotionEffect pe : pt.getPotionEffects()) {
                bannedEffects.add(pe.getType());
            }
        } catch (IllegalArgumentException ex) {
            if (warnOnFailure) {
                plugin.getLogger().log(Level.WARNING,
                        "Config references unknown PotionType ''{0}'' — skipping.", enumName);
            }
        }
    }
}

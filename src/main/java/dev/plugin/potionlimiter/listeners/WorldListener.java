/*
 * Blocks banned potion effects that arrive by splash, lingering cloud or arrow. Each incoming
 * effect type is checked with the ban manager, while drinking is judged elsewhere by potion type.
 * Blocked effects are logged when the ban manager's logging flag is on.
 */
package dev.plugin.potionlimiter.listeners;

import java.util.EnumSet;
import java.util.Set;

import dev.plugin.potionlimiter.BanManager;
import dev.plugin.potionlimiter.PotionLimiter;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent.Cause;

public class WorldListener implements Listener {

    /**
     * Splash potions, lingering clouds and tipped arrows, from players, dispensers or mobs alike;
     * drinking is left to PotionListener.
     */
    private static final Set<Cause> WORLD_CAUSES = EnumSet.of(Cause.POTION_SPLASH, Cause.AREA_EFFECT_CLOUD, Cause.ARROW);

    private final PotionLimiter plugin;

    public WorldListener(PotionLimiter plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPotionEffect(EntityPotionEffectEvent event) {
        BanManager bans = plugin.getBanManager();
        // Judged by effect type, not potion: with swiftness banned, the SPEED from a strong
        // swiftness cloud is blocked, while that potion can still be drunk.
        if (!WORLD_CAUSES.contains(event.getCause()) || !bans.isBannedEffect(event.getModifiedType())) return;

        event.setCancelled(true);
        if (bans.isLogBlocked()) {
            plugin.getLogger().info("Blocked " + event.getModifiedType() + " on " + event.getEntity().getName()
                    + " (" + event.getCause() + ").");
        }
    }
}

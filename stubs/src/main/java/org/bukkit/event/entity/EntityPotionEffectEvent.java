// Stand-in for Paper's EntityPotionEffectEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.potion.PotionEffectType;

public class EntityPotionEffectEvent extends Event implements Cancellable {
    /**
     * Only four causes here; Paper's enum has many more, such as COMMAND and MILK.
     */
    public enum Cause { POTION_DRINK, POTION_SPLASH, AREA_EFFECT_CLOUD, ARROW }

    private final Entity entity;
    private final PotionEffectType type;
    private final Cause cause;
    private boolean cancelled;

    public EntityPotionEffectEvent(Entity entity, PotionEffectType type, Cause cause) { this.entity = entity; this.type = type; this.cause = cause; }

    public Entity getEntity() { return entity; }
    public PotionEffectType getModifiedType() { return type; }
    public Cause getCause() { return cause; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

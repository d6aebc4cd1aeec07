// Stand-in for Paper's PotionEffectType (a class there, an enum here): the effect types that potions grant.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOWNESS, INSTANT_HEALTH, INSTANT_DAMAGE, JUMP_BOOST, REGENERATION, RESISTANCE, FIRE_RESISTANCE,
    WATER_BREATHING, INVISIBILITY, NIGHT_VISION, WEAKNESS, POISON, STRENGTH, LUCK, SLOW_FALLING,
    WIND_CHARGED, WEAVING, OOZING, INFESTED
}

// Stand-in for the Bukkit API: the potion effect types the project names.
package org.bukkit.potion;

public enum PotionEffectType {
    /**
     * Only two types, where Bukkit has many.
     */
    SLOW_FALLING, DARKNESS
}

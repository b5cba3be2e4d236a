// Stand-in for the Bukkit API: how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    /**
     * Only five of Bukkit's click types.
     */
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE
}

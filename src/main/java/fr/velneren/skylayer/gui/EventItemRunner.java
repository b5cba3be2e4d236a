/*
 * Callback that receives the player, the GUI descriptor and the click type.
 */
package fr.velneren.skylayer.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public interface EventItemRunner {
    void onPressed(Player player, GUIDescriptor descriptor, ClickType clickType);
}

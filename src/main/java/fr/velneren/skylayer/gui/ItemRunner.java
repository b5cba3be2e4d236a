/*
 * Callback that receives only the player and the GUI descriptor, with no click type.
 */
package fr.velneren.skylayer.gui;

import org.bukkit.entity.Player;

public interface ItemRunner {
    void onPressed(Player player, GUIDescriptor guiDescriptor);
}

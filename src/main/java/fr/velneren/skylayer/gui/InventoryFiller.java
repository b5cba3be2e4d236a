package fr.velneren.skylayer.gui;

import java.util.List;

/**
 * Function to be used to provide items that need to be added to an inventory
 */
public interface InventoryFiller {
    /**
     * Receives the descriptor of the GUI being filled and returns its items.
     */
    List<GUIItem> getItems(GUIDescriptor guiDescriptor);
}

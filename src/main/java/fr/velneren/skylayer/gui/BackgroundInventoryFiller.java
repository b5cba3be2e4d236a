/*
 * Turns one background item into a GUIItem for each slot still empty in the menu being built;
 * these copies get no runner, so clicking them does nothing.
 */
package fr.velneren.skylayer.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills every slot that the state's own items leave empty with one background item.
 */
public class BackgroundInventoryFiller implements InventoryFiller {
    private final GUIItem background;

    public BackgroundInventoryFiller(GUIItem background) {
        this.background = background;
    }

    @Override
    public List<GUIItem> getItems(GUIDescriptor guiDescriptor) {
        List<GUIItem> items = new ArrayList<>();
        // openInventory places the state's items before asking, so a 36-slot state with 7 items
        // yields 29 background items.
        for (int slot = 0; slot < guiDescriptor.getState().getSize(); slot++)
            if (guiDescriptor.isEmpty(slot)) items.add(new GUIItem(background.getItem(), slot));
        return items;
    }
}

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
        GUIState state = guiDescriptor.getState();
        boolean[] taken = new boolean[state.getSize()];
        for (GUIItem item : state.getItems()) if (item != null) taken[item.getSlot()] = true;
        List<GUIItem> items = new ArrayList<>();
        for (int slot = 0; slot < taken.length; slot++)
            if (!taken[slot]) items.add(new GUIItem(background.getItem(), slot));
        return items;
    }
}

/*
 * Holds a page's settings, all read by GUIDescriptor on every show; the list is kept as passed,
 * not copied, so changes to it appear the next time the page is shown.
 */
package fr.velneren.skylayer.gui;

import java.util.List;

/**
 * A page of a menu: its items, title and size, and a filler asked for more items each time the
 * page is shown. Null entries in the list are skipped.
 */
public class GUIState {
    private final List<GUIItem> items;
    private final String title;
    /**
     * Must exceed every item's slot, or GUIDescriptor throws when placing it.
     */
    private final int size;
    private final InventoryFiller filler;

    public GUIState(List<GUIItem> items, String title, int size, InventoryFiller filler) {
        this.items = items;
        this.title = title;
        this.size = size;
        this.filler = filler;
    }

    public List<GUIItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public InventoryFiller getFiller() {
        return filler;
    }
}

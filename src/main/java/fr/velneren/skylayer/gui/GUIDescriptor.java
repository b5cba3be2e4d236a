/*
 * Rebuilds one player's menu each time a state is shown. openInventory fills a slot array from the
 * state's items and then its filler, copies it into a new inventory held by this descriptor, and
 * opens that. Being the holder lets GUILayer hand clicks back to click.
 */
package fr.velneren.skylayer.gui;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * One player's open menu: the state shown to them, and the items at its slots.
 */
public class GUIDescriptor implements InventoryHolder {
    private final Player player;
    private GUIState state;
    private GUIItem[] items;
    private Inventory inventory;

    /** Shows the state to the player at once; title is the menu's, as its first state shows it. */
    public GUIDescriptor(Player player, GUIState state, String title) {
        this.player = player;
        this.state = state;
        openInventory(null);
    }

    /**
     * Shows another state to the player, or the current one again when state is null. The state's
     * items go to their slots, then the items of its filler, which is called anew each time and
     * sees the state's items already in place.
     */
    public void openInventory(GUIState state) {
        if (state != null) this.state = state;
        GUILayer.listen();
        // A new array for each show, so no item of the previous state remains; an item whose slot
        // is not below the size throws ArrayIndexOutOfBoundsException here.
        items = new GUIItem[this.state.getSize()];
        for (GUIItem item : this.state.getItems()) if (item != null) items[item.getSlot()] = item;
        // The filler comes second so that isEmpty already sees the state's items; a filler item at
        // a taken slot replaces the one there.
        if (this.state.getFiller() != null)
            for (GUIItem item : this.state.getFiller().getItems(this)) items[item.getSlot()] = item;
        inventory = Bukkit.createInventory(this, items.length, this.state.getTitle());
        for (GUIItem item : items) if (item != null) inventory.setItem(item.getSlot(), item.getItem());
        player.openInventory(inventory);
    }

    void click(Player clicker, int slot, ClickType clickType) {
        // A slot below 0, at or past the size, or holding no item runs nothing.
        if (slot >= 0 && slot < items.length && items[slot] != null) items[slot].run(clicker, this, clickType);
    }

    /** Whether no item stands at the slot of the state being shown. */
    boolean isEmpty(int slot) {
        return items[slot] == null;
    }

    public GUIState getState() {
        return state;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}

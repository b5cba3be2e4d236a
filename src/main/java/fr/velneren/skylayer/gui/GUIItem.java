/*
 * Holds an item and its slot with up to two click handlers, which run calls in this order: the
 * plain runner, then the one given the click type; an unset handler is skipped.
 */
package fr.velneren.skylayer.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * An item at a slot of a menu, with what runs when it is clicked.
 */
public class GUIItem {
    private final ItemStack item;
    private final int slot;
    private ItemRunner runner;
    private EventItemRunner eventRunner;

    public GUIItem(ItemStack item, int slot) {
        this.item = item;
        this.slot = slot;
    }

    /**
     * Each overload sets only its own handler, so one of each may be set at once; both return this
     * for chaining.
     */
    public GUIItem setRunner(ItemRunner runner) {
        this.runner = runner;
        return this;
    }

    public GUIItem setRunner(EventItemRunner runner) {
        this.eventRunner = runner;
        return this;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getSlot() {
        return slot;
    }

    void run(Player player, GUIDescriptor descriptor, ClickType clickType) {
        if (runner != null) runner.onPressed(player, descriptor);
        if (eventRunner != null) eventRunner.onPressed(player, descriptor, clickType);
    }
}

/*
 * Makes menus clickable. onInit keeps the plugin and sets the shared instance, and GUIDescriptor
 * calls listen on every show, which registers this listener only once. onClick cancels each click
 * on a menu before running its item, and onDisable closes the menus left open.
 */
package fr.velneren.skylayer.gui;

import fr.velneren.skylayer.LayeredPlugin;
import fr.velneren.skylayer.layer.Module;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The layer that makes menus clickable: a click in an inventory shown by a GUIDescriptor is
 * cancelled and runs the GUIItem at the clicked slot.
 */
public class GUILayer extends Module implements Listener {
    private static GUILayer instance;
    private LayeredPlugin plugin;
    private boolean listening;

    @Override
    public void onInit(LayeredPlugin plugin) {
        this.plugin = plugin;
        instance = this;
    }

    /**
     * Registers the click listener the first time a menu opens: modules are initialised in onLoad,
     * and a plugin that is not enabled yet may not register listeners.
     */
    static void listen() {
        // With no instance, before onInit, menus still open but their clicks reach no handler.
        if (instance == null || instance.listening) return;
        Bukkit.getPluginManager().registerEvents(instance, instance.plugin);
        instance.listening = true;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // getInventory is the view's top inventory, so clicks in the player's own inventory below
        // a menu are cancelled too.
        if (!(event.getInventory().getHolder() instanceof GUIDescriptor descriptor)) return;
        event.setCancelled(true);
        descriptor.click((Player) event.getWhoClicked(), event.getSlot(), event.getClick());
    }

    /** Closes the menus still open. */
    @Override
    public void onDisable() {
        for (Player player : Bukkit.getOnlinePlayers())
            if (player.getOpenInventory().getTopInventory().getHolder() instanceof GUIDescriptor) player.closeInventory();
    }
}

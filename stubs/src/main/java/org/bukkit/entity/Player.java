// Stand-in for the Bukkit API: a player, played from the stand-in Server's console; what the player
// sees (messages, inventories that open and close) is printed there.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private final String name;
    /** What the player sees with no inventory open: their own crafting grid. */
    private final InventoryView crafting = new InventoryView(new Inventory(null, 5, "Crafting"));
    private InventoryView view = crafting;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, op;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** A permission is granted as the plugin's plugin.yml sets its default: true, false, op or not op. */
    public boolean hasPermission(String permission) {
        String value = Bukkit.getServer().getPermissionDefault(permission);
        return value.equals("true") || value.equals(op ? "op" : "not op");
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is called, so no listener can cancel the opening, unlike Bukkit.
        view = new InventoryView(inventory);
        StringBuilder text = new StringBuilder("opens \"" + view.getTitle() + "\" (" + inventory.getSize() + ")");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) text.append("\n  ").append(slot).append(' ').append(item);
        }
        sendMessage(text.toString());
        return view;
    }

    public void closeInventory() {
        // No InventoryCloseEvent is called here, unlike Bukkit, where closing an open view fires
        // one to listeners.
        if (view == crafting) return;
        view = crafting;
        sendMessage("closes");
    }

    /** Leaving the server closes what the player has open, with nothing shown. */
    public void quit() {
        view = crafting;
    }
}

// Stand-in for the Bukkit API: a stack of items of one material, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // Returns the stored meta itself, so edits show without setItemMeta, unlike Bukkit, which
        // hands out a copy.
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    /** MATERIAL "display name" | lore, as the console shows a slot. */
    @Override
    public String toString() {
        String text = type.toString();
        if (meta.getDisplayName() != null) text += " \"" + meta.getDisplayName() + "\"";
        if (meta.getLore() != null) text += " | " + String.join(" / ", meta.getLore());
        return text;
    }
}

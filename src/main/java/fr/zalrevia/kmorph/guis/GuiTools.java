/*
 * Static factories for single GUI display items: plain or lore-carrying items of any material,
 * player heads with an owner profile, and a blank-named gray glass pane filler. Each builds a
 * one-item stack, edits the stack's meta and writes the meta back, since edits to that meta only
 * apply once set on the stack.
 */
package fr.zalrevia.kmorph.guis;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GuiTools {
    /**
     * A null itemName keeps the material's default name.
     */
    public static ItemStack getItem(Material material, String itemName) {
        ItemStack it = new ItemStack(material, 1);
        ItemMeta itM = it.getItemMeta();

        if (itemName != null) {
            assert itM != null;
            itM.setDisplayName(itemName);
        }

        it.setItemMeta(itM);
        return it;
    }

    /**
     * The lore always has exactly one line holding the given text.
     */
    public static ItemStack getItemLore(Material material, String itemName, String lore) {
        ItemStack it = new ItemStack(material, 1);
        ItemMeta itM = it.getItemMeta();
        List<String> lores = new ArrayList<>();

        if (itemName != null) {
            assert itM != null;
            itM.setDisplayName(itemName);
        }

        lores.add(lore);
        assert itM != null;
        itM.setLore(lores);

        it.setItemMeta(itM);

        return it;
    }

    /**
     * headName becomes the name of a new player profile that is set as the skull's owner.
     */
    public static ItemStack getHead(String itemName, String headName) {
        ItemStack it = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta itM = (SkullMeta) it.getItemMeta();

        if (itemName != null) {
            assert itM != null;
            itM.setDisplayName(itemName);
        }

        assert itM != null;
        itM.setOwnerProfile(Bukkit.getServer().createPlayerProfile(headName));

        it.setItemMeta(itM);

        return it;
    }

    /**
     * Same as getHead plus the single-line lore of getItemLore.
     */
    public static ItemStack getHeadLore(String itemName, String headName, String lore) {
        ItemStack it = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta itM = (SkullMeta) it.getItemMeta();
        List<String> lores = new ArrayList<>();

        if (itemName != null) {
            assert itM != null;
            itM.setDisplayName(itemName);
        }

        lores.add(lore);
        assert itM != null;
        itM.setOwnerProfile(Bukkit.getServer().createPlayerProfile(headName));
        itM.setLore(lores);

        it.setItemMeta(itM);

        return it;
    }

    /**
     * The single-space name hides the item's default name, which suits it as a background filler.
     */
    public static ItemStack getGlassPane() {
        ItemStack it = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
        ItemMeta itM = it.getItemMeta();
        assert itM != null;
        itM.setDisplayName(" ");
        it.setItemMeta(itM);

        return it;
    }
}

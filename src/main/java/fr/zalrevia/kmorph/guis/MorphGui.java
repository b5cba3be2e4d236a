/*
 * Builds a per-viewer set of inventory menus: a main page, a paged list of online players, two
 * passive mob pages, two hostile mob pages and a boss page. Each page is a GUIState stored under
 * the viewer's UUID in static maps. Every click handler looks its next page up in those maps at
 * click time. Mob buttons call spawnMob, which spawns the mob at the resolved target, records its
 * UUID in KMorph.morphed and hides the target. The remove button reverses this. The
 * viewer-to-target map decides whether actions hit another online player or the viewer, and
 * targetOf, spawnMob and the remove button all resolve it the same way.
 */
package fr.zalrevia.kmorph.guis;

import fr.zalrevia.kmorph.KMorph;
import fr.zalrevia.kmorph.Language;
import fr.velneren.skylayer.gui.BackgroundInventoryFiller;
import fr.velneren.skylayer.gui.GUIDescriptor;
import fr.velneren.skylayer.gui.GUIItem;
import fr.velneren.skylayer.gui.GUIState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Builds the morph menu and its sub-pages as GUIStates kept per viewer, and turns a player into a mob
 * by spawning that mob and hiding the player. Every menu action applies to the player's chosen
 * target, or to the player themselves when no target is set.
 */
public class MorphGui {
    /**
     * Main page for each viewer, keyed by viewer UUID. openMorphMenu replaces the entry on every
     * call, so runners built earlier that read this map get the newest page.
     */
    public static Map<UUID, GUIState> initialState = new HashMap<>();
    /**
     * Online-player list page for each viewer. Its heads are recomputed from the item function
     * each time it is shown.
     */
    public static Map<UUID, GUIState> playerState = new HashMap<>();
    /**
     * First page of passive mobs for each viewer; its arrow leads to passive2State.
     */
    public static Map<UUID, GUIState> passive1State = new HashMap<>();
    /**
     * Second page of passive mobs; its arrow leads back to passive1State.
     */
    public static Map<UUID, GUIState> passive2State = new HashMap<>();
    /**
     * First page of hostile mobs for each viewer; its arrow leads to hostile2State.
     */
    public static Map<UUID, GUIState> hostile1State = new HashMap<>();
    /**
     * Second page of hostile mobs; its arrow leads back to hostile1State.
     */
    public static Map<UUID, GUIState> hostile2State = new HashMap<>();
    /**
     * Boss page for each viewer, a smaller 36-slot page reached from the main page.
     */
    public static Map<UUID, GUIState> bossState = new HashMap<>();
    /**
     * Viewer UUID to chosen target UUID, written when a head is clicked on the player page. This
     * class only puts entries here and never removes them, so a choice lasts across openMorphMenu
     * calls until another head is clicked.
     */
    public static Map<UUID, UUID> target = new HashMap<>();
    /**
     * Heads per player page, laid out as seven in the first row, seven in the second and three in
     * the third (7 + 7 + 3 = 17).
     */
    private static final int PLAYERS_PER_PAGE = 17;

    /**
     * Rebuilds all seven states on every call and stores them under the player's UUID in the
     * static maps. The runners close over that player and open only that player's states. Without
     * the kmorph.use permission, nothing is built or opened.
     */
    public static void openMorphMenu(Player player) {
        // Current player-list page for this build of the menus. It is a mutable holder that the
        // page lambdas change, and a new one starting at 0 is made on each openMorphMenu call, so
        // reopening the menu always starts at the first page of players.
        AtomicInteger pageId = new AtomicInteger(0);
        // Everything below, including state creation, is inside this check, so a player without
        // the permission gets no entries in any map.
        if (player.hasPermission("kmorph.use")) {
            // Main page: 36 slots, with buttons at slots 10, 13, 16, 27, 28, 34 and 35. The
            // background filler is given a glass pane item for the remaining slots.
            initialState.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getHead(ChatColor.GREEN + Language.getTextFromID("kmorph_main_menu_creatures_passive"), "MHF_Chicken"), 10).setRunner((clicker, guiDescriptor) -> {
                        // Runners read the static state maps when clicked, not when built. By
                        // then the puts further down in this method have run, so a state can be
                        // referenced before the line that stores it.
                        guiDescriptor.openInventory(passive1State.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.RED + Language.getTextFromID("kmorph_main_menu_creatures_hostiles"), "MHF_Zombie"), 13).setRunner((clicker, guiDescriptor) -> {
                        // Looked up at click time like the passive button above, so it finds the
                        // hostile page stored later in this method.
                        guiDescriptor.openInventory(hostile1State.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.DARK_PURPLE + Language.getTextFromID("kmorph_main_menu_boss"), "MHF_Warden"), 16).setRunner((clicker, guiDescriptor) -> {
                        // Opens the boss page stored at the end of this method.
                        guiDescriptor.openInventory(bossState.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getItem(Material.REDSTONE, ChatColor.RED + Language.getTextFromID("kmorph_menu_remove_morph")), 27).setRunner((clicker, guiDescriptor) -> {
                        // Resolves the target the same way spawnMob does: the stored target if
                        // that player is online, otherwise the viewer.
                        UUID targetId = target.get(player.getUniqueId());
                        // Bukkit.getPlayer returns null for a player who is not online, which is
                        // what sends an offline target back to the viewer on the next line.
                        Player targetPlayer = targetId == null ? null : Bukkit.getPlayer(targetId);
                        if (targetPlayer == null) targetPlayer = player;
                        // A null entry in KMorph.morphed means the resolved player has no morph on
                        // record. That player gets the not-valid message and nothing is changed.
                        if (KMorph.morphed.get(targetPlayer.getUniqueId()) == null)
                            targetPlayer.sendMessage(ChatColor.RED + Language.getTextFromID("kmorph_command_remove_not_valid"));
                        else {
                            // The mob is looked up by its stored UUID and removed if the server
                            // still returns it; a mob already gone does not stop the restore.
                            Optional.ofNullable(Bukkit.getEntity(KMorph.morphed.get(targetPlayer.getUniqueId()))).ifPresent(Entity::remove);
                            // The record is dropped whether or not the mob was still found, so a
                            // later remove reports not-valid.
                            KMorph.morphed.remove(targetPlayer.getUniqueId());

                            // These calls undo the flags spawnMob set, invisible, invulnerable, no
                            // item pickup and flight allowed, returning each to its opposite.
                            targetPlayer.setInvisible(false);
                            targetPlayer.setInvulnerable(false);
                            targetPlayer.setCanPickupItems(true);
                            targetPlayer.setAllowFlight(false);
                            // Slow falling is the effect the chicken button adds. Removing an
                            // effect the player does not have makes no change.
                            targetPlayer.removePotionEffect(PotionEffectType.SLOW_FALLING);
                            targetPlayer.removePotionEffect(PotionEffectType.DARKNESS);
                            targetPlayer.sendMessage(ChatColor.GREEN + Language.getTextFromID("kmorph_command_remove_success"));

                            // The two sides differ. A viewer restoring themselves is put in
                            // spectator with the shared KMorph.onSecure flag set, while another
                            // restored player goes straight to survival.
                            if (targetPlayer == player) {
                                // onSecure is a single static flag, not a per-player value. The
                                // secure-mode button checks it together with the viewer's game
                                // mode.
                                KMorph.onSecure = true;
                                player.setGameMode(GameMode.SPECTATOR);
                            } else {
                                targetPlayer.setGameMode(GameMode.SURVIVAL);
                            }
                        }
                        // The viewer also gets a message naming the target, but only when the
                        // resolved target is a different player.
                        if (player.getUniqueId() != targetPlayer.getUniqueId())
                            player.sendMessage(ChatColor.GREEN + Language.getTextFromID("kmorph_command_remove_success_other") + targetPlayer.getDisplayName());
                    }),
                    new GUIItem(GuiTools.getItem(Material.REDSTONE_TORCH, ChatColor.RED + Language.getTextFromID("kmorph_menu_remove_secure_mode")), 28).setRunner((clicker, guiDescriptor) -> {
                        // Secure mode ends only when both hold: the viewer is in spectator and the
                        // flag is set. This button always acts on the viewer, never on the chosen
                        // target.
                        if (player.getGameMode() == GameMode.SPECTATOR && KMorph.onSecure) {
                            // The inventory is closed in both branches before the message, so the
                            // player sees the chat text with no menu in front of it.
                            player.closeInventory();
                            // Clearing the flag before the game-mode change means a second click
                            // falls to the error branch.
                            KMorph.onSecure = false;
                            player.setGameMode(GameMode.SURVIVAL);
                            player.sendMessage(ChatColor.RED + Language.getTextFromID("kmorph_menu_remove_secure_mode_success"));
                        } else {
                            player.closeInventory();
                            player.sendMessage(ChatColor.RED + Language.getTextFromID("kmorph_menu_remove_secure_mode_error"));
                        }
                    }),
                    new GUIItem(GuiTools.getHeadLore(ChatColor.GREEN + Language.getTextFromID("kmorph_menu_players"), targetOf(player).getDisplayName(), ChatColor.GRAY + targetOf(player).getDisplayName()), 34).setRunner((clicker, guiDescriptor) -> {
                        // Opens the player list. The head's name and lore were taken from targetOf
                        // when openMorphMenu built this page.
                        guiDescriptor.openInventory(playerState.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_main_menu_close"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 35).setRunner((clicker, guiDescriptor) -> {
                        // Only closes the view. The stored states stay in the maps until
                        // openMorphMenu replaces them.
                        player.closeInventory();
                    })
            ), "Morph Menu", 36, new BackgroundInventoryFiller(new GUIItem(GuiTools.getGlassPane(), 0))));
            // The descriptor is not kept in a variable. It is built right after the main state is
            // stored, before the other six states exist, which works because every runner reads
            // the maps only when clicked.
            new GUIDescriptor(player, initialState.get(player.getUniqueId()), "Morph Menu");

            // The player page is 54 slots with its border set out as explicit glass panes rather
            // than a filler. This leaves the inner slots free for heads and slot 40 free for the
            // page arrow, while slot 53 holds the back button.
            playerState.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_menu_back"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 53).setRunner((clicker, guiDescriptor) -> {
                        // The current view is closed before the main page is opened through the
                        // same descriptor.
                        player.closeInventory();
                        guiDescriptor.openInventory(initialState.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getGlassPane(), 0),
                    new GUIItem(GuiTools.getGlassPane(), 1),
                    new GUIItem(GuiTools.getGlassPane(), 2),
                    new GUIItem(GuiTools.getGlassPane(), 3),
                    new GUIItem(GuiTools.getGlassPane(), 4),
                    new GUIItem(GuiTools.getGlassPane(), 5),
                    new GUIItem(GuiTools.getGlassPane(), 6),
                    new GUIItem(GuiTools.getGlassPane(), 7),
                    new GUIItem(GuiTools.getGlassPane(), 8),
                    new GUIItem(GuiTools.getGlassPane(), 9),
                    new GUIItem(GuiTools.getGlassPane(), 17),
                    new GUIItem(GuiTools.getGlassPane(), 18),
                    new GUIItem(GuiTools.getGlassPane(), 26),
                    new GUIItem(GuiTools.getGlassPane(), 27),
                    new GUIItem(GuiTools.getGlassPane(), 35),
                    new GUIItem(GuiTools.getGlassPane(), 36),
                    new GUIItem(GuiTools.getGlassPane(), 37),
                    new GUIItem(GuiTools.getGlassPane(), 38),
                    new GUIItem(GuiTools.getGlassPane(), 39),
                    new GUIItem(GuiTools.getGlassPane(), 41),
                    new GUIItem(GuiTools.getGlassPane(), 42),
                    new GUIItem(GuiTools.getGlassPane(), 43),
                    new GUIItem(GuiTools.getGlassPane(), 44),
                    new GUIItem(GuiTools.getGlassPane(), 45),
                    new GUIItem(GuiTools.getGlassPane(), 46),
                    new GUIItem(GuiTools.getGlassPane(), 47),
                    new GUIItem(GuiTools.getGlassPane(), 48),
                    new GUIItem(GuiTools.getGlassPane(), 49),
                    new GUIItem(GuiTools.getGlassPane(), 50),
                    new GUIItem(GuiTools.getGlassPane(), 51),
                    new GUIItem(GuiTools.getGlassPane(), 52)
            ), "Morph Menu - " + Language.getTextFromID("kmorph_menu_players"), 54, descriptor -> {
                // The player list is snapshotted each time the page is built. Click handlers keep
                // this array, so a head still refers to the player who was listed even if the
                // online list changes afterwards.
                Player[] onlinePlayers = Bukkit.getOnlinePlayers().toArray(Player[]::new);
                // Extra items for this showing only: at most one arrow plus up to 17 heads.
                List<GUIItem> itemPlayerAdd = new ArrayList<>();
                // Both page arrows use slot 40, and their conditions are checked each time the page
                // is shown, with the pageId the runners change. When both arrows apply, the
                // previous-page item, added last, takes the slot.
                if (onlinePlayers.length > PLAYERS_PER_PAGE * (pageId.get() + 1))
                    itemPlayerAdd.add(new GUIItem(GuiTools.getItemLore(Material.SPECTRAL_ARROW, ChatColor.GREEN + Language.getTextFromID("kmorph_menu_next_page"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_next_page_lore")), 40).setRunner((clicker, guiDescriptor) -> {
                            // The page index moves before the reopen, so the next time the item
                            // function runs it sees the new index. Example: with 20 players, page
                            // 0 shows this arrow because 20 > 17.
                            pageId.getAndIncrement();
                            guiDescriptor.openInventory(null);
                        }));
                // On page 1 with 20 players, 20 > 34 is false, so only this previous arrow is
                // added.
                if (pageId.get() != 0)
                    itemPlayerAdd.add(new GUIItem(GuiTools.getItemLore(Material.SPECTRAL_ARROW, ChatColor.GREEN + Language.getTextFromID("kmorph_menu_previous_page"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_previous_page_lore")), 40).setRunner((clicker, guiDescriptor) -> {
                            // This arrow is only added when the index is above zero, so pressing
                            // it takes the index down to zero at the lowest.
                            pageId.getAndDecrement();
                            guiDescriptor.openInventory(null);
                        }));
                // All players are walked, but only indices in the range from 17 times pageId up
                // to, not including, 17 times (pageId + 1) get a head. On page 1 that is indices
                // 17 to 33.
                for (int i = 0; i < onlinePlayers.length; i++)
                    if (i >= PLAYERS_PER_PAGE * pageId.get() && i < PLAYERS_PER_PAGE * (pageId.get() + 1)) {
                        // Copy of i for the click lambda, since the loop variable is not
                        // effectively final. The page's players fill the inner seven columns, row
                        // by row from slot 10.
                        int j = i;
                        // Slot from position on the page: row = (i % 17) / 7, column = (i % 17) %
                        // 7, slot = row * 9 + column + 10. Example: i = 9 gives row 1, column 2,
                        // slot 9 + 2 + 10 = 21, and i = 18 on page 1 gives slot 11. Index 16 lands
                        // on slot 30, so slots 31 to 34 stay empty.
                        itemPlayerAdd.add(new GUIItem(GuiTools.getHead(ChatColor.WHITE + onlinePlayers[i].getDisplayName(), onlinePlayers[i].getName()), i % PLAYERS_PER_PAGE / 7 * 9 + i % PLAYERS_PER_PAGE % 7 + 10)
                                .setRunner((clicker, clickDescriptor) -> {
                                    // Records the chosen player as the target for this viewer,
                                    // then returns to the main page. The head on slot 34 of that
                                    // page keeps its old name.
                                    target.put(player.getUniqueId(), onlinePlayers[j].getUniqueId());
                                    // This reopens through the descriptor given to the item
                                    // function, not the clickDescriptor passed to this click.
                                    descriptor.openInventory(initialState.get(player.getUniqueId()));
                                }));
                    }

                // Returned on each build. The arrow comes first, so the heads follow it in the
                // list.
                return itemPlayerAdd;
            }));

            // First passive page, 54 slots. Mobs sit in slots 10 to 16, 19 to 25 and 28 to 34,
            // with the next arrow at 40 and back at 53.
            passive1State.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_allay"), "MHF_Allay"), 10).setRunner((clicker, guiDescriptor) -> {
                        // The boolean becomes the target's allow-flight setting. On this page it
                        // is true only for allay, bat and bee.
                        spawnMob(player, EntityType.ALLAY, true);
                    }),
                    new GUIItem(GuiTools.getItem(Material.AXOLOTL_BUCKET, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_axolotl")), 11).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.AXOLOTL, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_bat"), "MHF_Bat"), 12).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.BAT, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_bee"), "MHF_Bee"), 13).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.BEE, true);
                    }),
                    new GUIItem(GuiTools.getItem(Material.CAMEL_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_camel")), 14).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.CAMEL, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.CAT_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_cat")), 15).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.CAT, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_chicken"), "MHF_Chicken"), 16).setRunner((clicker, guiDescriptor) -> {
                        // spawnMob runs first and resolves the target; the slow falling goes to
                        // that same target, with the same fallback to the menu user.
                        spawnMob(player, EntityType.CHICKEN, false);
                        // The duration is the largest int in ticks and the amplifier is 255. The
                        // effect stays until something removes it, such as the remove button on
                        // the main page.
                        targetOf(player).addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, Integer.MAX_VALUE, 255));
                    }),
                    new GUIItem(GuiTools.getItem(Material.COD_BUCKET, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_cod")), 19).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.COD, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_cow"), "MHF_Cow"), 20).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.COW, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.DOLPHIN_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_dolphin")), 21).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.DOLPHIN, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.DONKEY_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_donkey")), 22).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.DONKEY, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_fox"), "MHF_Fox"), 23).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.FOX, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.FROG_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_frog")), 24).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.FROG, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.GLOW_SQUID_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_glow_squid")), 25).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.GLOW_SQUID, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.GOAT_HORN, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_goat")), 28).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.GOAT, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_horse"), "MHF_Horse"), 29).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.HORSE, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.IRON_GOLEM_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_iron_golem")), 30).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.IRON_GOLEM, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.LLAMA_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_llama")), 31).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.LLAMA, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_mooshroom"), "MHF_Mushroom"), 32).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.MUSHROOM_COW, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.MULE_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_mule")), 33).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.MULE, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_ocelot"), "MHF_Ocelot"), 34).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.OCELOT, false);
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.SPECTRAL_ARROW, ChatColor.GREEN + Language.getTextFromID("kmorph_menu_next_page"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_next_page_lore")), 40).setRunner((clicker, guiDescriptor) -> {
                        // Swaps to the second passive page for this viewer, looked up at click
                        // time.
                        guiDescriptor.openInventory(passive2State.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_menu_back"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 53).setRunner((clicker, guiDescriptor) -> {
                        // Returns to this viewer's main page, read from the map when the button is
                        // pressed.
                        guiDescriptor.openInventory(initialState.get(player.getUniqueId()));
                    })
            ), "Morph Menu - Passive n°1", 54, new BackgroundInventoryFiller(new GUIItem(GuiTools.getGlassPane(), 0))));

            // Second passive page, with the same slot grid as the first and its arrow at 40
            // pointing back.
            passive2State.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_panda"), "MHF_Panda"), 10).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.PANDA, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_parrot"), "MHF_Parrot"), 11).setRunner((clicker, guiDescriptor) -> {
                        // Parrot is the only mob on this page spawned with flight allowed.
                        spawnMob(player, EntityType.PARROT, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_pig"), "MHF_Pig"), 12).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.PIG, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.POLAR_BEAR_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_polar_bear")), 13).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.POLAR_BEAR, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_puffer_fish"), "MHF_PufferFish"), 14).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.PUFFERFISH, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_rabbit"), "MHF_Rabbit"), 15).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.RABBIT, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.SALMON_BUCKET, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_salmon")), 16).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SALMON, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_sheep"), "MHF_Sheep"), 19).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SHEEP, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.SNIFFER_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_sniffer")), 20).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SNIFFER, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.SNOW_GOLEM_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_snow_golem")), 21).setRunner((clicker, guiDescriptor) -> {
                        // EntityType.SNOWMAN is Bukkit's constant for the snow golem.
                        spawnMob(player, EntityType.SNOWMAN, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_squid"), "MHF_Squid"), 22).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SQUID, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_strider"), "MHF_Strider"), 23).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.STRIDER, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.TADPOLE_BUCKET, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_tadpole")), 24).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.TADPOLE, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.TRADER_LLAMA_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_trader_llama")), 25).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.TRADER_LLAMA, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.TROPICAL_FISH_BUCKET, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_tropical_fish")), 28).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.TROPICAL_FISH, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_turtle"), "MHF_Turtle"), 29).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.TURTLE, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_villager"), "MHF_Villager"), 30).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.VILLAGER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_wandering_trader"), "MHF_Villager"), 31).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.WANDERING_TRADER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_wolf"), "MHF_Wolf"), 32).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.WOLF, false);
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.SPECTRAL_ARROW, ChatColor.GREEN + Language.getTextFromID("kmorph_menu_previous_page"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_previous_page_lore")), 40).setRunner((clicker, guiDescriptor) -> {
                        // The arrow leads back to the first passive page, keeping the two pages
                        // linked both ways.
                        guiDescriptor.openInventory(passive1State.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_menu_back"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 53).setRunner((clicker, guiDescriptor) -> {
                        guiDescriptor.openInventory(initialState.get(player.getUniqueId()));
                    })
            ), "Morph Menu - Passive n°2", 54, new BackgroundInventoryFiller(new GUIItem(GuiTools.getGlassPane(), 0))));

            // First hostile page. Flight is allowed for blaze, cave spider, ghast and phantom.
            hostile1State.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_blaze"), "MHF_Blaze"), 10).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.BLAZE, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_cave_spider"), "MHF_CaveSpider"), 11).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.CAVE_SPIDER, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_creeper"), "MHF_Creeper"), 12).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.CREEPER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_drowned"), "MHF_Drowned"), 13).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.DROWNED, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_enderman"), "MHF_Enderman"), 14).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ENDERMAN, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_endermite"), "MHF_Endermite"), 15).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ENDERMITE, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_evoker"), "MHF_Evoker"), 16).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.EVOKER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_ghast"), "MHF_Ghast"), 19).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.GHAST, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_guardian"), "MHF_Guardian"), 20).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.GUARDIAN, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.HOGLIN_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_hoglin")), 21).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.HOGLIN, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_husk"), "MHF_Husk"), 22).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.HUSK, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.MAGMA_CUBE_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_magma_cube")), 23).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.MAGMA_CUBE, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.PHANTOM_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_phantom")), 24).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.PHANTOM, true);
                    }),
                    new GUIItem(GuiTools.getItem(Material.PIGLIN_HEAD, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_piglin")), 25).setRunner((clicker, guiDescriptor) -> {
                        // Piglin and piglin brute share the piglin head icon and differ only in
                        // label and entity type.
                        spawnMob(player, EntityType.PIGLIN, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.PIGLIN_HEAD, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_piglin_brute")), 28).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.PIGLIN_BRUTE, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.PILLAGER_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_pillager")), 29).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.PILLAGER, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.RAVAGER_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_ravager")), 30).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.RAVAGER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_shulker"), "MHF_Shulker"), 31).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SHULKER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_silverfish"), "MHF_Silverfish"), 32).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SILVERFISH, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.SKELETON_SKULL, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_skeleton")), 33).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SKELETON, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.SKELETON_HORSE_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_skeleton_horse")), 34).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SKELETON_HORSE, false);
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.SPECTRAL_ARROW, ChatColor.GREEN + Language.getTextFromID("kmorph_menu_next_page"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_next_page_lore")), 40).setRunner((clicker, guiDescriptor) -> {
                        // The next arrow opens the second hostile page.
                        guiDescriptor.openInventory(hostile2State.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_menu_back"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 53).setRunner((clicker, guiDescriptor) -> {
                        guiDescriptor.openInventory(initialState.get(player.getUniqueId()));
                    })
            ), "Morph Menu - Hostile n°1", 54, new BackgroundInventoryFiller(new GUIItem(GuiTools.getGlassPane(), 0))));

            // Second hostile page, where spider and vex are spawned with flight allowed.
            hostile2State.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_slime"), "MHF_Slime"), 10).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SLIME, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_spider"), "MHF_Spider"), 11).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.SPIDER, true);
                    }),
                    new GUIItem(GuiTools.getItem(Material.STRAY_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_stray")), 12).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.STRAY, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_vex"), "MHF_Vex"), 13).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.VEX, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_vindicator"), "MHF_Vindicator"), 14).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.VINDICATOR, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_witch"), "MHF_Witch"), 15).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.WITCH, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.WITHER_SKELETON_SKULL, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_wither_skeleton")), 16).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.WITHER_SKELETON, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.ZOGLIN_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_zoglin")), 19).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ZOGLIN, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.ZOMBIE_HEAD, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_zombie")), 20).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ZOMBIE, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.ZOMBIE_HORSE_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_zombie_horse")), 21).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ZOMBIE_HORSE, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.ZOMBIE_VILLAGER_SPAWN_EGG, ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_zombie_villager")), 22).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ZOMBIE_VILLAGER, false);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.WHITE + Language.getTextFromID("kmorph_name_menu_zombified_piglin"), "MHF_ZombifiedPiglin"), 23).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ZOMBIFIED_PIGLIN, false);
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.SPECTRAL_ARROW, ChatColor.GREEN + Language.getTextFromID("kmorph_menu_previous_page"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_previous_page_lore")), 40).setRunner((clicker, guiDescriptor) -> {
                        // The arrow returns to the first hostile page.
                        guiDescriptor.openInventory(hostile1State.get(player.getUniqueId()));
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_menu_back"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 53).setRunner((clicker, guiDescriptor) -> {
                        guiDescriptor.openInventory(initialState.get(player.getUniqueId()));
                    })
            ), "Morph Menu - Hostile n°2", 54, new BackgroundInventoryFiller(new GUIItem(GuiTools.getGlassPane(), 0))));

            // Boss page, 36 slots like the main page, so its back button sits at 35 instead of 53.
            // Flight is allowed for the ender dragon and wither.
            bossState.put(player.getUniqueId(), new GUIState(Arrays.asList(
                    new GUIItem(GuiTools.getItem(Material.ELDER_GUARDIAN_SPAWN_EGG, ChatColor.AQUA + Language.getTextFromID("kmorph_name_menu_elder_guardian")), 10).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ELDER_GUARDIAN, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.DRAGON_HEAD, ChatColor.LIGHT_PURPLE + Language.getTextFromID("kmorph_name_menu_ender_dragon")), 12).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.ENDER_DRAGON, true);
                    }),
                    new GUIItem(GuiTools.getHead(ChatColor.LIGHT_PURPLE + Language.getTextFromID("kmorph_name_menu_warden"), "MHF_Warden"), 14).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.WARDEN, false);
                    }),
                    new GUIItem(GuiTools.getItem(Material.WITHER_SKELETON_SKULL, ChatColor.DARK_PURPLE + Language.getTextFromID("kmorph_name_menu_wither")), 16).setRunner((clicker, guiDescriptor) -> {
                        spawnMob(player, EntityType.WITHER, true);
                    }),
                    new GUIItem(GuiTools.getItemLore(Material.BARRIER, ChatColor.RED + Language.getTextFromID("kmorph_menu_back"), ChatColor.GRAY + Language.getTextFromID("kmorph_menu_credits_lore")), 35).setRunner((clicker, guiDescriptor) -> {
                        // Back to the main page for this viewer.
                        guiDescriptor.openInventory(initialState.get(player.getUniqueId()));
                    })
            ), "Morph Menu - Boss", 36, new BackgroundInventoryFiller(new GUIItem(GuiTools.getGlassPane(), 0))));
        }
    }

    /**
     * The viewer's chosen target while online, else the viewer. spawnMob and the remove button
     * resolve it the same way.
     */
    private static Player targetOf(Player player) {
        // With no stored target, getOrDefault looks up the viewer's own UUID. If the stored target
        // is offline, getPlayer returns null and requireNonNullElse falls back to the viewer.
        return Objects.requireNonNullElse(Bukkit.getPlayer(target.getOrDefault(player.getUniqueId(), player.getUniqueId())), player);
    }

    /**
     * Spawns entityType at the resolved target's location and stores that mob's UUID as the
     * target's morph. It then switches the target to survival, hidden, invulnerable and unable to
     * pick up items, with flight set from allowFlight. Both the target and, if different, the
     * viewer get a message.
     */
    public static void spawnMob(Player player, EntityType entityType, boolean allowFlight) {
        UUID targetId = target.get(player.getUniqueId());
        Player targetPlayer = targetId == null ? null : Bukkit.getPlayer(targetId);
        if (targetPlayer == null) targetPlayer = player;
        // Only the target's inventory is closed. When acting on another player, the viewer's menu
        // stays open.
        targetPlayer.closeInventory();
        // Every type passed in from the menus is a living mob, which the LivingEntity cast relies
        // on. Only the mob's UUID is used afterwards.
        LivingEntity morph = (LivingEntity) targetPlayer.getWorld().spawnEntity(targetPlayer.getLocation(), entityType);
        // put replaces any earlier morph UUID stored for this player, and the mob that UUID pointed
        // to is removed if the server still returns it.
        Optional.ofNullable(KMorph.morphed.put(targetPlayer.getUniqueId(), morph.getUniqueId())).map(Bukkit::getEntity).ifPresent(Entity::remove);

        // The game mode is set first and flight after it, because switching to survival resets the
        // flight ability and would undo an earlier setAllowFlight.
        targetPlayer.setGameMode(GameMode.SURVIVAL);
        // Invisible while morphed. The remove button clears this and the other flags set below.
        targetPlayer.setInvisible(true);
        targetPlayer.setInvulnerable(true);
        targetPlayer.setCanPickupItems(false);
        // True for flying mobs from the menus, false otherwise. False also turns off flight left
        // over from an earlier flying morph.
        targetPlayer.setAllowFlight(allowFlight);
        targetPlayer.sendMessage(ChatColor.GREEN + Language.getTextFromID("kmorph_command_set_success"));
        // The viewer gets a separate message only when the resolved target is another player.
        if (player.getUniqueId() != targetPlayer.getUniqueId())
            player.sendMessage(ChatColor.GREEN + Language.getTextFromID("kmorph_command_set_success_other") + targetPlayer.getDisplayName());
    }
}

/*
 * Keeps each player's morph entity on them and ends the morph once the player or the entity can no
 * longer be looked up. onLoad writes the default config, sets the static instance that Language
 * reads and registers GUILayer as a module. onEnable binds the morph command and starts a per-tick
 * task over the shared morphed map.
 */
package fr.zalrevia.kmorph;

import fr.zalrevia.kmorph.commands.CmdKMorph;
import fr.velneren.skylayer.LayeredPlugin;
import fr.velneren.skylayer.gui.GUILayer;
import fr.velneren.skylayer.layer.Module;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public final class KMorph extends LayeredPlugin {
  public static KMorph INSTANCE;
  /**
   * Maps a player UUID to a morph entity UUID; the task skips entries whose player is offline and
   * keeps them.
   */
  public static Map<UUID, UUID> morphed = new HashMap<>();

  /**
   * Set to true each time the task ends a morph.
   */
  public static boolean onSecure = false;

  @Override
  public void onEnable() {
    System.out.println("[KMorph] Plugin version: 1.3, Minecraft version: 1.20");
    INSTANCE = this;
    // getCommand returns null when morph is missing from plugin.yml, so enabling stops here.
    Objects.requireNonNull(getCommand("morph")).setExecutor(new CmdKMorph());

    // Keeps each morph entity on its player, and restores the player once the entity is gone
    new BukkitRunnable() {
      public void run() {
        // An explicit iterator allows removing entries mid-loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, UUID>> iterator = morphed.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<UUID, UUID> morphs = iterator.next();
          if (Bukkit.getOfflinePlayer(morphs.getKey()).isOnline()) {
            Player player = Bukkit.getPlayer(morphs.getKey());
            LivingEntity le = (LivingEntity) Bukkit.getEntity(morphs.getValue());
            if (player == null || le == null) {
              iterator.remove();
              assert player != null;
              player.setInvisible(false);
              player.setInvulnerable(false);
              player.setCanPickupItems(true);
              player.setAllowFlight(false);
              onSecure = true;
              player.removePotionEffect(PotionEffectType.SLOW_FALLING);
              player.removePotionEffect(PotionEffectType.DARKNESS);
              player.setGameMode(GameMode.SURVIVAL);
              player.sendMessage(ChatColor.RED + Language.getTextFromID("kmorph_command_dead_living_entity"));
            } else {
              assert player != null;
              assert le != null;
              // The timer runs this every tick, after a one-tick delay.
              le.teleport(player.getLocation());
            }
          }
        }
      }
    }.runTaskTimer(this, 1L, 1L);
  }

  @Override
  public void onLoad() {
    saveDefaultConfig();
    // Set at load, before onEnable sets INSTANCE, so Language can use it early.
    instance = this;

    if (lang.contains("/")) {
      System.out.println("Illegal Char Detected! (/)");
    }
    super.initModules(new Module[]{new GUILayer()});
  }

  public String lang = getConfig().getString("language");
  static KMorph instance;
}

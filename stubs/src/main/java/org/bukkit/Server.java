/*
 * Stand-in for a Minecraft server, which no registry here serves. It loads the plugin that plugin.yml
 * on the classpath names, keeps one world, the players, the listeners and the scheduled tasks, and
 * plays the console commands that the README lists, one a line from standard input, until "stop".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.profile.PlayerProfile;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final Map<String, Object> description;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissions = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    /** Each task with the next tick it runs at and its period. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final World world = new World("world");
    /** Every player who ever joined, by name; online holds those here now, in the order they joined. */
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private JavaPlugin plugin;
    private long tick;

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(name -> commands.put(name, new PluginCommand(name)));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((name, permission) ->
                permissions.put(name, String.valueOf(permission.getOrDefault("default", "op"))));
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    /** Constructs the plugin that plugin.yml names, then loads and enables it. */
    public JavaPlugin start() throws ReflectiveOperationException {
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onLoad();
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        // Only disables the plugin: unlike a Bukkit server shutting down, players stay online and
        // no tasks or listeners are removed.
        plugin.setEnabled(false);
    }

    /** Plays one console command. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                player = players.computeIfAbsent(words[1], name -> new Player(name, new Location(world, 0, 64, 0)));
                if (!online.contains(player)) online.add(player);
                System.out.println(words[1] + " joined the game");
            }
            case "quit" -> {
                online.remove(player);
                player.quit();
                System.out.println(words[1] + " left the game");
            }
            case "op" -> player.setOp(true);
            case "cmd" -> command(player, line.trim().split("\\s+", 3)[2].split(" "));
            case "click" -> click(player, Integer.parseInt(words[2]), words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT);
            case "move" -> player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "tick" -> tick(words.length > 1 ? Long.parseLong(words[1]) : 1);
            case "kill" -> {
                EntityType type = EntityType.valueOf(words[1].toUpperCase());
                List<LivingEntity> killed = world.getEntities().values().stream().filter(e -> e.getType() == type).toList();
                killed.forEach(Entity::remove);
                System.out.println("killed " + killed.size() + " " + type);
            }
            case "entities" -> world.getEntities().values().forEach(e -> System.out.println(e.getType() + " at " + e.getLocation()));
            case "status" -> System.out.println(player.getName() + ": " + player.getGameMode() + ", invisible " + player.isInvisible()
                    + ", invulnerable " + player.isInvulnerable() + ", pickup " + player.getCanPickupItems() + ", flight "
                    + player.getAllowFlight() + ", effects " + player.getActivePotionEffects() + ", at " + player.getLocation()
                    + ", inventory \"" + player.getOpenInventory().getTitle() + "\"");
            case "" -> {
            }
            default -> System.out.println("Unknown command: " + words[0]);
        }
    }

    private void command(Player player, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        // The executor's result is ignored, whereas Bukkit sends the command's usage when it
        // returns false.
        if (command == null || command.getExecutor() == null) player.sendMessage("Unknown command.");
        else command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Hands the click to the listeners; unless one cancels it, the clicked item leaves the slot. */
    private void click(Player player, int slot, ClickType type) {
        Inventory inventory = player.getOpenInventory().getTopInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, type);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && inventory.getItem(slot) != null) {
            player.sendMessage("takes " + inventory.getItem(slot));
            inventory.setItem(slot, null);
        }
    }

    private void tick(long count) {
        for (long i = 0; i < count; i++) {
            tick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
                if (task.getValue()[0] <= tick) {
                    task.getValue()[0] += task.getValue()[1];
                    task.getKey().run();
                }
        }
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[]{tick + delay, period});
    }

    public String getPluginName() {
        return (String) description.get("name");
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public String getPermissionDefault(String permission) {
        return permissions.getOrDefault(permission, "op");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PlayerProfile createPlayerProfile(String name) {
        return new PlayerProfile(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(online);
    }

    private Player known(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID id) {
        Player known = known(id);
        return known != null && known.isOnline() ? known : null;
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player known = known(id);
        return known != null ? known : () -> false;
    }

    public Entity getEntity(UUID id) {
        return world.getEntities().get(id);
    }
}

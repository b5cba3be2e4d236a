/*
 * Runs KMorph end to end through the Server class. Each test starts a fresh server in a temporary
 * plugins folder, joins an op named alpha and a plain player named beta, and drives everything
 * with console lines such as cmd, click, tick and kill. What the server and plugin print is
 * captured from System.out and compared. Menu contents are read from the lines printed when a menu
 * opens, one slot, material and name per line.
 */
package fr.zalrevia.kmorph;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.zalrevia.kmorph.commands.CmdKMorph;
import fr.zalrevia.kmorph.guis.MorphGui;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** KMorph as the stand-in server loads it, played through its console commands. */
class KMorphTest {
    /**
     * JUnit gives each test a new empty folder, so config.yml is written anew each time.
     */
    @TempDir
    Path dir;
    /**
     * Collects everything printed; stdout keeps the real stream so restore can put it back.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // These static fields outlive a server within the same JVM, so they are cleared before the
        // next server loads the plugin.
        KMorph.morphed.clear();
        MorphGui.target.clear();
        KMorph.onSecure = false;
        // Autoflush and UTF-8, so every line, French accents included, is in out before play reads
        // it.
        System.setOut(new PrintStream(out, true, UTF_8));
        restart();
        // alpha is op and may use /morph; beta is not, which the permission test relies on.
        play("join alpha", "op alpha", "join beta");
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private void restart() throws ReflectiveOperationException {
        // A new Server also becomes Bukkit's static server and starts with no players, so tests
        // that restart must join them again.
        server = new Server(dir.toFile());
        server.start();
    }

    /** Plays console lines and returns what they print. */
    private String play(String... lines) {
        // Reset first, so only what these lines print is returned.
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    /** What lines print, less the menus that open. */
    private String said(String... lines) {
        // Drops each "[name] opens ..." line and the two-space slot lines under it; for example,
        // an opens line for "Morph Menu" (36), its slot lines and then "[alpha] You have been
        // morphed." leave only that last line.
        return play(lines).replaceAll("(?m)^\\[\\w+] opens .*\n(  .*\n)*", "");
    }

    private Player player(String name) {
        // Only online players are found; asking for one who quit throws NoSuchElementException.
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().orElseThrow();
    }

    private String title(String name) {
        // The tests read "Crafting" here as no menu being open.
        return player(name).getOpenInventory().getTitle();
    }

    /**
     * What a player must be back to once a morph ends: the given mode, visible, vulnerable, unable
     * to fly, picking up items and free of potion effects.
     */
    private void assertRestored(Player player, GameMode gameMode) {
        assertEquals(gameMode, player.getGameMode());
        assertFalse(player.isInvisible() || player.isInvulnerable() || player.getAllowFlight());
        assertTrue(player.getCanPickupItems());
        assertTrue(player.getActivePotionEffects().isEmpty());
    }

    @Test
    void pluginLoadsAndEnables() throws Exception {
        // The default config is saved on the first enable.
        assertEquals("language: en", Files.readString(dir.resolve("KMorph/config.yml")).trim());
        assertInstanceOf(CmdKMorph.class, server.getPluginCommand("morph").getExecutor());
    }

    @Test
    void morphOpensTheMenuToPlayersWithPermissionOnly() {
        // Only alpha's menu should show, since beta lacks the permission.
        String shown = play("cmd alpha morph", "cmd beta morph");
        assertTrue(shown.contains("[alpha] opens \"Morph Menu\" (36)"));
        // Slot 34 shows, after the bar, the player who would receive a morph; with none chosen it
        // is alpha.
        for (String slot : new String[]{"10 PLAYER_HEAD \"Passive creatures\"", "13 PLAYER_HEAD \"Hostile creatures\"",
                "16 PLAYER_HEAD \"Bosses\"", "27 REDSTONE \"Remove the morph\"", "28 REDSTONE_TORCH \"Leave secure mode\"",
                "34 PLAYER_HEAD \"Players\" | alpha", "35 BARRIER \"Close\" | KMorph 1.3"})
            assertTrue(shown.contains("  " + slot + "\n"), slot);
        Inventory menu = player("alpha").getOpenInventory().getTopInventory();
        // Every other slot holds the gray pane: 36 − 7 = 29 of them.
        for (int slot = 0; slot < 36; slot++)
            if (!Set.of(10, 13, 16, 27, 28, 34, 35).contains(slot))
                assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(slot).getType());
        // beta gets neither a menu nor a message.
        assertFalse(shown.contains("[beta]"));
        assertEquals("Crafting", title("beta"));
    }

    @Test
    void languageComesFromTheSavedConfig() throws Exception {
        // Stopped first so that the edited config is read by a fresh server.
        server.stop();
        Files.writeString(dir.resolve("KMorph/config.yml"), "language: fr\n");
        restart();
        // The new server has no players yet, so alpha joins and is opped again.
        assertTrue(play("join alpha", "op alpha", "cmd alpha morph").contains("10 PLAYER_HEAD \"Créatures passives\""));
        server.stop();
        Files.writeString(dir.resolve("KMorph/config.yml"), "language: ../en\n");
        // Reset before restarting, so only the startup output is checked; a value holding a slash
        // is refused with this message.
        out.reset();
        restart();
        assertTrue(out.toString(UTF_8).contains("Illegal Char Detected! (/)"));
    }

    @Test
    void pagesFollowTheirButtonsAndKeepTheirItems() {
        play("cmd alpha morph");
        // Each pair is a slot to click and the title expected after it: 40 flips between the two
        // pages of a kind, 53 leads back to the main menu, 35 does so from the boss page, and 0 is
        // a background pane that changes nothing.
        String[][] clicks = {{"10", "Morph Menu - Passive n°1"}, {"40", "Morph Menu - Passive n°2"}, {"40", "Morph Menu - Passive n°1"},
                {"53", "Morph Menu"}, {"13", "Morph Menu - Hostile n°1"}, {"40", "Morph Menu - Hostile n°2"},
                {"40", "Morph Menu - Hostile n°1"}, {"53", "Morph Menu"}, {"16", "Morph Menu - Boss"}, {"35", "Morph Menu"},
                {"0", "Morph Menu"}};
        for (String[] click : clicks) {
            // The Server prints "takes" for an uncancelled click on an item, so its absence shows
            // that every click in a menu is cancelled.
            assertFalse(play("click alpha " + click[0]).contains("takes"), click[0]);
            assertEquals(click[1], title("alpha"));
        }
        // The pane clicked at slot 0 is still there.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, player("alpha").getOpenInventory().getTopInventory().getItem(0).getType());
        // On the main menu, slot 35 closes it.
        play("click alpha 35");
        assertEquals("Crafting", title("alpha"));
    }

    @Test
    void playerListPagesHoldSeventeenPlayersEach() {
        // With alpha and beta first, 19 players are online, in join order.
        for (int i = 1; i <= 17; i++) play("join p" + i);
        String page = play("cmd alpha morph", "click alpha 34");
        // Page one starts with alpha and beta at 10 and 11, so p1 comes at 12.
        assertTrue(page.contains("  12 PLAYER_HEAD \"p1\"\n  13 PLAYER_HEAD \"p2\"\n"), page);
        // The 17 heads of a page take slots 10–16, 19–25 and 28–30: alpha to p5, p6 to p12, then
        // p13 to p15, the last at 30.
        assertTrue(page.contains("  19 PLAYER_HEAD \"p6\"\n") && page.contains("  30 PLAYER_HEAD \"p15\"\n  35 ") && page.contains("  40 SPECTRAL_ARROW \"Next page\""), page);
        // Slots 17 and 18 stay background, so p5 at 16 is followed by p6 at 19.
        assertTrue(page.contains("  16 PLAYER_HEAD \"p5\"\n  17 GRAY_STAINED_GLASS_PANE \" \"\n  18 GRAY_STAINED_GLASS_PANE \" \"\n"), page);
        page = play("click alpha 40");
        // The two remaining players, p16 and p17, fill page two from slot 10.
        assertTrue(page.contains("  10 PLAYER_HEAD \"p16\"\n  11 PLAYER_HEAD \"p17\"\n"), page);
        // Slot 40 reads Next page on page one and Previous page on page two.
        assertTrue(page.contains("  40 SPECTRAL_ARROW \"Previous page\""), page);
        // Going back from page two returns to page one.
        assertTrue(play("click alpha 40").contains("  10 PLAYER_HEAD \"alpha\"\n  11 PLAYER_HEAD \"beta\"\n"));
    }

    @Test
    void mobButtonMorphsThePlayerAndMorphingAgainReplacesIt() {
        Player alpha = player("alpha");
        // Starting in spectator shows that the morph switches alpha to survival.
        alpha.setGameMode(GameMode.SPECTATOR);
        // beta, now op, has a menu open too, yet only alpha's menu closes and only alpha is
        // morphed and told; passive slot 16 gives the chicken.
        assertEquals("[alpha] closes\n[alpha] You have been morphed.\n", said("op beta", "cmd alpha morph", "cmd beta morph", "click alpha 10", "click alpha 16"));
        UUID chicken = KMorph.morphed.get(alpha.getUniqueId());
        assertEquals(EntityType.CHICKEN, Bukkit.getEntity(chicken).getType());
        assertEquals(alpha.getLocation(), Bukkit.getEntity(chicken).getLocation());
        assertEquals(GameMode.SURVIVAL, alpha.getGameMode());
        assertTrue(alpha.isInvisible() && alpha.isInvulnerable() && !alpha.getCanPickupItems() && !alpha.getAllowFlight());
        // Slow falling lasting Integer.MAX_VALUE ticks, as the effect prints.
        assertEquals("[SLOW_FALLING:2147483647t:255]", alpha.getActivePotionEffects().toString());

        // Passive slot 12 gives a bat, which replaces the chicken as the only entity and lets its
        // player fly.
        play("cmd alpha morph", "click alpha 10", "click alpha 12");
        assertEquals(EntityType.BAT, Bukkit.getEntity(KMorph.morphed.get(alpha.getUniqueId())).getType());
        assertEquals("BAT at world 0.0 64.0 0.0\n", play("entities"));
        assertTrue(alpha.getAllowFlight());
    }

    @Test
    void mobFollowsItsPlayerEveryTick() {
        // Hostile slot 12 is a creeper.
        play("cmd alpha morph", "click alpha 13", "click alpha 12", "move alpha 5 64 -3");
        // Moving the player does not move the mob at once.
        assertEquals("CREEPER at world 0.0 64.0 0.0\n", play("entities"));
        // One tick later the mob stands at the player's new location.
        assertEquals("CREEPER at world 5.0 64.0 -3.0\n", play("tick", "entities"));
    }

    @Test
    void deadMobRestoresItsPlayerOnceOnline() {
        // The chicken dies while alpha is offline; three ticks later the entry is still kept.
        play("cmd alpha morph", "click alpha 10", "click alpha 16", "quit alpha", "kill CHICKEN", "tick 3");
        assertEquals(1, KMorph.morphed.size());
        play("join alpha");
        // The first tick after alpha rejoins restores alpha and puts the plugin in secure mode.
        assertEquals("[alpha] Your morph died: you are yourself again.\n", play("tick"));
        assertTrue(KMorph.morphed.isEmpty() && KMorph.onSecure);
        assertRestored(player("alpha"), GameMode.SURVIVAL);
    }

    @Test
    void removeMorphRestoresThePlayerIntoSecureMode() {
        // Removing with no morph only answers; boss slot 14 then morphs alpha.
        assertEquals("[alpha] You are not morphed.\n", said("cmd alpha morph", "click alpha 27"));
        play("click alpha 16", "click alpha 14", "cmd alpha morph");
        assertEquals("[alpha] Your morph has been removed.\n", said("click alpha 27"));
        assertEquals("", play("entities"));
        assertTrue(KMorph.morphed.isEmpty() && KMorph.onSecure);
        // Removal leaves the player in spectator, whereas a dead morph restored survival.
        assertRestored(player("alpha"), GameMode.SPECTATOR);
        play("cmd alpha morph", "click alpha 10", "click alpha 12", "kill BAT", "cmd alpha morph");
        // Removal also clears the entry when the bat was already killed.
        assertEquals("[alpha] Your morph has been removed.\n", said("click alpha 27"));
        assertTrue(KMorph.morphed.isEmpty());
    }

    @Test
    void leaveSecureModeOnlyFromSecureMode() {
        play("cmd alpha morph");
        player("alpha").setGameMode(GameMode.SPECTATOR);
        // With onSecure false the click only answers and leaves the mode as it was; the menu
        // closes either way.
        assertEquals("[alpha] closes\n[alpha] You are not in secure mode.\n", play("click alpha 28"));
        assertEquals(GameMode.SPECTATOR, player("alpha").getGameMode());
        // onSecure is one static flag for the whole plugin, set by hand here.
        KMorph.onSecure = true;
        assertEquals("[alpha] closes\n[alpha] You have left secure mode.\n", said("cmd alpha morph", "click alpha 28"));
        assertEquals(GameMode.SURVIVAL, player("alpha").getGameMode());
        assertFalse(KMorph.onSecure);
    }

    @Test
    void targetPlayerReceivesTheMorphAndItsRemoval() {
        String page = play("cmd alpha morph", "click alpha 34");
        assertTrue(page.contains("[alpha] opens \"Morph Menu - Players\" (54)\n"), page);
        // The players page lists online players in join order from slot 10.
        assertTrue(page.contains("  10 PLAYER_HEAD \"alpha\"\n  11 PLAYER_HEAD \"beta\"\n"), page);
        // Clicking a head chooses that player as target and returns to the main menu.
        play("click alpha 11");
        assertEquals("Morph Menu", title("alpha"));
        // Boss slot 14 now morphs beta rather than alpha; beta is told and alpha gets the
        // confirmation.
        assertEquals("[beta] You have been morphed.\n[alpha] Morph given to beta\n", said("click alpha 16", "click alpha 14"));
        assertNull(KMorph.morphed.get(player("alpha").getUniqueId()));
        assertTrue(player("beta").isInvisible());
        // From the boss page, 35 returns to the main menu, and removal acts on beta too, leaving
        // beta in survival.
        assertEquals("[beta] Your morph has been removed.\n[alpha] Morph removed from beta\n", said("click alpha 35", "click alpha 27"));
        assertRestored(player("beta"), GameMode.SURVIVAL);
        play("click alpha 34");
        assertEquals("Morph Menu - Players", title("alpha"));
        // The target stays beta after visiting the players page and going back with 53, so the
        // chicken goes to beta.
        play("click alpha 53", "click alpha 10", "click alpha 16");
        assertEquals("[SLOW_FALLING:2147483647t:255]", player("beta").getActivePotionEffects().toString());
        assertTrue(player("alpha").getActivePotionEffects().isEmpty());
        play("quit beta");
        // Once beta has quit, the Players button shows alpha again.
        assertTrue(play("cmd alpha morph").contains("  34 PLAYER_HEAD \"Players\" | alpha\n"));
    }

    @Test
    void stopClosesTheMenusStillOpen() {
        play("cmd alpha morph");
        out.reset();
        // Stopping disables the plugin, which closes alpha's open menu and prints nothing else.
        server.stop();
        assertEquals("[alpha] closes\n", out.toString(UTF_8));
    }
}

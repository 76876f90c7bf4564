/*
 * Drives the /rebelwar command through the ServerHarness scripted server. Tests start the server,
 * run script steps such as connect, cmd, move, tick, click and use, then check what players were
 * told, where they stand, what they carry and what was written to the YAML files in the data
 * folder. Expected texts come from messages.yml and the other bundled configs rather than literal
 * strings, so the tests follow edits to those files. The world download tests serve a small zip
 * from a local HTTP server, which stopHttp shuts down after each test.
 */
package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerHarness {
    /**
     * Set only by serveMap, and null in tests that serve no map, which is why stopHttp checks it.
     */
    private HttpServer http;

    @AfterEach
    void stopHttp() {
        if (http != null) {
            http.stop(0);
        }
    }

    @Test
    void helpListsTheHelpLines() throws Exception {
        start();
        run("connect Bob", "cmd Bob /rebelwar", "cmd Bob /rebelwar help");
        java.util.List<String> help = plugin.getData().getMessages().getStringList("Help");
        // Both /rebelwar and /rebelwar help print every Help line, hence twice the list size. The
        // first line is compared after its & colour codes are translated.
        assertEquals(2 * help.size(), said("Bob").size());
        assertEquals(ChatColor.translateAlternateColorCodes('&', help.get(0)), said("Bob").get(0));
    }

    @Test
    void ranksListsEachRankWithUnlockLevelAndKitPower() throws Exception {
        start();
        run("connect Bob", "cmd Bob /rebelwar ranks");
        FileConfiguration ranks = yaml("ranks.yml");
        String told = ChatColor.stripColor(said("Bob").get(0));
        for (String rank : ranks.getKeys(false)) {
            // Each rank must appear in the colour-stripped first message as its name followed by
            // indented LVL and KitPower lines, with values read from ranks.yml.
            String entry = rank + "\n LVL: " + ranks.getInt(rank + ".lvlUnlock") + "\n KitPower: " + ranks.getInt(rank + ".maxKitPower") + "\n";
            assertTrue(told.contains(entry), told);
        }
    }

    @Test
    void zombiesListsEachTypeWithUnlockLevelCreditsAndXp() throws Exception {
        start();
        run("connect Bob", "cmd Bob /rebelwar zombies");
        FileConfiguration zombies = yaml("zombies.yml");
        String told = ChatColor.stripColor(said("Bob").get(0));
        for (String zombie : zombies.getKeys(false)) {
            // The layout matches ranks but has a colon after the name and three values: the unlock
            // level, creditsKill and lvlKill shown as XP.
            String entry = zombie + ":\n LVL-Unlock: " + zombies.getInt(zombie + ".lvlUnlock") + "\n Credits: " + zombies.getInt(zombie + ".creditsKill")
                    + "\n XP: " + zombies.getInt(zombie + ".lvlKill") + "\n";
            assertTrue(told.contains(entry), told);
        }
    }

    @Test
    void joinTakesThePlayerIntoTheGameOnceSetUp() throws Exception {
        start();
        run("connect Bob", "cmd Bob /rebelwar join");
        // Before setUpGame the join is refused with NotSetup.
        assertSaid("Bob", "NotSetup");
        setUpGame();
        giveBobThings();
        run("cmd Bob /rebelwar join");
        Player bob = player("Bob");
        assertSaid("Bob", "JoinMessage");
        // Joining moves Bob to 0 64 0 in the rebelwar world and opens the deploy menu, whose title
        // shows 0 of 5 kit power used.
        assertEquals("rebelwar 0.0 64.0 0.0", where(bob));
        String menu = plugin.getData().getMessages().getString("DeployMenuName").replace("%used%", "0").replace("%max%", "5");
        assertEquals(ChatColor.translateAlternateColorCodes('&', menu), bob.getOpenInventory().getName());
        // Bob's bread and helmet now live only in his player file: slot 3 of the stored inventory
        // and index 3 of the stored armor, which in Bukkit's armor order is the helmet.
        assertEquals(Material.BREAD, file("Bob").getInventoryItems()[3].getType());
        assertEquals(Material.IRON_HELMET, file("Bob").getArmor()[3].getType());
        assertNull(bob.getInventory().getItem(3));
        assertNull(bob.getInventory().getHelmet());
        // In the game slot 0 holds a written book, and the sidebar has one entry per line of the
        // Scoreboard config list.
        assertEquals(Material.WRITTEN_BOOK, bob.getInventory().getItem(0).getType());
        assertEquals(plugin.getConfig().getStringList("Scoreboard").size(), bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getEntries().size());
        // A second join while playing is refused with AlreadyPlaying.
        run("cmd Bob /rebelwar join");
        assertSaid("Bob", "AlreadyPlaying");
    }

    @Test
    void leaveGivesBackInventoryAndPlace() throws Exception {
        start();
        setUpGame();
        giveBobThings();
        run("cmd Bob /rebelwar join", "cmd Bob /rebelwar leave");
        Player bob = player("Bob");
        assertSaid("Bob", "LeaveMessage");
        // Leave puts Bob back where giveBobThings placed him, returns the bread and helmet, and
        // empties the sidebar.
        assertEquals("world 7.0 64.0 -2.0", where(bob));
        assertEquals(Material.BREAD, bob.getInventory().getItem(3).getType());
        assertEquals(Material.IRON_HELMET, bob.getInventory().getHelmet().getType());
        assertTrue(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getEntries().isEmpty());
        run("tick 10"); // the world-leave check after the teleport back finds no loaded file
        // None of those ten ticks may log a listener exception to the server output.
        assertFalse(output().contains("generated an exception"), output());
    }

    @Test
    void leaveRefusesAPlayerWhoIsNotPlaying() throws Exception {
        // Carol connects before stub.start, so she is already online when the plugin starts, while
        // Bob connects after it. Both are refused leave while not playing, including Bob's second
        // leave.
        load();
        run("connect Carol");
        stub.start();
        setUpGame();
        run("cmd Carol /rebelwar leave", "connect Bob", "cmd Bob /rebelwar join", "cmd Bob /rebelwar leave", "cmd Bob /rebelwar leave");
        assertSaid("Carol", "NotPlaying");
        assertSaid("Bob", "NotPlaying");
    }

    @Test
    void adminNeedsThePermissionAndShowsAdminHelp() throws Exception {
        start();
        run("connect Bob", "cmd Bob /rebelwar admin setup", "connect Alice op", "cmd Alice /rebelwar admin");
        // Bob, without permission, gets exactly one NoPermission line, while Alice as op gets the
        // whole AdminHelp list.
        assertEquals(java.util.List.of(message("NoPermission")), said("Bob"));
        java.util.List<String> help = plugin.getData().getMessages().getStringList("AdminHelp");
        assertEquals(help.size(), said("Alice").size());
        assertEquals(ChatColor.translateAlternateColorCodes('&', help.get(1)), said("Alice").get(1));
    }

    @Test
    void setupDownloadsUnpacksAndLoadsTheWorld() throws Exception {
        load();
        // The rebelwar world folder is deleted first, so the world can only come from the
        // download.
        deleteTree(new File(folder.toFile(), "rebelwar"));
        stub.start();
        assertNull(server.getWorld("rebelwar"));
        // MapDownload points at the local server. The single tick lets the main-thread task
        // scheduled after the download run and send its message.
        plugin.getConfig().set("MapDownload", serveMap() + "/rebelwar.zip");
        run("connect Alice op", "cmd Alice /rebelwar admin setup", "tick 1");
        assertSaid("Alice", "Setup");
        assertSaid("Alice", "WorldDownloaded");
        assertNotNull(server.getWorld("rebelwar"));
        // level.dat holds the text serveMap wrote, which shows the zip was unpacked into the world
        // container.
        assertEquals("map", Files.readString(new File(folder.toFile(), "rebelwar/level.dat").toPath()));
    }

    @Test
    void setupRefusesWithoutSetupPermissionAndReportsAFailedDownload() throws Exception {
        start();
        plugin.getConfig().set("MapDownload", serveMap() + "/missing.zip");
        // Carol holds Rebelwar.admin but not the setup permission, so she is told NoPerm. Alice's
        // request for missing.zip hits no handler on the HTTP server, so the download fails.
        run("connect Carol", "perm Carol Rebelwar.admin", "cmd Carol /rebelwar admin setup", "connect Alice op", "cmd Alice /rebelwar admin setup",
                "tick 1");
        assertEquals(java.util.List.of(message("NoPerm")), said("Carol"));
        assertSaid("Alice", "WorldDownloadFailed");
    }

    @Test
    void setspawnWritesTheSpawnToDataYml() throws Exception {
        start();
        run("connect Alice op", "move Alice rebelwar 5 70 -3", "cmd Alice /rebelwar admin setspawn");
        assertSaid("Alice", "spawnSet");
        FileConfiguration data = yaml("data.yml");
        // The spawn is stored as a world name plus whole-number coordinates.
        assertEquals("rebelwar 5 70 -3", data.getString("spawn.world") + " " + data.getInt("spawn.x") + " " + data.getInt("spawn.y") + " " + data.getInt("spawn.z"));
    }

    @Test
    void deployPointsAreAddedListedAndRemoved() throws Exception {
        load();
        // a data file from before the first deploy point, without the Deploy section
        Files.createDirectories(plugin.getDataFolder().toPath());
        // Before the plugin starts, data.yml holds only a spawn section, so listdeploy prints
        // nothing.
        Files.writeString(plugin.getDataFolder().toPath().resolve("data.yml"), "spawn:\n  world: rebelwar\n");
        stub.start();
        run("connect Alice op", "cmd Alice /rebelwar admin listdeploy");
        assertTrue(said("Alice").isEmpty(), said("Alice").toString());
        run("move Alice rebelwar 10 64 10", "cmd Alice /rebelwar admin adddeploy Hill", "move Alice rebelwar 20 100 20",
                "cmd Alice /rebelwar admin adddeploy Sky");
        assertSaid("Alice", "deploySet", "%name%", "Hill");
        FileConfiguration data = yaml("data.yml");
        // Points are numbered from 1 in the order added, each with a name, an icon item and
        // whole-number coordinates; here the first gets GRASS_BLOCK and the second PAPER.
        assertEquals("Hill GRASS_BLOCK 10 64 10", deploy(data, 1));
        assertEquals("Sky PAPER 20 100 20", deploy(data, 2));
        run("cmd Alice /rebelwar admin listdeploy");
        assertTrue(said("Alice").contains(ChatColor.translateAlternateColorCodes('&', "&61: &7Hill")), said("Alice").toString());
        assertTrue(said("Alice").contains(ChatColor.translateAlternateColorCodes('&', "&62: &7Sky")), said("Alice").toString());
        run("cmd Alice /rebelwar admin removedeploy Hill");
        assertSaid("Alice", "removedDeploy", "%name%", "Hill");
        // Removing Hill deletes Deploy.1 and leaves Sky as the only point in the manager.
        assertFalse(yaml("data.yml").contains("Deploy.1"));
        assertEquals("Sky", plugin.getDeployManager().getDeployPoints().get(0).getName());
        assertEquals(1, plugin.getDeployManager().getDeployPoints().size());
    }

    @Test
    void deployCommandsRefuseTooManyDuplicateMissingAndNamelessPoints() throws Exception {
        start();
        setUpGame();
        // North already exists after setUpGame, so adding it again gives DeployAlreadyExists. With
        // North counted, D2 to D9 bring the total to nine, and D10 is refused with MaxDeploy.
        run("cmd Alice /rebelwar admin adddeploy North", "cmd Alice /rebelwar admin removedeploy Nowhere", "cmd Alice /rebelwar admin adddeploy",
                "cmd Alice /rebelwar admin removedeploy");
        for (int i = 2; i <= 10; i++) {
            run("cmd Alice /rebelwar admin adddeploy D" + i);
        }
        assertSaid("Alice", "deploySet", "%name%", "D9");
        assertSaid("Alice", "MaxDeploy");
        assertSaid("Alice", "DeployAlreadyExists", "%name%", "North");
        assertSaid("Alice", "DeployNotExists", "%name%", "Nowhere");
        // A missing name answers invalidArgument with the typed arguments filled in.
        assertSaid("Alice", "invalidArgument", "%args%", "admin adddeploy");
        assertSaid("Alice", "invalidArgument", "%args%", "admin removedeploy");
        assertEquals(9, plugin.getDeployManager().getDeployPoints().size());
    }

    @Test
    void debugExplodesOnlyWhileABoughtAbilityRuns() throws Exception {
        start();
        setUpGame();
        // debug run before joining must not throw.
        run("cmd Alice /rebelwar admin debug", "cmd Alice /rebelwar join");
        assertNothingThrown();
        // Zombies at x 3 and x 30 on the rebelwar world measure how far the explosion reaches.
        Zombie near = zombieAt(3), far = zombieAt(30);
        run("cmd Alice /rebelwar admin debug");
        // With no active ability, debug leaves Alice's vertical velocity at 0.
        assertEquals(0.0, player("Alice").getVelocity().getY());
        // With the &cExplosion item set and 300 of time left, debug launches Alice upward at 1.3,
        // spawns a firework and hurts only the near zombie, below its 20 health.
        file("Alice").setShopItem(plugin.getShopItemManager().getItem("&cExplosion"));
        file("Alice").setTimeRemaining(300);
        run("cmd Alice /rebelwar admin debug");
        assertEquals(1.3, player("Alice").getVelocity().getY());
        assertTrue(player("Alice").getWorld().getEntities().stream().anyMatch(e -> e.getType() == EntityType.FIREWORK));
        assertTrue(near.getHealth() < 20);
        assertEquals(20.0, far.getHealth());
    }

    @Test
    void unknownSubcommandsAnswerCommandSyntaxNotFound() throws Exception {
        start();
        run("connect Bob", "cmd Bob /rebelwar dance", "connect Alice op", "cmd Alice /rebelwar admin dance");
        // Unknown subcommands, plain or under admin, each get exactly one CommandSyntaxNotFound
        // line.
        assertEquals(java.util.List.of(message("CommandSyntaxNotFound")), said("Bob"));
        assertEquals(java.util.List.of(message("CommandSyntaxNotFound")), said("Alice"));
    }

    /** Bob connects at world 7 64 -2 holding bread in slot 3 and wearing an iron helmet. */
    private void giveBobThings() {
        run("connect Bob", "move Bob world 7 64 -2");
        player("Bob").getInventory().setItem(3, new ItemStack(Material.BREAD));
        player("Bob").getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
    }

    /**
     * Formats a location as the world name and then x y z as doubles, for example rebelwar 0.0
     * 64.0 0.0.
     */
    private static String where(Player p) {
        Location l = p.getLocation();
        return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ();
    }

    private FileConfiguration yaml(String name) {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name));
    }

    /**
     * Reads Deploy.<id> from data.yml as name, item and whole-number x y z joined by spaces.
     */
    private static String deploy(FileConfiguration data, int id) {
        String d = "Deploy." + id + ".";
        return data.getString(d + "name") + " " + data.getString(d + "item") + " " + data.getInt(d + "x") + " " + data.getInt(d + "y") + " " + data.getInt(d + "z");
    }

    private Zombie zombieAt(int x) {
        return (Zombie) player("Alice").getWorld().spawnEntity(new Location(server.getWorld("rebelwar"), x, 64, 0), EntityType.ZOMBIE);
    }

    /** Serves /rebelwar.zip (a folder rebelwar holding level.dat) on this machine; returns the base address. */
    private String serveMap() throws Exception {
        // The zip holds a rebelwar/ directory entry and a level.dat containing map. Binding port 0
        // on loopback takes a free port, which is returned in the base address.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("rebelwar/"));
            out.putNextEntry(new ZipEntry("rebelwar/level.dat"));
            out.write("map".getBytes());
        }
        byte[] bytes = zip.toByteArray();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/rebelwar.zip", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Children are deleted first because File.delete does not remove a non-empty directory; failed
     * deletes are ignored.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}

/*
 * Checks the plugin's enable, disable and save cycle, and how players enter and leave the game,
 * through the ServerHarness scripted server. Tests cover the files and listeners set up on enable
 * and what disable and the periodic save write to the players and teams folders. They also cover a
 * restart that reads those files back, leaving the game by changing world or quitting, and joining
 * automatically in bungee mode.
 */
package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import me.ralnelin.rebelwar.commands.RebelwarCommand;
import me.ralnelin.rebelwar.playerdata.PlayerFile;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class LifecycleTest extends ServerHarness {

    @Test
    void enableWritesDefaultsRegistersCommandAndListenersAndLoadsOnlinePlayers() throws Exception {
        // load, connect, then stub.start puts Bob online before the plugin starts, so enabling
        // must load his file.
        load();
        run("connect Bob");
        stub.start();
        // Every bundled YAML file, config.yml included, must be copied into the data folder.
        for (String name : List.of("config.yml", "messages.yml", "data.yml", "kitItems.yml", "ranks.yml", "zombies.yml", "shop.yml", "worlds.yml")) {
            assertTrue(new File(plugin.getDataFolder(), name).isFile(), name);
        }
        assertTrue(server.getPluginCommand("rebelwar").getExecutor() instanceof RebelwarCommand);
        Set<String> listeners = server.getPluginManager().getListeners().stream().map(l -> l.getClass().getSimpleName()).collect(Collectors.toSet());
        // The registered listener classes must match this set exactly, so adding or removing a
        // listener means updating it.
        assertEquals(Set.of("PlayerJoin", "InventoryClick", "PlayerInteract", "PlayerDeath", "EntityDeath", "RespawnPlayer", "FoodChange", "ClickEvent",
                "PlayerLeave", "BlockBreak", "Chat", "DropEvent", "PlayerDamage", "ShopClickEvent", "SignClickListener", "CombustionListner", "WorldLeave"),
                listeners);
        assertNotNull(file("Bob"));
    }

    @Test
    void disableSavesTeamsAndPlayersAndRemovesTheBossBar() throws Exception {
        start();
        setUpGame();
        run("connect Bob", "cmd Bob /rebelwar join", "cmd Bob /rebelwar team create Red");
        file("Bob").setShopItem(plugin.getShopItemManager().getItem("&cExplosion"));
        file("Bob").setTimeRemaining(300);
        // After one tick with a running shop item Bob has a boss bar. Stopping the plugin must
        // remove it, write his 77 credits and save the Red team's new Medic rank.
        run("tick 1");
        assertFalse(player("Bob").getBossBars().isEmpty());
        run("cmd Bob /rebelwar team rank create Medic");
        file("Bob").setCredits(77);
        stub.stop();
        assertTrue(player("Bob").getBossBars().isEmpty());
        assertEquals(77, playerYaml(player("Bob")).getInt("Credits"));
        assertTrue(teamYaml("Red").contains("Ranks.Medic"));
    }

    @Test
    void periodicSaveWritesWhatALaterStartReadsBack() throws Exception {
        start();
        setUpGame();
        run("connect Bob", "move Bob world 7 64 -2");
        player("Bob").getInventory().setItem(3, new ItemStack(Material.BREAD));
        run("cmd Bob /rebelwar join", "cmd Bob /rebelwar team create Red", "tick 1");
        PlayerFile pf = file("Bob");
        pf.setKills(3);
        pf.setDeaths(2);
        pf.setLvl(60);
        pf.setCredits(40);
        pf.setHelmet("IRON_HELMET");
        pf.setItems(List.of("IRON_SWORD"));
        // The file still shows 0 credits after tick 1799 and shows 40 one tick later, which pins
        // when the periodic save first runs relative to these ticks.
        run("cmd Bob /rebelwar team rank create Medic", "tick 1799");
        assertEquals(0, playerYaml(player("Bob")).getInt("Credits"));
        run("tick 1");
        assertEquals(40, playerYaml(player("Bob")).getInt("Credits"));
        assertTrue(teamYaml("Red").contains("Ranks.Medic"));

        load(); // the server goes down without a disable and starts again on the same folder
        // Bob connects before the new start, so his file is read from what the periodic save
        // wrote.
        run("connect Bob");
        stub.start();
        pf = file("Bob");
        // Kills, deaths, level, credits, kit choices and team all survive the restart, as do the
        // previous location and the stored inventory.
        assertEquals("3 2 60 40 IRON_HELMET [IRON_SWORD] Red", pf.getKills() + " " + pf.getDeaths() + " " + pf.getLvl() + " " + pf.getCredits() + " "
                + pf.getHelmet() + " " + pf.getItems() + " " + pf.getTeam());
        assertEquals("world 7.0 64.0 -2.0", pf.getPrevLocation().getWorld().getName() + " " + pf.getPrevLocation().getX() + " " + pf.getPrevLocation().getY()
                + " " + pf.getPrevLocation().getZ());
        assertEquals(Material.BREAD, pf.getInventoryItems()[3].getType());
        // The team's Medic rank is read back from the team file too.
        assertTrue(plugin.getTeamManager().getTeam("Red").rankExist("Medic"));
    }

    @Test
    void leavingTheGameWorldOrTheServerLeavesTheGame() throws Exception {
        start();
        setUpGame();
        run("connect Bob", "move Bob world 7 64 -2");
        player("Bob").getInventory().setItem(3, new ItemStack(Material.BREAD));
        // Moving to the ordinary world while playing takes Bob out of the game within ten ticks
        // and gives his bread back.
        run("cmd Bob /rebelwar join", "move Bob world 0 64 0", "tick 10");
        assertSaid("Bob", "LeaveMessage");
        assertEquals(Material.BREAD, player("Bob").getInventory().getItem(3).getType());
        Player alice = player("Alice");
        // alice is fetched before the quit so her messages and UUID can be read afterwards.
        // Quitting while playing sends LeaveMessage and saves Playing as false.
        run("cmd Alice /rebelwar join", "quit Alice");
        assertTrue(alice.getMessages().contains(message("LeaveMessage")));
        assertFalse(playerYaml(alice).getBoolean("Playing"));
    }

    @Test
    void worldChangesThatEndInTheGameWorldKeepThePlayerPlaying() throws Exception {
        start();
        setUpGame();
        // Bob spends five ticks outside the game world and comes back before the later check, so
        // he gets no LeaveMessage.
        run("connect Bob", "cmd Bob /rebelwar join", "tick 10", "move Bob world 0 64 0", "tick 5", "move Bob rebelwar 0 64 0", "tick 10");
        assertFalse(said("Bob").contains(message("LeaveMessage")));
    }

    @Test
    void bungeeModeJoinsTheGameThirtyTicksAfterConnecting() throws Exception {
        load();
        File config = new File(plugin.getDataFolder(), "config.yml");
        config.getParentFile().mkdirs();
        // config.yml is written from the bundled copy with BungeeMode switched on before the
        // plugin starts, so saveDefaultConfig keeps this file.
        Files.writeString(config.toPath(), new String(plugin.getResource("config.yml").readAllBytes()).replace("BungeeMode: false", "BungeeMode: true"));
        stub.start();
        setUpGame();
        // Nothing is said for 29 ticks after connecting, and the join happens on the 30th.
        run("connect Bob", "tick 29");
        assertTrue(said("Bob").isEmpty());
        run("tick 1");
        assertSaid("Bob", "JoinMessage");
        assertTrue(file("Bob").getPlaying());
    }

    @Test
    void withoutBungeeModeConnectingDoesNotJoin() throws Exception {
        start();
        setUpGame();
        // With BungeeMode off, even 30 ticks after connecting bring no message.
        run("connect Bob", "tick 30");
        assertTrue(said("Bob").isEmpty());
    }

    /**
     * Reads players/<uuid>.yml, the same path PlayerFileManager uses.
     */
    private FileConfiguration playerYaml(Player p) {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "players/" + p.getUniqueId() + ".yml"));
    }

    /**
     * Team files are read from teams/<team>.yml.
     */
    private FileConfiguration teamYaml(String team) {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "teams/" + team + ".yml"));
    }
}

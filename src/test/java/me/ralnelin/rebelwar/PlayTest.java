/*
 * Drives a running game through ServerHarness and checks its effects on player files, messages,
 * inventories, world entities, the sidebar and boss bars. Each test starts a fresh plug-in on its
 * own temporary folder and calls setUpGame, which puts the spawn at rebelwar 0 64 0 and the deploy
 * point North at rebelwar 100 64 0. It then scripts players' commands, clicks, hits, drops and
 * ticks. The helpers get Alice onto the field, with or without a shop purchase, and find the
 * zombie nearest a player. They also match a zombie back to its zombies.yml type, read the sidebar
 * without colours, and tell whether a death or suicide has returned a player to the deploy menu at
 * the spawn.
 */
package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/**
 * Every test here begins with start(), so no state carries over between tests.
 */
class PlayTest extends ServerHarness {

    /** Starts the game and deploys Alice to North (rebelwar 100 64 0), away from the spawn. */
    private void deployAlice() throws Exception {
        start();
        setUpGame();
        // The join opens the deploy menu, and slot 0 is North, the one deploy point setUpGame
        // adds.
        run("cmd Alice /rebelwar join", "click Alice 0");
    }

    /** Starts the game; Alice joins with 1000 credits, buys the shop item in the slot and deploys to North. */
    private void deployAliceWith(int shopSlot) throws Exception {
        start();
        setUpGame();
        run("cmd Alice /rebelwar join");
        // The credits are set after the join, once Alice's file is loaded, so she can afford the
        // purchase.
        file("Alice").setCredits(1000);
        // Slot 16 opens the shop, shopSlot buys, and slot 0 deploys. The tests show what each slot
        // costs: slot 0 leaves 900 credits (cost 100) and slot 2 leaves 850 (cost 150).
        run("click Alice 16", "click Alice " + shopSlot, "click Alice 0");
    }

    /**
     * Scans every entity in the player's world and keeps the zombie with the smallest
     * straight-line distance; on a tie the first one found stays. Returns null when the world has
     * no zombie.
     */
    private Zombie nearestZombie(String name) {
        Location at = player(name).getLocation();
        Zombie best = null;
        for (Entity e : at.getWorld().getEntities()) {
            if (e instanceof Zombie && (best == null || e.getLocation().distance(at) < best.getLocation().distance(at))) {
                best = (Zombie) e;
            }
        }
        return best;
    }

    /** The zombies.yml type whose level the zombie's name carries. */
    private ConfigurationSection zombieType(Zombie zombie) {
        ConfigurationSection zombies = plugin.getData().getZombies();
        for (String key : zombies.getKeys(false)) {
            ConfigurationSection type = zombies.getConfigurationSection(key);
            String name = ChatColor.translateAlternateColorCodes('&', type.getString("name").replace("%level%", type.getInt("level") + ""));
            if (name.equals(zombie.getCustomName())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Strips colours from every entry of the sidebar objective, in the order getEntries yields
     * them, so tests can compare plain text.
     */
    private List<String> sidebar(String name) {
        List<String> lines = new ArrayList<>();
        for (String entry : player(name).getScoreboard().getObjective(DisplaySlot.SIDEBAR).getEntries()) {
            lines.add(ChatColor.stripColor(entry));
        }
        return lines;
    }

    /**
     * Only x and z are checked against the spawn, not y, and the open inventory's title must equal
     * the translated DeployMenuName.
     */
    private boolean inDeployMenuAtSpawn(String name) {
        Location l = player(name).getLocation();
        return l.getWorld().getName().equals("rebelwar") && l.getX() == 0 && l.getZ() == 0 && player(name).getOpenInventory().getName()
                .equals(ChatColor.translateAlternateColorCodes('&', plugin.getData().getMessages().getString("DeployMenuName")));
    }

    // 29
    @Test
    void zombiesSpawnNearPlayingPlayersNamedAndEquippedByTheirLevel() throws Exception {
        deployAlice();
        // At level 50 the highest unlocked type is Level 3, per the comment below.
        file("Alice").setLvl(50);
        // a cave under the ground around Alice: zombies still come up on the surface (grass at 63)
        for (int x = 85; x <= 115; x++) {
            for (int z = -15; z <= 15; z++) {
                player("Alice").getWorld().getBlockAt(x, 10, z).setType(Material.AIR);
            }
        }
        run("tick 1");
        Zombie zombie = nearestZombie("Alice");
        // The spawned zombie stands at y 66, above the surface rather than in the cave.
        assertEquals(66, zombie.getLocation().getY());
        // at level 50 the type Level 3 is the highest unlocked, which spawns levels 1 and 2: wait for a level 2 one
        for (int i = 0; i < 60 && zombieType(zombie).getInt("level") != 2; i++) {
            run("hit Alice zombie 40", "tick 200");
            file("Alice").setLvl(50);
            zombie = nearestZombie("Alice");
        }
        assertEquals(2, zombieType(zombie).getInt("level"), "never a level 2 zombie");
        // The zombie lies within 15 blocks of North (x 100, z 0) on both horizontal axes.
        assertTrue(Math.abs(zombie.getLocation().getX() - 100) <= 15 && Math.abs(zombie.getLocation().getZ()) <= 15);
        assertEquals(Material.LEATHER_HELMET, zombie.getEquipment().getHelmet().getType());
        assertEquals(Material.WOODEN_SWORD, zombie.getEquipment().getItemInHand().getType());
    }

    @Test
    void noZombiesNearTheSpawnNorForPlayersNotPlaying() throws Exception {
        start();
        setUpGame();
        // Alice has joined but is still at the spawn, and Bob stands far from it without having
        // joined. After a tick no zombie exists anywhere in the world.
        run("cmd Alice /rebelwar join", "connect Bob", "move Bob rebelwar 200 64 0", "tick 1");
        assertNull(nearestZombie("Alice"));
    }

    // 30
    @Test
    void killingAZombieGivesMultipliedLevelCreditsAndRankUp() throws Exception {
        // The purchase from shop slot 0 is what makes the kill rewards doubled below.
        deployAliceWith(0);
        // From 49, a single kill's levels carry Alice into the Private rank, which raises her
        // maximum kit power to 8.
        file("Alice").setLvl(49);
        run("tick 1");
        ConfigurationSection type = zombieType(nearestZombie("Alice"));
        // The expected gain is twice the type's lvlKill. For example, with lvlKill 5 the level
        // goes from 49 to 59. Credits are not doubled: they go from 900 by exactly creditsKill.
        int xp = 2 * type.getInt("lvlKill");
        run("hit Alice zombie 40");
        assertEquals(49 + xp, file("Alice").getLvl());
        assertEquals(900 + type.getInt("creditsKill"), file("Alice").getCredits());
        assertEquals(1, file("Alice").getZkills());
        assertSaid("Alice", "ZombieKill", "%lvl%", type.getInt("level") + "", "%xp%", xp + "");
        assertSaid("Alice", "RankUp", "%rank%", "Private", "%maxKitPower%", "8");
        assertEquals(8, file("Alice").getKitPowerMax());
    }

    @Test
    void killingSomethingElseGivesUnknownKill() throws Exception {
        deployAlice();
        // Bob, who never joined, hits the zombie and is then killed by Alice. That kill is neither
        // a player-in-game kill nor a zombie kill, so Alice gets UnknownKill and no zombie kill,
        // and Bob is told nothing.
        run("connect Bob", "move Bob rebelwar 100 64 0", "tick 1", "hit Bob zombie 40", "die Bob Alice");
        assertSaid("Alice", "UnknownKill");
        assertEquals(0, file("Alice").getZkills());
        assertTrue(said("Bob").isEmpty());
        assertNothingThrown();
    }

    // 31
    @Test
    void lethalHitByAPlayerSendsTheVictimToTheSpawnAndRewardsTheKiller() throws Exception {
        deployAlice();
        // Both players have deployed at North, and one 40-point hit from Alice is lethal to Bob.
        run("connect Bob", "cmd Bob /rebelwar join", "click Bob 0", "hit Alice Bob 40");
        // Bob is back at full health rather than dead, because the lethal hit was turned into a
        // return to the spawn.
        assertEquals(20, player("Bob").getHealth());
        assertTrue(inDeployMenuAtSpawn("Bob"));
        assertEquals(1, file("Bob").getDeaths());
        assertEquals(1, file("Alice").getKills());
        // Alice starts at level 0 and 0 credits, so her totals equal exactly the configured
        // player-kill rewards.
        assertEquals(plugin.getConfig().getInt("PlayerKill.Lvl"), file("Alice").getLvl());
        assertEquals(plugin.getConfig().getInt("PlayerKill.Credits"), file("Alice").getCredits());
        assertSaid("Bob", "PlayerKilledBy", "%killer%", "Alice");
        assertSaid("Alice", "PlayerKilled", "%killed%", "Bob");
    }

    @Test
    void lethalHitsByOrOnAPlayerNotInTheGameGiveNothingToThatPlayer() throws Exception {
        deployAlice();
        // Hank never joined, yet his lethal hit still sends Bob to the spawn and names Hank as the
        // killer.
        run("connect Bob", "cmd Bob /rebelwar join", "click Bob 0", "connect Hank", "move Hank rebelwar 100 64 0", "hit Hank Bob 40");
        assertTrue(inDeployMenuAtSpawn("Bob"));
        assertSaid("Bob", "PlayerKilledBy", "%killer%", "Hank");
        // Alice's hit on Hank credits her no kill. The 5-point fall leaves Hank at 15, so the hit
        // has not left him below full health.
        run("hit Alice Hank 40", "fall Hank 5");
        assertEquals(15, player("Hank").getHealth());
        assertEquals(0, file("Alice").getKills());
        assertNothingThrown();
    }

    @Test
    void lethalHitByAZombieOrSomethingElseTellsWhat() throws Exception {
        deployAlice();
        run("tick 1");
        // The type's level is read before the zombie's hit, because the death message must carry
        // that level.
        int level = zombieType(nearestZombie("Alice")).getInt("level");
        run("hit zombie Alice 40");
        assertTrue(inDeployMenuAtSpawn("Alice"));
        assertEquals(1, file("Alice").getDeaths());
        assertSaid("Alice", "KilledByZombie", "%lvl%", level + "");
        // A firework counts as neither a player nor a zombie, so the death is reported as
        // KilledByUnknown and still counts, making 2.
        player("Alice").damage(40, player("Alice").getWorld().spawnEntity(player("Alice").getLocation(), EntityType.FIREWORK));
        assertSaid("Alice", "KilledByUnknown");
        assertEquals(2, file("Alice").getDeaths());
    }

    // 32
    @Test
    void deathCountsWithoutDropsOrMessageAndRespawnsAtTheSpawnWithTheBook() throws Exception {
        deployAlice();
        // Hank, who is not playing, also dies at the spawn, to check that a death outside the game
        // is handled without an exception.
        run("die Alice", "tick 1", "connect Hank", "move Hank rebelwar 0 64 0", "die Hank", "tick 1");
        assertNothingThrown();
        assertEquals(1, file("Alice").getDeaths());
        // The stub prints "[drops]" when a death drops items; its absence shows drops were
        // cleared.
        assertFalse(output().contains("[drops]"), "items were dropped");
        assertFalse(said("Alice").contains("Alice died"));
        assertTrue(inDeployMenuAtSpawn("Alice"));
        // Slot 0 after respawning holds the written book.
        assertEquals(Material.WRITTEN_BOOK, player("Alice").getInventory().getItem(0).getType());
    }

    // 33
    @Test
    void suicideItemSendsBackToTheSpawnAndToolsStayWhole() throws Exception {
        deployAlice();
        // Damages the tool in slot 0 so that the next use can be seen restoring it.
        player("Alice").getInventory().getItem(0).setDurability((short) 10);
        run("use Alice 1");
        // After the use, the damaged tool's durability is back to 0, i.e. undamaged.
        assertEquals(0, player("Alice").getInventory().getItem(0).getDurability());
        // The item used here is the suicide item, and it leads back to the deploy menu at the
        // spawn.
        run("use Alice 8");
        assertTrue(inDeployMenuAtSpawn("Alice"));
    }

    // 34
    @Test
    void sidebarShowsTheConfiguredLinesTheAbilityTimerAndTheExplodeBar() throws Exception {
        // Buying shop slot 2 leaves 850 credits, the value the credits line must show.
        deployAliceWith(2);
        run("tick 1");
        // Picks the first configured scoreboard line that holds %credits%, to render it with 850.
        String credits = plugin.getConfig().getStringList("Scoreboard").stream().filter(l -> l.contains("%credits%")).findFirst().get();
        List<String> lines = sidebar("Alice");
        // One line more than configured: the extra entry is the explosion timer.
        assertEquals(plugin.getConfig().getStringList("Scoreboard").size() + 1, lines.size());
        assertTrue(lines.contains(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', credits.replace("%credits%", "850")))), lines.toString());
        // The timer entry is expected as the last entry in the order the sidebar yields them.
        assertEquals("Explosion: [5:0]", lines.get(lines.size() - 1));
        assertEquals("Press Q to Explode!", player("Alice").getBossBars().get(0).getTitle());
    }

    // 35
    @Test
    void chatCarriesTheRankAndTeamPrefixes() throws Exception {
        start();
        setUpGame();
        // Bob watches without joining, and Hank chats without joining.
        run("connect Bob", "cmd Alice /rebelwar join", "cmd Alice /rebelwar team create Wolves", "chat Alice hello", "connect Hank",
                "move Hank rebelwar 0 64 0", "chat Hank hi");
        // Hank's message gets no prefixes because he is not in the game.
        assertTrue(said("Bob").contains("Hank> hi"), said("Bob").toString());
        // Alice, newly joined and without a rank change, shows as Rookie, followed by her team
        // prefix and then her name.
        String expected = ChatColor.translateAlternateColorCodes('&', plugin.getData().getMessages().getString("RankPrefix").replace("%rank%", "Rookie")
                + plugin.getData().getMessages().getString("TeamPrefix").replace("%team%", "Wolves") + "Alice> hello");
        assertTrue(said("Bob").contains(expected), said("Bob").toString());
    }

    // 36 (with EXPLODE running, dropping sets off the explosion: see 37)
    @Test
    void droppingIsCancelledWhilePlaying() throws Exception {
        deployAlice();
        // Alice, who is playing, drops slot 1, and Hank, who is not, drops bread from slot 0.
        run("drop Alice 1", "connect Hank");
        player("Hank").getInventory().setItem(0, new ItemStack(Material.BREAD));
        run("drop Hank 0");
        // Alice's drop was cancelled, so the item is still in slot 1.
        assertEquals(Material.BREAD, player("Alice").getInventory().getItem(1).getType());
        // Hank's drop went through, so his slot is empty.
        assertNull(player("Hank").getInventory().getItem(0));
        assertNothingThrown();
    }

    // 37
    @Test
    void droppingWithExplodeHurtsPlayersAndZombiesNearbyLaunchesAndSparesOneFall() throws Exception {
        deployAliceWith(2);
        // Bob stands 5 blocks from Alice at North without having joined. The 1-point hit on the
        // zombie leaves it alive for the explosion, and dropping sets the explosion off.
        run("connect Bob", "move Bob rebelwar 105 64 0", "hit Alice zombie 1", "drop Alice 1");
        // The explosion takes 5 health off Bob.
        assertEquals(15, player("Bob").getHealth());
        assertNull(nearestZombie("Alice"));
        // Alice is launched with an upward velocity of exactly 1.3.
        assertEquals(1.3, player("Alice").getVelocity().getY());
        assertNotNull(player("Alice").getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.FIREWORK).findFirst().orElse(null));
        // The first fall after the explosion does no damage.
        run("fall Alice 5");
        assertEquals(20, player("Alice").getHealth());
        // A second fall takes the full 5. The drop falls within the cooldown, so it sets off no
        // second explosion and Bob stays at 15.
        run("fall Alice 5", "drop Alice 1");
        assertEquals(15, player("Alice").getHealth());
        assertEquals(15, player("Bob").getHealth(), "exploded again within the cooldown");
    }

    // 38
    @Test
    void noHungerNoBlockBreakingAndNoBurningZombies() throws Exception {
        start();
        setUpGame();
        // Bob has joined but not deployed; Hank has not joined. The bracketed lines checked below
        // are what the stub prints for hunger and burning.
        run("connect Bob", "cmd Bob /rebelwar join", "hunger Bob", "break Bob 5 63 5", "burn Bob", "connect Hank", "move Hank rebelwar 0 64 0",
                "break Hank 6 63 6");
        assertTrue(output().contains("[Bob food] stays full"));
        // Bob's break at 5 63 5 was cancelled, so the grass is still there.
        assertEquals(Material.GRASS_BLOCK, player("Bob").getWorld().getBlockAt(5, 63, 5).getType());
        // Hank, outside the game, can break blocks.
        assertEquals(Material.AIR, player("Bob").getWorld().getBlockAt(6, 63, 6).getType());
        assertNothingThrown();
        assertTrue(output().contains("[zombie] does not burn"));
    }

    @Test
    void buildersBreakBlocksAndZombiesBurnWithZombieFire() throws Exception {
        start();
        setUpGame();
        // The config is changed in memory before the actions below, so enabling ZombieFire lets
        // zombies burn.
        plugin.getConfig().set("Zombiemode.ZombieFire", true);
        // The Rebelwar.builder permission lets a playing Bob break blocks.
        run("connect Bob", "cmd Bob /rebelwar join", "perm Bob Rebelwar.builder", "break Bob 5 63 5", "burn Bob");
        assertEquals(Material.AIR, player("Bob").getWorld().getBlockAt(5, 63, 5).getType());
        assertTrue(output().contains("[zombie] burns"));
    }
}

/*
 * Checks the two kinds of sign. A [rebelwar] sign joins the game and, for a player already
 * playing, opens the deploy menu. A [Capture] sign, given a point name after the |, lets a playing
 * player capture that point; nearby players see a boss bar and the holder is paid each minute. The
 * first test splits load from stub.start so it can write a coloured header into config.yml before
 * the plug-in reads it. deployMenuName and seesBar turn messages.yml text and boss bar titles into
 * values the asserts can compare.
 */
package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.boss.BossBar;
import org.junit.jupiter.api.Test;

class SignTest extends ServerHarness {

    private String deployMenuName() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getData().getMessages().getString("DeployMenuName"));
    }

    private boolean seesBar(String name, String text) {
        // True when any of the player's boss bar titles contains the text, not only when it equals
        // it.
        return player(name).getBossBars().stream().map(BossBar::getTitle).anyMatch(t -> t.contains(text));
    }

    @Test
    void joinSignWithAColouredNameJoinsAndThenOpensTheDeployMenu() throws Exception {
        load();
        Path config = plugin.getDataFolder().toPath().resolve("config.yml");
        Files.createDirectories(config.getParent());
        // Copies the packaged config with the header turned into &4[Rebelwar]. The copy is written
        // before start so enabling reads it, and &4 becomes the dark red expected on the sign.
        Files.writeString(config, Files.readString(Path.of("src/main/resources/config.yml")).replace("'[Rebelwar]'", "'&4[Rebelwar]'"));
        stub.start();
        setUpGame();
        // The lowercase header is still accepted and rewritten to the configured coloured one.
        run("sign Alice 5 64 5 [rebelwar]");
        assertSaid("Alice", "placeSign");
        assertEquals(ChatColor.DARK_RED + "[Rebelwar]", ((Sign) player("Alice").getWorld().getBlockAt(5, 64, 5).getState()).getLine(0));
        run("connect Bob", "move Bob rebelwar 4 64 5", "rightclick Bob 5 64 5");
        assertSaid("Bob", "JoinMessage");
        // Once Bob has deployed, the same sign opens the deploy menu instead of reporting
        // AlreadyPlaying.
        run("click Bob 0", "rightclick Bob 5 64 5");
        assertEquals(deployMenuName(), player("Bob").getOpenInventory().getName());
        assertFalse(said("Bob").contains(message("AlreadyPlaying")));
    }

    @Test
    void captureSignCapturesThePointShowsTheBarAndPaysEachMinute() throws Exception {
        load();
        // Carl, online at enable, has a loaded file and stays in another world
        run("connect Carl");
        stub.start();
        setUpGame();
        run("connect Bob", "move Bob rebelwar 0 64 0", "cmd Alice /rebelwar join", "cmd Bob /rebelwar join");
        run("sign Alice 2 64 0 [Capture]|Hill", "rightclick Alice 2 64 0", "rightclick Bob 2 64 0");
        // a second point, far away, loaded after Hill
        run("sign Alice 300 64 0 [Capture]|Far", "move Bob rebelwar 300 64 0", "rightclick Bob 300 64 0", "move Bob rebelwar 0 64 0");
        assertSaid("Alice", "CapturePointSet");
        assertSaid("Alice", "CapturedPoint", "%name%", "Hill");
        // Alice has just taken Hill, so Bob's try is refused with the 60-second cooldown.
        assertSaid("Bob", "CapturePointCooldown", "%sec%", "60");
        run("tick 20");
        assertTrue(seesBar("Alice", "You've captured Hill"));
        assertTrue(seesBar("Bob", "Hill Has been captured by Alice"));
        // The bar is shown only near the point; 100 blocks away Bob no longer sees it.
        run("move Bob rebelwar 100 64 0", "tick 20");
        assertFalse(seesBar("Bob", "Hill"));
        // 20 + 20 + 1180 = 1220 ticks, more than the 1200 ticks of one minute at 20 ticks per
        // second. That triggers one payout of 10 levels.
        run("tick 1180");
        assertSaid("Alice", "CapturePointsRecieved", "%xp%", "10", "%name%", "Hill", "%sec%", "60");
        assertEquals(10, file("Alice").getLvl());
        int before = said("Alice").size();
        run("rightclick Alice 2 64 0");
        // Clicking a point she already holds gives Alice exactly one new message.
        assertEquals(List.of(message("AlreadyCaptured", "%name%", "Hill")), said("Alice").subList(before, said("Alice").size()));
        // a player who isn't in the game takes nothing
        run("connect Hank", "move Hank rebelwar 3 64 0", "rightclick Hank 2 64 0");
        assertEquals(player("Alice"), plugin.getCapturePointManager().getCapturePoint("Hill").getPlayerCaptured());
        assertNothingThrown();
    }

    @Test
    void anotherTeamTakesThePointAndTheTeamHoldingItLosesIt() throws Exception {
        start();
        setUpGame();
        run("connect Bob", "move Bob rebelwar 0 64 0", "cmd Alice /rebelwar join", "cmd Bob /rebelwar join",
                "cmd Alice /rebelwar team create Red", "cmd Bob /rebelwar team create Blue");
        // The 1200 ticks outlast the 60-second cooldown, so Bob of another team can take Hill.
        run("sign Alice 2 64 0 [Capture]|Hill", "rightclick Alice 2 64 0", "tick 1200", "rightclick Bob 2 64 0");
        assertSaid("Bob", "CapturedPoint", "%name%", "Hill");
        assertSaid("Alice", "LostCapturePoint", "%name%", "Hill");
        assertEquals(player("Bob"), plugin.getCapturePointManager().getCapturePoint("Hill").getPlayerCaptured());
    }
}

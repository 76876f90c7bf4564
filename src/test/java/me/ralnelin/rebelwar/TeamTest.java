/*
 * Exercises the /rebelwar team subcommands end to end: create, invite and accept, promote, rank
 * create/remove/list, broadcast, team chat, kick, leave and delete. Each test connects and joins
 * its players so their files are loaded, usually builds Wolves with Alice as leader, and then
 * checks messages, each player's file team, the Team object and the team's YAML file under teams.
 * The refusals cover missing arguments, players outside the game or team, missing ranks and
 * missing rank permissions. The last test stops the server and starts a new one on the same folder
 * to check that saved teams load back.
 */
package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.ralnelin.rebelwar.team.Team;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class TeamTest extends ServerHarness {

    /** The game is set up; Alice and the others connect and join it, so their files are loaded. */
    private void play(String... others) throws Exception {
        start();
        setUpGame();
        run("cmd Alice /rebelwar join");
        for (String name : others) {
            // Each other player connects and joins, which loads their player file.
            run("connect " + name, "cmd " + name + " /rebelwar join");
        }
    }

    /** Alice creates Wolves and the members join it by invite. */
    private void wolves(String... members) {
        run("cmd Alice /rebelwar team create Wolves");
        for (String name : members) {
            // Each member is invited by Alice and then accepts.
            run("cmd Alice /rebelwar team invite " + name, "cmd " + name + " /rebelwar team accept");
        }
    }

    /** What a team broadcast of the text looks like. */
    private String toWolves(String text) {
        // The teamName prefix with Wolves filled in, then the text, colour-translated. Broadcast
        // texts are passed with a trailing space, as the plug-in's output carries one.
        return ChatColor.translateAlternateColorCodes('&', plugin.getData().getMessages().getString("teamName").replace("%team%", "Wolves") + text);
    }

    private String uuid(String name) {
        return player(name).getUniqueId().toString();
    }

    private File teamFile(String name) {
        // The team's YAML file under the plug-in's data folder.
        return new File(plugin.getDataFolder(), "teams/" + name + ".yml");
    }

    private Team wolvesTeam() {
        return plugin.getTeamManager().getTeam("Wolves");
    }

    @Test
    void createMakesTheCreatorLeader() throws Exception {
        play();
        run("cmd Alice /rebelwar team create Wolves");
        assertSaid("Alice", "TeamCreated", "%team%", "Wolves");
        assertEquals("Wolves", file("Alice").getTeam());
        assertEquals("Leader", wolvesTeam().getRank(player("Alice")).getName());
        assertTrue(teamFile("Wolves").exists());
    }

    @Test
    void createRefusesMissingNameSecondTeamAndTakenName() throws Exception {
        play("Bob");
        // In order: no name gives NotEnoughArgs, Alice's second team gives AlreadyInTeam, and
        // Bob's taken name gives TeamAlreadyExist.
        run("cmd Alice /rebelwar team create", "cmd Alice /rebelwar team create Wolves", "cmd Alice /rebelwar team create Bears",
                "cmd Bob /rebelwar team create Wolves");
        // a name whose file can't be made, and a player out of the game
        run("cmd Bob /rebelwar team create Red/Blue", "connect Hank", "cmd Hank /rebelwar team create Bears");
        assertSaid("Alice", "NotEnoughArgs");
        assertSaid("Alice", "AlreadyInTeam");
        assertSaid("Bob", "TeamAlreadyExist", "%team%", "Wolves");
        assertSaid("Bob", "TeamAlreadyExist", "%team%", "Red/Blue");
        assertSaid("Hank", "NotPlaying");
        assertEquals("none", file("Bob").getTeam());
        // Of all the attempts, only Wolves was created.
        assertEquals(1, plugin.getTeamManager().getTeams().size());
        assertNothingThrown();
    }

    @Test
    void inviteAndAcceptAddTheMember() throws Exception {
        play("Bob");
        wolves("Bob");
        assertSaid("Bob", "InvitedToTeam", "%team%", "Wolves");
        assertSaid("Alice", "YouInvited", "%player%", "Bob");
        assertSaid("Bob", "JoinedTeam", "%team%", "Wolves");
        assertTrue(said("Alice").contains(toWolves("Bob joined the team.")));
        assertEquals("Wolves", file("Bob").getTeam());
        assertTrue(wolvesTeam().getPlayers().contains(uuid("Bob")));
    }

    @Test
    void inviteAndAcceptRefusals() throws Exception {
        play("Bob", "Carol");
        // Bob accepts with no invite pending, then invites while in no team.
        run("cmd Bob /rebelwar team accept", "cmd Bob /rebelwar team invite Carol");
        // With no members given, only the team is created.
        wolves();
        // Alice invites herself, then a name with no online player.
        run("cmd Alice /rebelwar team invite Alice", "cmd Alice /rebelwar team invite Nobody");
        assertSaid("Bob", "NotInvited");
        assertSaid("Bob", "NotInTeam");
        assertSaid("Alice", "InviteYourSelf");
        assertSaid("Alice", "PlayerDoesNotexist", "%player%", "Nobody");
        assertEquals("none", file("Bob").getTeam());
        assertEquals("none", file("Carol").getTeam());
    }

    @Test
    void promoteGivesTheRankAndItsPermissions() throws Exception {
        play("Bob", "Carol");
        wolves("Bob");
        // Bob uses General's rights to broadcast and invite, which a Recruit cannot do, as
        // promoteRefusals and broadcastReachesTheMembersOnly show.
        run("cmd Alice /rebelwar team promote Bob General", "cmd Bob /rebelwar team broadcast rally", "cmd Bob /rebelwar team invite Carol");
        assertSaid("Bob", "RankedUp", "%rank%", "General");
        assertSaid("Alice", "RankedPlayer", "%rank%", "General", "%player%", "Bob");
        assertEquals("General", wolvesTeam().getRank(player("Bob")).getName());
        assertTrue(said("Alice").contains(toWolves("rally ")));
        assertSaid("Carol", "InvitedToTeam", "%team%", "Wolves");
    }

    @Test
    void promoteRefusals() throws Exception {
        play("Bob", "Carol");
        wolves("Bob");
        // In order: Bob as Recruit lacks the right to promote; Colonel is not a rank; Carol is not
        // a member; Carol, in no team, cannot promote.
        run("cmd Bob /rebelwar team promote Bob Leader", "cmd Alice /rebelwar team promote Bob Colonel", "cmd Alice /rebelwar team promote Carol General",
                "cmd Carol /rebelwar team promote Bob General");
        assertSaid("Bob", "NoPerm");
        assertSaid("Carol", "NotInTeam");
        assertSaid("Alice", "RankDoesNotExist", "%rank%", "Colonel");
        assertSaid("Alice", "PlayerNotInTeam", "%player%", "Carol");
        assertEquals("Recruit", wolvesTeam().getRank(player("Bob")).getName());
    }

    @Test
    void rankListCreateAndRemove() throws Exception {
        play();
        wolves();
        // Captain is created twice; the second time gives RankAlreadyExists.
        run("cmd Alice /rebelwar team rank create Captain", "cmd Alice /rebelwar team rank create Captain", "cmd Alice /rebelwar team rank list");
        assertSaid("Alice", "RankCreated", "%rank%", "Captain");
        assertSaid("Alice", "RankAlreadyExists", "%rank%", "Captain");
        String listLine = plugin.getData().getMessages().getString("RankList");
        // Recruit is listed with id 1 and the new Captain with id 4, after the team's initial
        // ranks.
        assertTrue(said("Alice").contains(ChatColor.translateAlternateColorCodes('&', listLine.replace("%id%", "1").replace("%name%", "Recruit"))));
        assertTrue(said("Alice").contains(ChatColor.translateAlternateColorCodes('&', listLine.replace("%id%", "4").replace("%name%", "Captain"))));
        // Removing twice gives RankRemoved then RankDoesNotExist. The file is read only after 1800
        // ticks, as in teamChangesSurviveSaveAndRestart.
        run("tick 1", "cmd Alice /rebelwar team rank remove Captain", "cmd Alice /rebelwar team rank remove Captain", "tick 1800");
        assertSaid("Alice", "RankRemoved", "%rank%", "Captain");
        assertSaid("Alice", "RankDoesNotExist", "%rank%", "Captain");
        assertFalse(wolvesTeam().rankExist("Captain"));
        assertFalse(YamlConfiguration.loadConfiguration(teamFile("Wolves")).getConfigurationSection("Ranks").getKeys(false).contains("Captain"));
    }

    @Test
    void rankCreateAndRemoveNeedTheirPermissions() throws Exception {
        play("Bob");
        wolves("Bob");
        // General may invite and broadcast but may neither create nor remove ranks, so Bob gets
        // two NoPerm messages.
        run("cmd Alice /rebelwar team promote Bob General", "cmd Bob /rebelwar team rank create Captain", "cmd Bob /rebelwar team rank remove Recruit");
        assertEquals(2, said("Bob").stream().filter(message("NoPerm")::equals).count());
        assertFalse(wolvesTeam().rankExist("Captain"));
        assertTrue(wolvesTeam().rankExist("Recruit"));
    }

    @Test
    void broadcastReachesTheMembersOnly() throws Exception {
        play("Bob", "Carol");
        wolves("Bob");
        // Alice as leader broadcasts, Bob as Recruit may not, and Carol has no team.
        run("cmd Alice /rebelwar team broadcast hold the line", "cmd Bob /rebelwar team broadcast hello", "cmd Carol /rebelwar team broadcast hi");
        assertSaid("Carol", "NotInTeam");
        assertTrue(said("Bob").contains(toWolves("hold the line ")));
        assertFalse(said("Carol").contains(toWolves("hold the line ")));
        assertSaid("Bob", "NoPerm");
        assertFalse(said("Alice").contains(toWolves("hello ")));
    }

    @Test
    void teamChatTogglesAndKeepsChatInTheTeam() throws Exception {
        play("Bob", "Carol");
        wolves("Bob");
        // The first chat command turns team chat on, so Alice's plain chat goes only to members,
        // formatted as display name, colon, text.
        run("cmd Alice /rebelwar team chat", "chat Alice psst");
        assertSaid("Alice", "ChatEnabled");
        assertTrue(said("Bob").contains(toWolves(player("Alice").getDisplayName() + ": psst")));
        assertTrue(said("Carol").stream().noneMatch(m -> m.contains("psst")));
        // The second toggle turns it off and chat reaches everyone again.
        run("cmd Alice /rebelwar team chat", "chat Alice hello all");
        assertSaid("Alice", "ChatDisabled");
        assertTrue(said("Carol").stream().anyMatch(m -> m.contains("hello all")));
    }

    @Test
    void kickRemovesTheMember() throws Exception {
        play("Bob", "Carol");
        wolves("Bob");
        // Alice kicks a member, then a non-member; Carol, in no team, cannot kick.
        run("cmd Alice /rebelwar team kick Bob", "cmd Alice /rebelwar team kick Carol", "cmd Carol /rebelwar team kick Alice");
        assertSaid("Carol", "NotInTeam");
        assertSaid("Bob", "Kicked", "%team%", "Wolves");
        assertSaid("Alice", "YouKicked", "%player%", "Bob");
        assertTrue(said("Alice").contains(toWolves("Bob was kicked from the team.")));
        assertSaid("Alice", "PlayerNotInTeam", "%player%", "Carol");
        assertEquals("none", file("Bob").getTeam());
        assertFalse(wolvesTeam().getPlayers().contains(uuid("Bob")));
    }

    @Test
    void leaveRemovesTheTeamBelowTwoMembers() throws Exception {
        play("Bob", "Carol");
        wolves("Bob", "Carol");
        run("cmd Carol /rebelwar team leave");
        assertSaid("Carol", "LeftTeam", "%team%", "Wolves");
        assertTrue(said("Alice").contains(toWolves("Carol left the team.")));
        assertEquals("none", file("Carol").getTeam());
        // Alice and Bob remain.
        assertEquals(2, wolvesTeam().getPlayerCount());
        // Bob leaving drops the team below two members, so it is removed. After a tick the
        // leader's file is reset and the team file is gone.
        run("cmd Bob /rebelwar team leave", "tick 1");
        assertNull(wolvesTeam());
        assertEquals("none", file("Alice").getTeam());
        assertFalse(teamFile("Wolves").exists());
    }

    @Test
    void deleteFreesTheMembersAndTheName() throws Exception {
        play("Bob", "Carol", "Dave");
        wolves("Bob", "Dave");
        // a member out of the game when the team goes
        run("quit Dave");
        // Carol has no team and Bob, a Recruit, lacks the right to delete.
        run("cmd Carol /rebelwar team delete", "cmd Bob /rebelwar team delete");
        assertSaid("Carol", "NotInTeam");
        assertSaid("Bob", "NoPerm");
        run("cmd Alice /rebelwar team delete", "tick 1");
        assertSaid("Alice", "TeamRemoved", "%team%", "Wolves");
        assertEquals("none", file("Alice").getTeam());
        assertEquals("none", file("Bob").getTeam());
        assertFalse(teamFile("Wolves").exists());
        // The freed name can be taken again. Dave, back online and joined, already has no team in
        // his file.
        run("cmd Bob /rebelwar team create Wolves", "connect Dave", "cmd Dave /rebelwar join");
        assertSaid("Bob", "TeamCreated", "%team%", "Wolves");
        assertEquals("none", file("Dave").getTeam());
        assertNothingThrown();
    }

    @Test
    void teamChangesSurviveSaveAndRestart() throws Exception {
        play("Bob");
        wolves("Bob");
        // After 1800 ticks the team file holds Bob and the new rank.
        run("cmd Alice /rebelwar team rank create Captain", "tick 1800");
        FileConfiguration saved = YamlConfiguration.loadConfiguration(teamFile("Wolves"));
        assertTrue(saved.getStringList("Players").contains(uuid("Bob")));
        assertTrue(saved.getConfigurationSection("Ranks").getKeys(false).contains("Captain"));
        // Stops the server and loads a new one on the same folder, so the team comes back only
        // from its saved file.
        stub.stop();
        load();
        stub.start();
        run("connect Alice op", "cmd Alice /rebelwar join", "connect Bob", "cmd Bob /rebelwar join", "connect Carol", "cmd Carol /rebelwar join");
        assertEquals(1, plugin.getTeamManager().getTeams().size());
        assertTrue(wolvesTeam().getPlayers().contains(uuid("Bob")));
        assertTrue(wolvesTeam().rankExist("Captain"));
        // A change made after the restart reaches the file within one tick.
        run("cmd Alice /rebelwar team invite Carol", "cmd Carol /rebelwar team accept", "tick 1");
        assertTrue(YamlConfiguration.loadConfiguration(teamFile("Wolves")).getStringList("Players").contains(uuid("Carol")));
    }
}

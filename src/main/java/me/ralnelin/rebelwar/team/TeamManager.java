/*
 * Keeps the list of loaded teams in memory and reads, creates and saves their YAML files in the
 * teams folder. A player's team is found through their player file, whose team name selects both
 * the loaded Team and teams/<name>.yml. createTeam writes a new file with Recruit, General and
 * Leader ranks and the creator as Leader, then loads it. loadTeam reads a team from disk only when
 * it is not loaded yet, unloadTeam saves it and drops it, and saveTeams writes back every team in
 * the list.
 */
package me.ralnelin.rebelwar.team;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class TeamManager {

    private Rebelwar plugin;
    private List<Team> list = new ArrayList<>();

    public TeamManager(Rebelwar plugin) {
        this.plugin = plugin;
    }

    /**
     * Builds a Team from the file named by the player's current team; a file without a Ranks
     * section makes the section null and the loop throws.
     */
    private Team getTeamFile(Player p) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        String teamName = pf.getTeam();

        File file = new File(plugin.getDataFolder() + "/teams", teamName + ".yml");
        FileConfiguration yaml = YamlConfiguration.loadConfiguration(file);

        int playerCount = yaml.getInt(".PlayerCount");
        List<String> players = yaml.getStringList(".Players");

        List<Rank> ranks = new ArrayList<>();

        for(String rankName : yaml.getConfigurationSection(".Ranks").getKeys(false)) {
            Rank rank = new Rank(rankName);
            ConfigurationSection section = yaml.getConfigurationSection(".Ranks." + rankName);
            for(String perm : section.getStringList(".perms")) {
                rank.addPermission(RankPermission.valueOf(perm));
            }
            for(String player : section.getStringList(".players")) {
                // UUID.fromString throws on a malformed entry, which stops the whole load.
                rank.addPlayer(UUID.fromString(player));
            }
            ranks.add(rank);
        }

        return new Team(teamName, playerCount, players, ranks, plugin);
    }

    public Team getTeam(String team) {
        return getTeams().stream().filter(d -> d.getName().equals(team)).findFirst().orElse(null);
    }



    /**
     * Returns true only when the file already exists. For a new name it creates the file, writes
     * the default team and sets the player's team, but still returns false; a path outside the
     * teams folder or any exception also gives false.
     */
    private boolean exist(String team, Player p) {
        try {
            File file = new File(plugin.getDataFolder() +  "/teams", team + ".yml");
            if (!isInTeamsFolder(file))
                return false;

            File dir = new File(plugin.getDataFolder().getPath() + "/teams");
            if (!dir.exists())
                dir.mkdirs();
            if (file.exists())
                return true;
            plugin.getLogger().info(team + ".yml not found, creating!");
            file.createNewFile();
            // The defaults are written before the player's team is set, so the file exists by the
            // time createTeam loads it.
            setdefault(team, p);
            PlayerFileManager pfm = plugin.getPlayerFileManager();
            PlayerFile pf = pfm.getPlayerFile(p);
            pf.setTeam(team);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private boolean isInTeamsFolder(File file) {
        try {
            File dir = new File(plugin.getDataFolder() + "/teams").getCanonicalFile();
            return file.getCanonicalFile().toPath().startsWith(dir.toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Saves a new team of one: the creator is listed and placed in Leader, which holds every
     * permission except DEFAULT. Recruit holds DEFAULT, so later addPlayer calls put new members
     * there.
     */
    private void setdefault(String team, Player p) {
        List<String> players = new ArrayList<>();
        players.add(p.getUniqueId().toString());

        List<Rank> ranks = new ArrayList<>();

        Rank recruit = new Rank("Recruit");
        recruit.addPermission(RankPermission.DEFAULT);

        Rank general = new Rank("General");
        general.addPermission(RankPermission.BROADCAST);
        general.addPermission(RankPermission.INVITE);

        Rank leader = new Rank("Leader");
        leader.addPermission(RankPermission.DELETE);
        leader.addPermission(RankPermission.INVITE);
        leader.addPermission(RankPermission.KICK);
        leader.addPermission(RankPermission.BROADCAST);
        leader.addPermission(RankPermission.RANK_CREATE);
        leader.addPermission(RankPermission.RANK_PROMOTE);
        leader.addPermission(RankPermission.RANK_REMOVE);
        leader.addPlayer(p.getUniqueId());

        ranks.add(recruit);
        ranks.add(general);
        ranks.add(leader);

        // The member count starts at 1 to match the single player listed.
        new Team(team, 1, players, ranks, plugin).save();
    }

    /**
     * Skips the disk read when a team with the player's team name is already loaded, so all
     * members share one Team object.
     */
    public void loadTeam(Player p) {
        if(getTeam(p) == null)
            list.add(getTeamFile(p));
    }

    public void saveTeams() {
        for(Team teams : list) {
            teams.save();
        }
    }

    /**
     * Example: for a new name "Red", exist creates the file, sets the player's team to Red and
     * returns false, the name check passes, and the team is loaded. An existing name returns false
     * at once.
     */
    public boolean createTeam(String name, Player p) {
        // exist sets the player's team only once the team file is made
        if(exist(name, p) || !name.equals(plugin.getPlayerFileManager().getPlayerFile(p).getTeam())) {
            return false;
        }
        loadTeam(p);
        return true;
    }

    public void unloadTeam(Player p) {
        // The player's team must be loaded, or getTeam returns null and save throws.
        getTeam(p).save();
        list.remove(getTeam(p));
    }


    public List<Team> getTeams() {
        return list;
    }

    public Team getTeam(Player p) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        // A player with no loaded file has no team.
        if (pf == null) return null;
        String name = pf.getTeam();

        return getTeams().stream().filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }
}

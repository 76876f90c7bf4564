/*
 * Holds one team in memory: its name, member count, member UUID strings and ranks, where each rank
 * has permissions and member UUIDs. save writes all of this to teams/<name>.yml. removeTeam sets
 * every member's team back to none, drops the team from TeamManager's list and deletes the file.
 * addPlayer puts a new member into the first rank that holds DEFAULT, and permission checks look
 * at every rank that contains the player. Both file operations first check that the path resolves
 * inside the teams folder, and skip their file step otherwise.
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

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Team {


    Rebelwar plugin;

    public Team(String name, int playerCount, List<String> players, List<Rank> ranks, Rebelwar plugin) {
        this.name = name;
        this.plugin = plugin;
        this.playerCount = playerCount;
        this.players = players;
        this.ranks = ranks;
    }

    String name;
    /**
     * Kept apart from the players list, so addPlayer and removePlayer change it by hand.
     */
    int playerCount;
    List<String> players;
    List<Rank> ranks;

    public String getName() {
        return this.name;
    }
    public int getPlayerCount() {
        return this.playerCount;
    }
    public void setPlayerCount(int playerCount) { this.playerCount = playerCount; }
    public List<String> getPlayers() { return players; }
    public void setPlayers(List<String> players) { this.players = players; }
    public List<Rank> getRanks() { return this.ranks; }
    public void setRanks(List<Rank> ranks) { this.ranks = ranks; }

    public void save() {
        File file = new File(plugin.getDataFolder() + "/teams", name + ".yml");
        // A name such as "../x" resolves outside the teams folder, so nothing is written.
        if (!isInTeamsFolder(file)) {
            return;
        }
        FileConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        yaml.set(".PlayerCount", playerCount);
        yaml.set(".Players", players);
        // Clearing Ranks first removes ranks that were deleted since the last save, so the file
        // holds only the current ones.
        yaml.set(".Ranks", null);
        for(Rank rank : ranks) {
            List<String> perms = new ArrayList<>();
            List<String> uuids = new ArrayList<>();
            for(RankPermission perm : rank.getPerms()) {
                perms.add(perm.name());
            }
            for(UUID uuid : rank.getPlayers()) {
                uuids.add(uuid.toString());
            }
            // Each rank becomes a section keyed by its name, so two ranks with the same name share
            // one section and the later one wins.
            yaml.set(".Ranks." + rank.getName() + ".perms", perms);
            yaml.set(".Ranks." + rank.getName() + ".players", uuids);
        }
        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeTeam() {
        File file = new File(plugin.getDataFolder() + "/teams", name + ".yml");
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        for(String players : this.players) {
            UUID uuid = UUID.fromString(players);
            Player player = plugin.getServer().getPlayer(uuid);
            // Members who are online and have a loaded player file are updated in memory; all
            // others have their saved player file edited below.
            PlayerFile pf = player == null ? null : pfm.getPlayerFile(player);
            if(pf != null) {
                pf.setTeam("none");
                continue;
            }
            // a member out of the game: the team is taken from the saved player file
            File playerFile = new File(plugin.getDataFolder() + "/players", players + ".yml");
            FileConfiguration yaml = YamlConfiguration.loadConfiguration(playerFile);
            yaml.set(".Team", "none");
            try {
                yaml.save(playerFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Removes this Team object from the manager's list even when the file step below is
        // skipped.
        plugin.getTeamManager().getTeams().remove(this);
        if(file.exists() && isInTeamsFolder(file)) {
            try {
                // File.delete reports failure by returning false, not by throwing.
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: with name "a" the file is teams/a.yml and passes; with "../a" it resolves to a.yml
     * directly in the data folder and fails.
     */
    private boolean isInTeamsFolder(File file) {
        try {
            File dir = new File(plugin.getDataFolder() + "/teams").getCanonicalFile();
            return file.getCanonicalFile().toPath().startsWith(dir.toPath());
        } catch (IOException e) {
            return false;
        }
    }

    public void addPlayer(Player p) {
        playerCount++;
        players.add(p.getUniqueId().toString());

        // Only the first rank holding DEFAULT gets the player; if no rank holds it, the player
        // joins the team with no rank.
        for(Rank rank : ranks) {
            if (rank.hasPermission(RankPermission.DEFAULT)) {
                rank.addPlayer(p.getUniqueId());
                return;
            }
        }
    }
    public void removePlayer(Player p) {
        playerCount--;
        players.remove(p.getUniqueId().toString());
        for(Rank rank : ranks) {
            if(rank.isPlayerInRank(p)) {
                rank.removePlayer(p.getUniqueId());
            }
        }
    }
    public Rank getRank(Player p) {
        for(Rank rank : ranks) {
            if(rank.isPlayerInRank(p)) {
                return rank;
            }
        }
        return null;
    }
    /**
     * One pass removes the player from every rank they are in and adds them to the rank with this
     * name, so an unknown name leaves them with no rank.
     */
    public void setRank(Player p, String rank) {
        for(Rank ranks : this.ranks) {
            if(ranks.isPlayerInRank(p)) {
                ranks.removePlayer(p.getUniqueId());
            }
            if(ranks.getName().equals(rank)) {
                ranks.addPlayer(p.getUniqueId());
            }
        }
    }

    public boolean rankExist(String rank) {
        for (Rank ranks : this.ranks) {
            if (ranks.getName().equals(rank)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any rank containing the player holds perm.
     */
    public boolean hasPerm(Player p, RankPermission perm) {
        for (Rank ranks : this.ranks) {
            if(ranks.isPlayerInRank(p)) {
                if(ranks.hasPermission(perm)) {
                    return true;
                }
            }
        }
        return false;
    }


}

/*
 * Models a named rank that holds a list of permissions and a list of member UUIDs; the permission
 * and membership checks are plain list lookups.
 */
package me.ralnelin.rebelwar.team;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Rank {

    private String name;
    private List<RankPermission> perms = new ArrayList<>();
    private List<UUID> players = new ArrayList<>();

    public Rank(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Duplicates are not checked, so the same permission can be added more than once.
     */
    public void addPermission(RankPermission perm) {
        perms.add(perm);
    }

    public List<RankPermission> getPerms() {
        return perms;
    }

    public boolean hasPermission(RankPermission perm) {
        return perms.contains(perm);
    }

    /**
     * Duplicates are allowed here, and removePlayer removes only the first occurrence, so a player
     * added twice stays a member after one removal.
     */
    public void addPlayer(UUID uuid) {
        players.add(uuid);
    }

    public void removePlayer(UUID uuid) {
        players.remove(uuid);
    }

    public List<UUID> getPlayers() {
        return players;
    }

    public boolean isPlayerInRank(Player p) {
        return players.contains(p.getUniqueId());
    }
}

/*
 * Stand-in for the game server's API (not the real server): a boss bar and the players that see it.
 */
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
    private String title;
    private final BarColor color;
    private final List<Player> players = new ArrayList<>();

    public BossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
            player.getBossBars().add(this);
        }
    }

    public void removePlayer(Player player) {
        players.remove(player);
        player.getBossBars().remove(this);
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }
}

/*
 * Builds a sidebar scoreboard from text lines added in order and shows it to a player. Each
 * addline call gives its line a score one lower than the previous one (0, -1, -2, ...), so the
 * sidebar lists lines top to bottom in insertion order. updatescoreboard sets the title, writes
 * all scores and assigns the board to the player. Each instance owns its own Scoreboard and
 * objective.
 */
package me.ralnelin.rebelwar.scoreboard;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class RebelwarScoreboard {

	private String scoreBoardName;
	private Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
	@SuppressWarnings("deprecation")
	private Objective obj = board.registerNewObjective("sb", "dummy");
	int linenumber = 0;
	ArrayList<Lines> lines = new ArrayList<Lines>();

	public void setscoreboardname(String name) {
		scoreBoardName = name;
	}

	public void removescoreboard(Player p) {
		p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
	}

	@SuppressWarnings("deprecation")
	public void addline(String line) {
		Lines entry = new Lines(linenumber, line);
		lines.add(entry);
		// Scores descend so that the first line added sorts highest on the sidebar.
		linenumber--;
	}

	@SuppressWarnings("deprecation")
	public void updatescoreboard(Player p) {
		initialize();
		Iterator<Lines> itr = lines.iterator();
		while (itr.hasNext()) {
			Lines entry = itr.next();
			// The text itself is the score entry, so two lines with identical text share one entry
			// and the later score wins.
			obj.getScore(ChatColor.translateAlternateColorCodes('&', entry.linetext)).setScore(entry.linenumber);
		}

		p.setScoreboard(board);
		// Only the counter resets; the lines list is kept, so further addline calls restart at
		// score 0 alongside the existing entries.
		linenumber = 0;
	}

	/**
	 * setscoreboardname must have been called first, because the title is built from
	 * scoreBoardName.
	 */
	void initialize() {
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', scoreBoardName));
	}
}

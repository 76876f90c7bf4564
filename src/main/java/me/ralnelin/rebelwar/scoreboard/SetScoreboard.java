/*
 * Renders a player's sidebar from the plugin config. Each entry of the "Scoreboard" string list
 * has its placeholders filled from the player's PlayerFile and is added in order to a new
 * RebelwarScoreboard. The title comes from "ScoreboardName". The player must already have a
 * PlayerFile.
 */
package me.ralnelin.rebelwar.scoreboard;

import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetScoreboard extends RebelwarScoreboard {

	Rebelwar plugin;
	FileConfiguration config;

	public SetScoreboard(Rebelwar plugin) {
		this.plugin = plugin;
		config = plugin.getConfig();
	}

	public void openScoreboard(Player p) {
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(p);
		RebelwarScoreboard scoreboard = new RebelwarScoreboard();
		List<String> line = config.getStringList("Scoreboard");

		for (String s : line) {
			String finalLine = "";
			// String.replace throws on a null replacement, so the team and the rank must be
			// non-null here even when a line has no placeholder for them.
			finalLine += s.replace("%kills%", pf.getKills() + "").replace("%deaths%", pf.getDeaths() + "").replace("%zKills%", pf.getZkills() + "")
					.replace("%credits%", pf.getCredits() + "").replace("%team%", pf.getTeam()).replace("%lvl%", pf.getLvl() + "")
					.replace("%used%", pf.getKitPowerUsed() + "").replace("%max%", pf.getKitPowerMax() + "").replace("%rank%", pf.getRank());
			scoreboard.addline(ChatColor.translateAlternateColorCodes('&', finalLine));
		}

		// The timer line is added after all config lines, so it appears last; 125 seconds gives
		// min 2 and sec 5, shown as 2:5 because seconds are not zero-padded. A shop item must be
		// set while time remains.
		if (pf.getTimeRemaining() >= 1) {
			int time = pf.getTimeRemaining();
			int min = time / 60;
			int sec = time % 60;
			scoreboard.addline(ChatColor.translateAlternateColorCodes('&',"&c" + pf.getShopItem().getName() + ": [&6" + min + "&c:&6" + sec + "&c]"));
		}
		scoreboard.setscoreboardname(config.getString("ScoreboardName"));
		scoreboard.updatescoreboard(p);
	}

	/**
	 * Instead of clearing the player's board, this shows a new board that has no lines.
	 */
	public void removeScoreBoard(Player p) {
		RebelwarScoreboard scoreboard = new RebelwarScoreboard();
		scoreboard.setscoreboardname("");
		scoreboard.updatescoreboard(p);
	}

}

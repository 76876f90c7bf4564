/*
 * Builds a per-player sidebar scoreboard from the stored user data. The constructor fills the
 * static fields that updatescoreboard reads, so it must run before any update. updatescoreboard
 * hands players with no isplaying entry to Defaultdata.setempty. When the scoreboard config flag
 * is on, it gives playing players a fresh stats board, and it gives every other player an empty
 * board.
 */
package me.ralnelin.rebelwar.scoreboard;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.methods.Defaultdata;
import me.ralnelin.rebelwar.methods.Setplayerdata;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Updatescoreboard implements Listener {
	
	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;
	public static String scoreboardname;
	/**
	 * The sidebar title is read from messages once, here, with & codes turned into colour codes.
	 * For example, "&6Rebels" becomes gold text.
	 */
	public Updatescoreboard(Main instance, MyConfig userdataFile , MyConfig config2, MyConfig messages) {
		plugin  = instance;
		userdata = userdataFile;
		Main.config = config2;
		scoreboardname = ChatColor.translateAlternateColorCodes('&', messages.getString("scoreboardname"));
		
	}
	
	
	public static void updatescoreboard(Player p){
		// When the isplaying entry is missing, no board is set on this call.
		if(!userdata.contains(p.getUniqueId().toString()+".isplaying")){
			Defaultdata.setempty(p);
		}else{
			if(userdata.getString(p.getUniqueId().toString()+".isplaying").equalsIgnoreCase("yes")){
		        if (plugin.getConfig().getBoolean("scoreboard")) {
		        	if (userdata.getString(p.getPlayer().getUniqueId().toString()+".isplaying").equals("yes")) {
						ScoreboardManager manager = Bukkit.getScoreboardManager();
						// A new board is built on every call, so the old values are replaced
						// rather than edited.
						Scoreboard board = manager.getNewScoreboard();
						Objective objective = board.registerNewObjective("stats", "dummy");
						objective.setDisplaySlot(DisplaySlot.SIDEBAR);
						objective.setDisplayName(scoreboardname);
						// Scores 13 down to 0 fix the line order, highest at the top, with each
						// label above its value.
						objective.getScore(ChatColor.GOLD + "Rank").setScore(13);
						// Each value starts with its own colour code before WHITE. That way equal
						// values, such as 3 kills and 3 deaths, still make distinct entries and
						// both lines show.
						objective.getScore(ChatColor.GRAY + ""+ ChatColor.WHITE + userdata.getString(p.getUniqueId().toString()+".chatrank")).setScore(12);
						objective.getScore(ChatColor.GOLD + "Money").setScore(11);
						objective.getScore(ChatColor.GRAY + ""+ ChatColor.WHITE +""+ userdata.getInt(p.getUniqueId().toString()+".money")).setScore(10);
						objective.getScore(ChatColor.GOLD + "Kills").setScore(9);
						objective.getScore(ChatColor.AQUA + ""+ ChatColor.WHITE + userdata.getInt(p.getUniqueId().toString()+".kills")).setScore(8);
						objective.getScore(ChatColor.GOLD + "Deaths").setScore(7);
						objective.getScore(ChatColor.BLACK + ""+ ChatColor.WHITE + userdata.getInt(p.getUniqueId().toString()+".deaths")).setScore(6);
						objective.getScore(ChatColor.GOLD + "Online:").setScore(5);
						// This is the online count at call time. It changes only when the board is
						// rebuilt.
						objective.getScore(ChatColor.RED + ""+ ChatColor.WHITE + Bukkit.getOnlinePlayers().size()).setScore(4);
						objective.getScore(ChatColor.GOLD + "Points").setScore(3);
						objective.getScore(ChatColor.DARK_BLUE + ""+ ChatColor.WHITE + userdata.getInt(p.getUniqueId().toString()+".lvl")).setScore(2);
						objective.getScore(ChatColor.GOLD + "Zombie kills:").setScore(1);
						objective.getScore(ChatColor.DARK_PURPLE + ""+ ChatColor.WHITE + userdata.getInt(p.getUniqueId().toString()+".zkills")).setScore(0);
						p.setScoreboard(board);
						// A missing server.request key yields null, so the data is not sent.
						if("high".equals(userdata.getString("server.request"))){
							Setplayerdata.senddata(p);
						}
		        	}
		        }
			}else{
				// Non-playing players get a sidebar objective with no title or lines, which
				// replaces any stats board they had.
				ScoreboardManager manager = Bukkit.getScoreboardManager();
				Scoreboard board = manager.getNewScoreboard();
				Objective objective = board.registerNewObjective("stats", "dummy");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				p.setScoreboard(board);
			}
		}

	}

}

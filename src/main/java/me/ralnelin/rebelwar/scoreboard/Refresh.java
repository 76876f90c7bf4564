/*
 * Starts three repeating synchronous tasks, each with the given period in ticks and no initial
 * delay. The first advances capture points, then redraws the scoreboard, counts down the timers
 * and updates the explode bar for each playing player. The second spawns zombies for playing
 * players. The third saves teams and the files of playing players. Each call schedules a new task,
 * so calling a method twice makes that work run twice per period.
 */
package me.ralnelin.rebelwar.scoreboard;

import java.util.logging.Level;

import me.ralnelin.rebelwar.abilitys.Explode;
import me.ralnelin.rebelwar.capture.CapturePoint;
import me.ralnelin.rebelwar.capture.CapturePointManager;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.Zombies;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.shop.Abilitys;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Refresh {

	private Rebelwar plugin;

	public Refresh(Rebelwar plugin) {
		this.plugin = plugin;
	}

	public void scoreclock(int time) {
		/*
		 * Scoreboard Clock
		 */
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {

				CapturePointManager cpm = plugin.getCapturePointManager();
				// A capture point's cooldown stops at 0, while its captured time grows by one on
				// every run before the range and time checks use it.
				for (CapturePoint cp : cpm.capturePoints) {
					if (cp.getCooldown() > 0)
						cp.setCooldown(cp.getCooldown() - 1); 
					cp.setTimeCaptured(cp.getTimeCaptured() + 1);
					cpm.checkRange(cp);
					cpm.checkTime(cp);
				}
				for (Player players : Bukkit.getOnlinePlayers()) {
					PlayerFileManager pfm = plugin.getPlayerFileManager();
					PlayerFile pf = pfm.getPlayerFile(players);

					// Players with no file or not playing are skipped; getPlaying is unboxed here.
					if (pf != null && pf.getPlaying()) {
						// A fresh scoreboard is built on every run from the player's current
						// values.
						new SetScoreboard(plugin).openScoreboard(players);

						// The timers are lowered after the scoreboard is drawn, so the sidebar
						// shows the value from before this run's decrement.
						pf.decrementTimeRemaining();
						pf.setCooldown(pf.getCooldown() - 1);
						
						// The explode bar is checked only when the player's shop item option has
						// the EXPLODE ability.
						if(pf.getShopItem() != null && pf.getShopItem().getOption().hasAbility(Abilitys.EXPLODE))
							new Explode(plugin).checkBar(players);
					}
				}
			}
		}, 0L, time);
	}

	public void zombieclock(int time) {
		/*
		 * Zombie Clock
		 */
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {

				for (Player players : Bukkit.getOnlinePlayers()) {
					PlayerFileManager pfm = plugin.getPlayerFileManager();
					PlayerFile pf = pfm.getPlayerFile(players);

					if (pf != null && pf.getPlaying()) {
						new Zombies(plugin).spawnZombie(players);
					}
				}
			}
		}, 0L, time);
	}

	public void SavePlayerDataClock(int time) {
		/*
		 * PlayerFile save clock, also save teams on the same clock
		 */
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				// Teams are saved on every run, even when no player is online.
				plugin.getTeamManager().saveTeams();
				
				for (Player p : Bukkit.getOnlinePlayers()) {
					PlayerFileManager pfm = plugin.getPlayerFileManager();
					PlayerFile pf = pfm.getPlayerFile(p);

					// Only playing players are written; others keep whatever their file already
					// holds.
					if (pf != null  && pf.getPlaying()) {
						Bukkit.getLogger().log(Level.INFO, "Rebelwar: Saving player: " + p.getName());
						pf.save(p);
					}
				}
				
			}
		}, 0L, time);
	}
}

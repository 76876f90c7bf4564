/*
 * Handles one player per call. If the user data has no isplaying entry for the player, default
 * data is written. If the entry is "yes" and the player is in Main.check, the scoreboard is
 * updated. When the zombie option is on, a zombie spawn is also scheduled 10 ticks later, and only
 * at a world time of 13000 or more when onlynight is set.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.scoreboard.Updatescoreboard;
import me.ralnelin.rebelwar.zombies.Spawnzombies;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class Check implements Listener {
	
	public static MyConfig userdata;
	static Main plugin;
	static String worldname;
	
	public Check (Main instance, MyConfig userdata, MyConfig messages) {
		this.plugin = instance;
		this.userdata = userdata;
		worldname = plugin.getConfig().getString("worldname");
	}
	
	public static void check(Player p) {
		// Keys have the form "<uuid>.isplaying". A player with no such key goes to
		// Defaultdata.setempty, which sets the key to "no". A later call then takes the second
		// branch and does nothing until the value becomes "yes".
		if(!userdata.contains(p.getUniqueId().toString()+".isplaying")) {
			Defaultdata.setempty(p);
		} else if(userdata.getString(p.getUniqueId().toString() + ".isplaying").equalsIgnoreCase("yes") == true) {
			if(Main.check.contains(p)){
				if(plugin.getConfig().getBoolean("zombie")) {
					// Throws if worldname does not name a loaded world, because getWorld then
					// returns null.
					long time = Bukkit.getServer().getWorld(worldname).getTime();
					if(plugin.getConfig().getBoolean("onlynight")) {
						if(time >= 13000) {
							// Runs 10 ticks later, so the scoreboard update below always happens
							// before the spawn.
							new BukkitRunnable() {
								@Override
								public void run() {
									Spawnzombies.spawnzombies(p);
								}
							}.runTaskLater(plugin, 10);
						}
					} else {
						new BukkitRunnable() {
							@Override
							public void run() {
								Spawnzombies.spawnzombies(p);
							}
						}.runTaskLater(plugin, 10);
					}

				}
				Updatescoreboard.updatescoreboard(p);
			}
		}
	}
}

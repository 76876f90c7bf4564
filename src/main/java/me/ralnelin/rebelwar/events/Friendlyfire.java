/*
 * Cancels player-versus-player damage between members of the same team, for both direct hits and
 * arrows, unless the plugin config's "friendlydamage" switch is on. Teams are compared as the
 * strings stored in userdata under each player's UUID plus ".team". Apart from an archer hitting
 * themselves, a victim or attacker with no team entry is not protected.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Friendlyfire implements Listener {
	static Main plugin;
	public static MyConfig userdata;
	public MyConfig config;
	static String deploy;

	public Friendlyfire(Main instance, MyConfig userdata, MyConfig config2,
			MyConfig messages) {
		plugin = instance;
		Friendlyfire.userdata = userdata;
		this.config = config2;
		deploy = ChatColor.translateAlternateColorCodes('&',
				messages.getString("deploy"));
	}

	@EventHandler
	public void ondamageevent(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			if (e.getDamager() instanceof Player) {
				Player p = (Player) e.getEntity();
				Player dam = (Player) e.getDamager();
				if (plugin.getConfig().getBoolean("friendlydamage") == true) {
					return;
				}
				if (userdata.contains(p.getUniqueId().toString() + ".team") == false) {
					return;
				}
				if (userdata.contains(dam.getUniqueId().toString() + ".team")) {
					// Teams are compared with String.equals, so team names that differ only in
					// case count as different teams.
					if (userdata.getString(p.getUniqueId().toString()+ ".team").equals(userdata.getString(dam.getUniqueId().toString() + ".team"))) {
						e.setCancelled(true);
					}
				}
			} else if (e.getDamager() instanceof Arrow) {
				try {
					Arrow arrow = (Arrow) e.getDamager();
					// A shooter that is not a player, such as a skeleton or a dispenser, makes
					// this cast throw, and the catch below then leaves the damage as it is.
					Player dam = (Player) arrow.getShooter();
					Player p = (Player) e.getEntity();
					if (plugin.getConfig().getBoolean("friendlydamage") == true) {
						return;
					}
					// An arrow that hits its own shooter is cancelled whether or not the shooter
					// has a team entry.
					if (p == dam) {
						e.setCancelled(true);
					}
					if (userdata.contains(p.getUniqueId().toString() + ".team") == true) {
						if (userdata.contains(dam.getUniqueId().toString()+ ".team")) {
							if (userdata.getString(p.getUniqueId().toString()+ ".team").equals(userdata.getString(dam.getUniqueId().toString()+ ".team"))) {
								e.setCancelled(true);
							}
						}
					} else {
						return;
					}
				} catch (Exception ex) {
					return;
				}
			}
		}
	}
}

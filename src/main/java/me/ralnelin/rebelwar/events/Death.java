/*
 * Tracks deaths in the world named by "worldname". One handler runs the kill event: kills of event
 * players count toward a target, and the first killer to reach it wins bonus levels and ends the
 * event for all. Another handler clears drops, keeps levels, counts deaths and passes player kills
 * to onplayerdeath, which pays the killer. Messages and limits are read once in the constructor,
 * so config changes need a new instance. Both handlers fire on the same death, and neither reads
 * what the other writes.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Death implements Listener {

	private static MyConfig config;
	public MyConfig userdata;
	Main plugin;

	static String worldname;
	static String prefix;
	static String youkilled;
	static String wonevent;
	static String death;
	static Integer kills;
	static Integer points;

	public Death(Main instance, MyConfig userdata, MyConfig config, MyConfig messages) {

		Death.config = config;
		plugin = instance;
		this.userdata = userdata;

		prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		youkilled = ChatColor.translateAlternateColorCodes('&', messages.getString("youkilled"));
		wonevent = ChatColor.translateAlternateColorCodes('&', messages.getString("wonevent"));
		worldname = plugin.getConfig().getString("worldname");
		death = plugin.getConfig().getString("death");
		// Defaults when a key is absent: 20 kills to win the event and 2000 points as the prize.
		if (plugin.getConfig().contains("kills")) {
			kills = plugin.getConfig().getInt("kills");
		} else {
			kills = 20;
		}
		if (plugin.getConfig().contains("points")) {
			points = plugin.getConfig().getInt("points");
		} else {
			points = 2000;
		}
	}

	@EventHandler
	public void ondeathevent(PlayerDeathEvent e) {
		// This handler checks the configured worldname, as ondeath does.
		if (e.getEntity().getLocation().getWorld().getName().equals(worldname)) {
			if (e.getEntity() instanceof Player) {
				// Only victims flagged for the event feed the kill count; other victims just get
				// the custom death message below.
				if (userdata.getBoolean(e.getEntity().getPlayer().getUniqueId() + ".event")) {
					if (plugin.getConfig().getBoolean("deathmessage")) {
						String deathh = ChatColor.translateAlternateColorCodes('&',
								death.replace("%player%", e.getEntity().getPlayer().getDisplayName()));
						e.setDeathMessage(deathh);
					}

					// getKiller is null for a non-player death (fall, lava, a mob); nothing is
					// counted then.
					if (e.getEntity().getKiller() == null) {
						return;
					}
					// The killer's eventpoints goes up by one and is shown against the target,
					// e.g. "5/20 kills".
					userdata.set(e.getEntity().getKiller().getUniqueId() + ".eventpoints",
							userdata.getInt(e.getEntity().getKiller().getUniqueId() + ".eventpoints") + 1);
					e.getEntity().getKiller()
							.sendMessage(prefix
									+ ChatColor.translateAlternateColorCodes('&',
											userdata.getInt(e.getEntity().getKiller().getUniqueId() + ".eventpoints")
													+ "/" + kills + " kills"));

					// With kills at 20, the kill that takes a player from 19 to 20 wins; clearing
					// "server.event" right after means later kills past the target award nothing.
					if (userdata.getInt(e.getEntity().getKiller().getUniqueId() + ".eventpoints") >= kills) {
						if (config.getBoolean("server.event")) {
							// The killer must also be in the event, so a non-event killer of an
							// event player still scores eventpoints but cannot win.
							if (userdata.getBoolean(e.getEntity().getKiller().getUniqueId() + ".event")) {
								String mess = wonevent.replace("%player%", e.getEntity().getKiller().getPlayer().getName());
								String mess2 = mess.replace("%amount%", points + "");
								Bukkit.broadcastMessage(prefix + ChatColor.translateAlternateColorCodes('&', mess2));
								userdata.set(e.getEntity().getKiller().getUniqueId() + ".lvl",
										userdata.getInt(e.getEntity().getKiller().getUniqueId() + ".lvl") + points);
								config.set("server.event", false);
								// Keys containing "-" are treated as player UUIDs, so the event
								// flag is cleared for every stored player.
								for (String s : userdata.getKeys()) {
									if (s.contains("-")) {

										if (userdata.getBoolean(s + ".event")) {
											userdata.set(s + ".event", false);

										}
									}
								}
							}
						}
					}
				} else {
					if (plugin.getConfig().getBoolean("deathmessage")) {
						// Any exception while building this message is dropped, and the server's
						// own death message stays.
						try {
							String deathh = ChatColor.translateAlternateColorCodes('&',
									death.replace("%player%", e.getEntity().getPlayer().getDisplayName()));
							e.setDeathMessage(deathh);
						} catch (Exception e1) {

						}
					}
				}
			}
		}

	}

	public void onplayerdeath(Player p, Player kill, Integer amount) {

		// Outside bungeemode the kill pays only if the victim is marked as playing; in bungeemode
		// every player kill pays.
		if (!plugin.getConfig().getBoolean("bungeemode")) {

			if ("yes".equals(userdata.getString(p.getUniqueId().toString() + ".isplaying"))) {
				if (p instanceof Player) {
					if (kill instanceof Player) {
						String mess = youkilled.replace("%player%", p.getName());
						String mess2 = mess.replace("%amount%", amount + "");

						// The killer gets one more kill, a message with the victim's name and the
						// amount, and the amount added to lvl, e.g. lvl 100 plus a kill reward of
						// 25 gives 125.
						userdata.set(kill.getUniqueId().toString() + ".kills",
								userdata.getInt(kill.getUniqueId().toString() + ".kills") + 1);
						kill.sendMessage(prefix + mess2);

						userdata.set(kill.getPlayer().getUniqueId().toString() + ".lvl",
								userdata.getInt(kill.getPlayer().getUniqueId().toString() + ".lvl") + amount);
						Main.check.remove(p);
					}
				}
			}
		} else {
			if (p instanceof Player) {
				if (kill instanceof Player) {
					String mess = youkilled.replace("%player%", p.getName());
					String mess2 = mess.replace("%amount%", amount + "");

					userdata.set(kill.getUniqueId().toString() + ".kills",
							userdata.getInt(kill.getUniqueId().toString() + ".kills") + 1);
					kill.sendMessage(prefix + mess2);

					userdata.set(kill.getPlayer().getUniqueId().toString() + ".lvl",
							userdata.getInt(kill.getPlayer().getUniqueId().toString() + ".lvl") + amount);
					Main.check.remove(p);
				}
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////

	// EVENT DEATH PLAYER

	// ///////////////////////////////////////////////////////////////////////////////////////////

	@EventHandler
	public void ondeath(PlayerDeathEvent e) {
		if (e.getEntity().getLocation().getWorld().getName().equals(worldname)) {
			// Drops are cleared and levels kept for every death in this world, whether a player
			// made the kill or not.
			e.getDrops().clear();
			e.setKeepLevel(true);
			if (e.getEntity() instanceof Player) {
				Player p = e.getEntity();
				// Deaths are counted for any cause; only a player killer leads to onplayerdeath,
				// with the reward from the config key "kill".
				userdata.set(p.getUniqueId().toString() + ".deaths",
						userdata.getInt(p.getUniqueId().toString() + ".deaths") + 1);
				if (e.getEntity().getKiller() instanceof Player) {
					onplayerdeath(e.getEntity().getPlayer(), e.getEntity().getKiller(),
							plugin.getConfig().getInt("kill"));

				}
			}

		}
	}

}

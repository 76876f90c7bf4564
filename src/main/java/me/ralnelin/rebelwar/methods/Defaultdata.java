/*
 * Writes a fresh set of per-player entries into the user data, under keys of the form
 * "<uuid>.<field>", and then passes the player on to Setplayerdata.setplayerdata. The constructor
 * keeps the plugin and the user data in static fields and puts the given config into Main.config.
 * Check.check calls setempty when a player has no isplaying entry, so these are the first values a
 * player gets.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Defaultdata implements Listener {
	
	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;
	static String worldname;
	
	/**
	 * Puts the config argument into Main.config rather than into this class's own config field.
	 * Like the other statics, it is replaced each time an instance is created.
	 */
	public Defaultdata (Main instance, MyConfig userdata, MyConfig config, MyConfig messages) {
		this.plugin = instance;
		this.userdata = userdata;
		Main.config = config;
		worldname = plugin.getConfig().getString("worldname");
	}

	public static void setempty(Player p) {
		// Every field is set unconditionally, so calling this for a player who already has data
		// overwrites level, ranks, counters and money with these starting values.
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "hasplayed", "yes");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "lvl", 1);
		// The rank starts as "warrior", while the nine numbered rank slots all start as "norank".
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank", "warrior");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank1","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank2","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank3","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank4","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank5","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank6","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank7","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank8","norank");
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "rank9","norank");
		// Kills, zombie kills, deaths and money all start at 1, not 0.
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "kills", 1);
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "zkills", 1);
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "deaths", 1);
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "money", 1);
		// Setting isplaying to "no" means Check.check now finds the key but skips zombies and the
		// scoreboard until the value is "yes".
		userdata.set(p.getPlayer().getUniqueId().toString() + "." + "isplaying", "no");
		// Called last so that setplayerdata sees every default written above.
		Setplayerdata.setplayerdata(p);
	}
	
}

/*
 * Runs a one-time world setup for a player in timed steps. It announces the download, then on
 * scheduled ticks imports the map through the player's own command, writes fixed spawn and deploy
 * coordinates into config, and finally reports completion and sets the setup marker. The
 * constructor must run first, because the static setup method reads its messages and handles from
 * static fields.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class Setup implements Listener
{
	static Main plugin;
	public static MyConfig userdata;
	public static MyConfig config;
	static String prefix;
	static String downloadcompleted;
	static String setupdone;
	static String setupmap;
	static String setupdeploy;
	
	public Setup(Main instance, MyConfig userdata, MyConfig config, MyConfig messages)
	{
		this.plugin = instance;
		this.userdata = userdata;
		this.config = config;
		
		// Each message is colour-translated once here, turning '&' codes into the section-sign
		// form that chat uses.
		this.prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		this.setupdone = ChatColor.translateAlternateColorCodes('&', messages.getString("setupdone"));
		this.downloadcompleted = ChatColor.translateAlternateColorCodes('&', messages.getString("downloadcompleted"));
		this.setupmap = ChatColor.translateAlternateColorCodes('&', messages.getString("setupmap"));
		this.setupdeploy = ChatColor.translateAlternateColorCodes('&', messages.getString("setupdeploy"));
		
	}
	
	public static void setup(final Player p)
	{

		p.sendMessage(prefix + downloadcompleted);
		// Every delay counts from this call and none is chained: 30, 60 and 70 ticks, about 1.5, 3
		// and 3.5 seconds at 20 ticks per second. This keeps the import ahead of the coordinate
		// writes.
		new BukkitRunnable(){
			public void run() 
			{
				p.sendMessage(prefix + setupmap);
				// Runs as the player, so it works only if that player is allowed to use the
				// command.
				p.performCommand("mv import rebelwar normal");
				}
		}.runTaskLater(plugin, 30);
		new BukkitRunnable(){
			public void run() 
			{
				p.sendMessage(prefix + setupdeploy);
				// One top-level location, then six numbered deploy points, each written as
				// separate x, y and z keys.
				config.set("locx", -241.4094702323814);
				config.set("locy", 83.5);
				config.set("locz", -510.70265331249925);
				config.set("deploy1.locx", 95.19669984021793);
				config.set("deploy1.locy", 77.0);
				config.set("deploy1.locz", 24.402915781904568);
				config.set("deploy2.locx", 230.28712770470796);
				config.set("deploy2.locy", 76.0);
				config.set("deploy2.locz", 205.36404979602378);
				config.set("deploy3.locx", 53.4319270911052);
				config.set("deploy3.locy", 76.0);
				config.set("deploy3.locz", 158.9744686239374);
				config.set("deploy4.locx", -24.84917464271886);
				config.set("deploy4.locy", 74.0);
				config.set("deploy4.locz", 185.7401688055805);
				config.set("deploy5.locx", -103.09863268721467);
				config.set("deploy5.locy", 75.0);
				config.set("deploy5.locz", 198.4619239064079);
				config.set("deploy6.locx", -78.67838980761933);
				config.set("deploy6.locy", 67.0);
				config.set("deploy6.locz", 150.81164412309937);
				// Saves the coordinates. The setup marker is set ten ticks later and is not saved
				// within this method.
				config.saveConfig();
			}
		}.runTaskLater(plugin, 60);
		new BukkitRunnable(){
			public void run() 
			{
				p.sendMessage(prefix + setupdone);
				config.set("setup", "donotremove");
			}
		}.runTaskLater(plugin, 70);
		
	}

}

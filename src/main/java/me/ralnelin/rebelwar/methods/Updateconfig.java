/*
 * Migrates the plugin's main config one step at a time, keyed on its version string, and saves
 * after each step that adds default keys.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.event.Listener;

public class Updateconfig implements Listener
{

	static Main plugin;
	public static MyConfig userdata;
	public static MyConfig config;
	public static MyConfig messages;
	static String worldname;
	
	public Updateconfig(Main instance, MyConfig userdata, MyConfig config, MyConfig messages)
	{
		Updateconfig.plugin = instance;
		Updateconfig.userdata = userdata;
		Updateconfig.config = config;
		Updateconfig.messages = messages;
		
		worldname = plugin.getConfig().getString("worldname");
		
	}
	
	public static void updateconfig()
	{

		// A config with no version key gets the first set of defaults.
		if(!plugin.getConfig().contains("version")){
			plugin.getConfig().set("version", "2.2.1");
			plugin.getConfig().set("points", 2000);
			plugin.getConfig().set("kills", 20);
			plugin.saveConfig();
		}

		// This check runs after the first block, so a config with no version moves to 2.2.1 and
		// then straight on to 2.2.4 in a single call.
		if(plugin.getConfig().contains("version") && "2.2.1".equals(plugin.getConfig().getString("version"))){
			plugin.getConfig().set("version", "2.2.4");
			plugin.getConfig().set("oldpvp", true);
			plugin.saveConfig();
		}

	}
	
}

/*
 * Upgrades the messages file when its version string contains 2.1.1 by adding three message texts,
 * raising the version and saving.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.event.Listener;

public class Updatemessages implements Listener
{

	static Main plugin;
	public static MyConfig userdata;
	public static MyConfig config;
	public static MyConfig messages;
	static String worldname;
	
	public Updatemessages(Main instance, MyConfig userdata, MyConfig config, MyConfig messages)
	{
		Updatemessages.plugin = instance;
		Updatemessages.userdata = userdata;
		Updatemessages.config = config;
		Updatemessages.messages = messages;
		
		worldname = plugin.getConfig().getString("worldname");
		
	}
	
	public static void updatemessage()
	{
		
		// Reads Main.messages directly rather than the field set by the constructor. The test is a
		// substring match, not an exact comparison.
		if(Main.messages.getString("version").contains("2.1.1")){
			Main.messages.set("endevent", "&cEvent has been stopped by an administrator!");
			Main.messages.set("wonevent", "&a%player% has won the event and recieved %amount% points");
			Main.messages.set("deploy", "&aYou have been deployed to point: ");
			Main.messages.set("version", "2.2.2");
			Main.messages.saveConfig();
			// The recursive call sees version 2.2.2, finds no 2.1.1 and returns, so the recursion
			// stops after one level.
			updatemessage();
		}

	}
	
}

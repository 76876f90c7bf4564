/*
 * Bukkit plugin entry point that wires the plugin together on enable and saves data on disable.
 * onEnable prepares config.yml, loads four YAML files through MyConfigManager into static fields,
 * refreshes or writes the messages file by its version key, and then constructs every listener and
 * both command executors with references to those shared files. The files must be loaded before
 * the listeners are built, because each listener receives the objects at construction. Repeating
 * main-thread tasks then save userdata, refresh per-player data, run checks and update scoreboards
 * for all online players.
 */
package me.ralnelin.rebelwar.main;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import me.ralnelin.rebelwar.commands.Rebelwar;
import me.ralnelin.rebelwar.commands.Team;
import me.ralnelin.rebelwar.events.Blockbreak_place;
import me.ralnelin.rebelwar.events.Chat;
import me.ralnelin.rebelwar.events.Confirm_Clickevent;
import me.ralnelin.rebelwar.events.Custom_Clickevent;
import me.ralnelin.rebelwar.events.Death;
import me.ralnelin.rebelwar.events.Deploy_Clickevent;
import me.ralnelin.rebelwar.events.Entitydeathevent;
import me.ralnelin.rebelwar.events.Entityspawnevent;
import me.ralnelin.rebelwar.events.Foodchange;
import me.ralnelin.rebelwar.events.Friendlyfire;
import me.ralnelin.rebelwar.events.Itemdrop;
import me.ralnelin.rebelwar.events.Join;
import me.ralnelin.rebelwar.events.Joinsign;
import me.ralnelin.rebelwar.events.Killstreak;
import me.ralnelin.rebelwar.events.Kits1_Clickevent;
import me.ralnelin.rebelwar.events.Kits2_Clickevent;
import me.ralnelin.rebelwar.events.Kitsetup1_clickevent;
import me.ralnelin.rebelwar.events.Kitsetup2_clickevent;
import me.ralnelin.rebelwar.events.Leave;
import me.ralnelin.rebelwar.events.Playerinteractevent;
import me.ralnelin.rebelwar.events.Respawnevent;
import me.ralnelin.rebelwar.menu.Confirm;
import me.ralnelin.rebelwar.menu.Custom;
import me.ralnelin.rebelwar.menu.Deploy;
import me.ralnelin.rebelwar.menu.Kits1;
import me.ralnelin.rebelwar.menu.Kits2;
import me.ralnelin.rebelwar.menu.Kitsetup1;
import me.ralnelin.rebelwar.menu.Kitsetup2;
import me.ralnelin.rebelwar.methods.Check;
import me.ralnelin.rebelwar.methods.Defaultdata;
import me.ralnelin.rebelwar.methods.Download;
import me.ralnelin.rebelwar.methods.Messages;
import me.ralnelin.rebelwar.methods.Setplayerdata;
import me.ralnelin.rebelwar.methods.Setup;
import me.ralnelin.rebelwar.methods.Updateconfig;
import me.ralnelin.rebelwar.methods.Updatekits;
import me.ralnelin.rebelwar.methods.Updatemessages;
import me.ralnelin.rebelwar.metrics.Metrics;
import me.ralnelin.rebelwar.scoreboard.Updatescoreboard;
import me.ralnelin.rebelwar.zombies.Spawnzombies;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Produces the MyConfig instances assigned in onEnable; each getNewConfig call names one file
	 * in the plugin's data folder.
	 */
	MyConfigManager manager;
	/**
	 * These static handles stay null until onEnable assigns them, so other classes must not read
	 * them before the plugin is enabled.
	 */
	public static MyConfig userdata;
	public static MyConfig config;
	public static MyConfig messages;
	public static MyConfig kits;
	final FileConfiguration config1 = getConfig();
	/**
	 * Static player lists shared with other classes through Main; this file only creates them.
	 */
	public static ArrayList<Player> check = new ArrayList<Player>();
	public static ArrayList<Player> list = new ArrayList<Player>();
	public static ArrayList<Player> done = new ArrayList<Player>();
	public static boolean newkits = true;

	@Override
	public void onEnable() {
	    // Metrics failing with IOException is ignored, so the rest of onEnable still runs.
	    try {
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	    } catch (IOException e) {}
		// saveDefaultConfig writes config.yml only when it does not exist yet, and reloadConfig
		// then rereads whatever is on disk.
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		this.reloadConfig();
		manager = new MyConfigManager(this);
		userdata = manager.getNewConfig("userdata.yml");
		config = manager.getNewConfig("data.yml");
		messages = manager.getNewConfig("messages.yml");
		kits = manager.getNewConfig("kits.yml");
		// The version check is a substring test: a stored "2.1.0" triggers Updatemessages, while
		// "2.2.1" or even "2.2.10" leaves the file alone. With no version key at all,
		// Messages.messages() writes the file instead.
		if(messages.contains("version")){
			if(!messages.getString("version").contains("2.2.1")){ 
				Updatemessages.updatemessage(); 
			}
		}else if(!messages.contains("version")){
			Messages.messages();
		}
		// Saves userdata on the main thread every 1200 ticks (60 s at 20 ticks/s), first after 60
		// ticks (3 s).
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
            	userdata.saveConfig();
            }
		}, 60L, 1200L);
		// Each listener gets the same MyConfig objects loaded above, so changes made by one are
		// visible to the others and to the periodic save. Setplayerdata, Check and
		// Updatescoreboard are constructed here before the tasks below call their static methods.
		Bukkit.getPluginManager().registerEvents(new Respawnevent(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Join(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kits1(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kits2(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kitsetup1(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kitsetup2(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Deploy(this), this);
		Bukkit.getPluginManager().registerEvents(new Custom(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Death(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Leave(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Foodchange(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Confirm(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kits1_Clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kits2_Clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kitsetup1_clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Kitsetup2_clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Deploy_Clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Custom_Clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Confirm_Clickevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Chat(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Setplayerdata(this, userdata, messages, config), this);
		Bukkit.getPluginManager().registerEvents(new Spawnzombies(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Updatescoreboard(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Check(this, userdata, messages), this);
		Bukkit.getPluginManager().registerEvents(new Playerinteractevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Killstreak(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Entitydeathevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Entityspawnevent(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Friendlyfire(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Joinsign(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Itemdrop(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Defaultdata(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Download(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Setup(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Blockbreak_place(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Messages(this, userdata, config, messages), this);
		Bukkit.getPluginManager().registerEvents(new Updatemessages(this, userdata, config, messages), this);
		// Updatekits and the Rebelwar command are the only objects handed the kits file.
		Bukkit.getPluginManager().registerEvents(new Updatekits(this, userdata, config, messages, kits), this);
		Bukkit.getPluginManager().registerEvents(new Updateconfig(this, userdata, config, messages), this);
		// getCommand looks up a command declared in plugin.yml by name.
		this.getCommand("rebelwar").setExecutor(new Rebelwar(this, userdata, config, messages, kits));
		this.getCommand("team").setExecutor(new Team(this, userdata, config, messages));
		SecureRandom random = new SecureRandom();
		// The server key is generated only when data.yml lacks one and is saved at once, so later
		// restarts keep the same key.
		if(!config.contains("serverkey")){
			config.set("serverkey", getSaltString());
			config.saveConfig();
		}
        // Refreshes per-player data for everyone online every 1200 ticks (60 s), starting after 60
        // ticks (3 s).
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
            	for(Player all : Bukkit.getOnlinePlayers()){
            		Setplayerdata.setplayerdata(all);
            	}
            }
		}, 60L, 1200L);
        // Runs Check for every online player every 600 ticks (30 s), starting on the first tick
        // after scheduling.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
            	for(Player all : Bukkit.getOnlinePlayers()){
            		Check.check(all);
            	}
            }
		}, 0L, 600L);
        // Scoreboards are rebuilt every 20 ticks (1 s) after a 3 s delay, the most frequent of
        // these tasks.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
            	for(Player all : Bukkit.getOnlinePlayers()){
            		Updatescoreboard.updatescoreboard(all);
            	}
            }
		}, 60L, 20L);
	}
	
	@Override
	public void onDisable(){
		// userdata and data.yml are written on shutdown so changes made since the last minute-long
		// autosave are kept.
		saveDefaultConfig(); 
		userdata.saveConfig();
		config.saveConfig(); 
	}
	
	/**
	 * Builds a 50-character string from the 36 uppercase letters and digits, using SecureRandom
	 * for each pick.
	 */
	protected String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new SecureRandom();
        while (salt.length() < 50) {
            // nextFloat lies in [0, 1), so the index is 0 to 35: 0.5 gives 18, which is 'S', and
            // 0.99 gives 35.64, truncated to 35, which is '0'.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        String saltStr = salt.toString();
        return saltStr;
	}
}

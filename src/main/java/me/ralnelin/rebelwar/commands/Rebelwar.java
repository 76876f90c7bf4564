/*
 * Handles the /rebelwar subcommands for players: help text, joining and leaving the game, events,
 * prestige, kit editing, map setup, spawn and deploy points, and admin grants of points or money.
 * The constructor copies rank thresholds, the world name and colour-translated message texts out
 * of the configs into static fields, and onCommand reads them. Per-player state lives in userdata
 * under the player's UUID string. Locations, the event flag and the setup marker live in config.
 * Joining stores the player's inventory and armor in userdata and leaving restores them, so a
 * leave relies on an earlier join having saved them.
 */
package me.ralnelin.rebelwar.commands;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Confirm;
import me.ralnelin.rebelwar.menu.Kits1;
import me.ralnelin.rebelwar.menu.Kitsetup1;
import me.ralnelin.rebelwar.methods.Download;
import me.ralnelin.rebelwar.methods.Updatekits;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Acts as a Bukkit CommandExecutor. One instance is built from the plugin and its configs, and
 * every subcommand is picked in onCommand by comparing args[0] without regard to case.
 */
public class Rebelwar implements CommandExecutor {
	/**
	 * Per-player store keyed by UUID string, with sub-keys such as .isplaying ("yes" or "no"),
	 * .inventory, .armor, .event, .eventpoints, .lvl and .money; it also holds server.requests.
	 * The field is static, so the value from the latest constructor call is the one all instances
	 * see.
	 */
	public static MyConfig userdata;
	/**
	 * Holds what this command writes for the server: the spawn (locx/locy/locz), the leave point
	 * and its world, deploy1 to deploy6, the event block, the server.event flag and the setup
	 * marker.
	 */
	public static MyConfig config;
	/**
	 * Kit store handed in by the constructor; the kit save path in onCommand writes to Main.kits
	 * instead.
	 */
	public static MyConfig kits;
	Main plugin;
	static String worldname;
	/**
	 * Level thresholds read from the plugin config, where getInt gives 0 for an absent key. Of
	 * these, onCommand reads only king, for prestige.
	 */
	static Integer fighter;
	static Integer knight;
	static Integer freak;
	static Integer lord;
	static Integer god;
	static Integer bossrank;
	static Integer ultimate;
	static Integer adicted;
	static Integer master;
	static Integer king;
	static String endevent;
	/**
	 * Message texts. Each is run through translateAlternateColorCodes once in the constructor, so
	 * '&' codes are already turned into colours before any reply is built.
	 */
	static String prefix;
	static String noperm;
	static String leave;
	static String join;
	static String alreadyplay;
	static String error;
	static String messagelvl1;
	static String scoreboardname;
	static String chatprefix;
	static String deploypoint;
	static String death;
	static String killstreak_message;
	static String settower;
	static String startevent;
	static String eventmessage;
	static String alreadyjoinedevent;
	static String joinevent;
	static String joinedevent;
	static String noevent;
	static String leaveevent;
	static String alreadyleft;
	static String leftevent;
	static String prestige;
	static String prestigedisabled;
	static String notsetup;
	static String spawnset;
	static String leavespawn;
	static String command_disabled;
	static String setupstart;
	static String startextract;
	static String faileddownload;
	static String needmultiverse;
	static String alreadysetup;
	static String setpoint1;
	static String setpoint2;
	static String setpoint3;
	static String setpoint4;
	static String setpoint5;
	static String setpoint6;
	static String addpoints;
	static String added;
	static String usernotexists;
	static String addmoney;
	static String moneyadded;
	static String setuptime;
	static String failedsetup;
	/**
	 * Stores the configs and fills the static fields. The messages config supplies the texts. The
	 * thresholds, chatprefix and worldname come from plugin.getConfig() instead.
	 */
	public Rebelwar(Main instance, MyConfig userdata2, MyConfig config2, MyConfig messages, MyConfig kits2) {
		plugin = instance;
		kits = kits2;
		userdata = userdata2;
		config = config2;
		fighter = plugin.getConfig().getInt("fighter");
		knight = plugin.getConfig().getInt("knight");
		freak = plugin.getConfig().getInt("freak");
		lord = plugin.getConfig().getInt("lord");
		god = plugin.getConfig().getInt("god");
		bossrank = plugin.getConfig().getInt("bossrank");
		ultimate = plugin.getConfig().getInt("ultimate");
		adicted = plugin.getConfig().getInt("adicted");
		master = plugin.getConfig().getInt("master");
		king = plugin.getConfig().getInt("king");	
		// prefix is put in front of most replies built in onCommand.
		prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		noperm = ChatColor.translateAlternateColorCodes('&', messages.getString("noperm"));
		leave = ChatColor.translateAlternateColorCodes('&', messages.getString("leave"));
		join = ChatColor.translateAlternateColorCodes('&', messages.getString("join"));
		alreadyplay = ChatColor.translateAlternateColorCodes('&', messages.getString("alreadyplay"));
		error = ChatColor.translateAlternateColorCodes('&', messages.getString("alreadyplay"));
		messagelvl1 = ChatColor.translateAlternateColorCodes('&', messages.getString("messagelvl1"));
		scoreboardname = ChatColor.translateAlternateColorCodes('&', messages.getString("scoreboardname"));
		// Unlike the other texts, chatprefix is read from the plugin config rather than the
		// messages config.
		chatprefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("chatprefix"));
		deploypoint = ChatColor.translateAlternateColorCodes('&', messages.getString("deploypoint"));
		death = ChatColor.translateAlternateColorCodes('&', messages.getString("death"));
		killstreak_message = ChatColor.translateAlternateColorCodes('&', messages.getString("killstreak_message"));
		settower = ChatColor.translateAlternateColorCodes('&', messages.getString("settower"));
		startevent = ChatColor.translateAlternateColorCodes('&', messages.getString("startevent"));
		eventmessage = ChatColor.translateAlternateColorCodes('&', messages.getString("eventmessage"));
		alreadyjoinedevent = ChatColor.translateAlternateColorCodes('&', messages.getString("alreadyjoinedevent"));
		joinevent = ChatColor.translateAlternateColorCodes('&', messages.getString("joinevent"));
		joinedevent = ChatColor.translateAlternateColorCodes('&', messages.getString("joinedevent"));
		noevent = ChatColor.translateAlternateColorCodes('&', messages.getString("noevent"));
		leaveevent = ChatColor.translateAlternateColorCodes('&', messages.getString("leaveevent"));
		alreadyleft = ChatColor.translateAlternateColorCodes('&', messages.getString("alreadyleft"));
		leftevent = ChatColor.translateAlternateColorCodes('&', messages.getString("leftevent"));
		prestige = ChatColor.translateAlternateColorCodes('&', messages.getString("prestige"));
		prestigedisabled = ChatColor.translateAlternateColorCodes('&', messages.getString("prestigedisabled"));
		notsetup = ChatColor.translateAlternateColorCodes('&', messages.getString("notsetup"));
		spawnset = ChatColor.translateAlternateColorCodes('&', messages.getString("spawnset"));
		leavespawn = ChatColor.translateAlternateColorCodes('&', messages.getString("leavespawn"));
		command_disabled = ChatColor.translateAlternateColorCodes('&', messages.getString("command_disabled"));
		setupstart = ChatColor.translateAlternateColorCodes('&', messages.getString("setupstart"));
		startextract = ChatColor.translateAlternateColorCodes('&', messages.getString("startextract"));
		faileddownload = ChatColor.translateAlternateColorCodes('&', messages.getString("faileddownload"));
		needmultiverse = ChatColor.translateAlternateColorCodes('&', messages.getString("needmultiverse"));
		alreadysetup = ChatColor.translateAlternateColorCodes('&', messages.getString("alreadysetup"));
		setpoint1 = ChatColor.translateAlternateColorCodes('&', messages.getString("setpoint1"));
		setpoint2 = ChatColor.translateAlternateColorCodes('&', messages.getString("setpoint2"));
		setpoint3 = ChatColor.translateAlternateColorCodes('&', messages.getString("setpoint3"));
		setpoint4 = ChatColor.translateAlternateColorCodes('&', messages.getString("setpoint4"));
		setpoint5 = ChatColor.translateAlternateColorCodes('&', messages.getString("setpoint5"));
		setpoint6 = ChatColor.translateAlternateColorCodes('&', messages.getString("setpoint6"));
		added = ChatColor.translateAlternateColorCodes('&', messages.getString("added"));
		addpoints = ChatColor.translateAlternateColorCodes('&', messages.getString("addpoints"));
		usernotexists = ChatColor.translateAlternateColorCodes('&', messages.getString("usernotexists"));
		addmoney = ChatColor.translateAlternateColorCodes('&', messages.getString("addmoney"));
		moneyadded = ChatColor.translateAlternateColorCodes('&', messages.getString("moneyadded"));
		setuptime = ChatColor.translateAlternateColorCodes('&', messages.getString("setuptime"));
		failedsetup = ChatColor.translateAlternateColorCodes('&', messages.getString("failedsetup"));
		endevent = ChatColor.translateAlternateColorCodes('&', messages.getString("endevent"));
		// worldname names the world used for the game spawn and the event point; Bukkit.getWorld
		// gives null if no loaded world has that name.
		worldname = plugin.getConfig().getString("worldname");
	}
	/**
	 * Each subcommand is tested in its own if rather than an else-if chain, but the names all
	 * differ, so at most one branch runs. Every path returns true except debug with fewer than two
	 * arguments, where false makes Bukkit show the command's usage.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders are turned away because the branches below use the sender as a
		// Player: its location, inventory and UUID.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Command sender must be a player!");
			return true;
		}
		// pi is the same player's inventory; the leave and kit-save paths empty it before
		// restoring a saved snapshot.
		Player p = (Player) sender;
		PlayerInventory pi = p.getInventory();
		// Only the rebelwar command name is handled; any other command routed here falls through
		// to return true with no output.
		if(cmd.getName().equalsIgnoreCase("rebelwar")) {
			if(args.length == 0) {
				p.sendMessage(ChatColor.GREEN + "=-=-=-=-=-=-=-=-=-=-=-=-=-=");
				p.sendMessage(ChatColor.RED + "Commands:");
				p.sendMessage(ChatColor.GOLD + "/rw join to join the game");
				p.sendMessage(ChatColor.GOLD + "/rw leave to leave the game");
				p.sendMessage(ChatColor.GOLD + "/rw admin to see the commands for admins");
				p.sendMessage(ChatColor.GOLD + "/rw prestige");
			    p.sendMessage(ChatColor.GREEN + "=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			}else if(args.length > 0) {
				// Debug tools are op-only. args[1] then selects request, player or config.
				if(args[0].equalsIgnoreCase("debug")) {
					if(!p.isOp()) {
						p.sendMessage(noperm);
						return true;
					}
					if(args.length < 2) {
						return false;
					}
					if(args[1].equalsIgnoreCase("test")) {
					}
					// Flips server.requests: "high" becomes "low", any other stored value becomes
					// "high", and a missing key is set to "high".
					if(args[1].equalsIgnoreCase("request")) {
						if(userdata.contains("server.requests")){
							if("high".equals(userdata.getString("server.requests"))){
								userdata.set("server.requests", "low");
								p.sendMessage(ChatColor.GREEN + "Request rate set to low!");
							}else{
								userdata.set("server.requests", "high");
								p.sendMessage(ChatColor.GREEN + "Request rate set to high!");
							}
						}else{
							userdata.set("server.requests", "high");
							p.sendMessage(ChatColor.GREEN + "Request rate set to high!");
						}
					}
					if(args[1].equalsIgnoreCase("player")) {
						// getPlayerExact matches only an online player by exact name. A missing
						// third argument and an unknown or offline name both end with the
						// usernotexists message.
						Player play = args.length > 2 ? Bukkit.getPlayerExact(args[2]) : null;
						if(play == null) {
							p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', usernotexists));
							return true;
						}
				    	// Prints each stored field for the target, or the word null when the key
				    	// is absent, so an unset value can be told apart from 0 or empty text.
				    	// bow, sword, prestige, lvl and the two kill counts are read with getInt;
				    	// the rest are read as strings.
				    	UUID uuid = play.getUniqueId();
				    	 
				    	p.sendMessage("-----debug-----");
				    	p.sendMessage("player: " + play.getName());
				    	if(userdata.contains(uuid + ".boots")) {
				    		p.sendMessage("boots: " + userdata.getString((uuid + ".boots")));
				    	}else {
				    		p.sendMessage("boots: null");
				    	}
				    	if(userdata.contains(uuid + ".legging")) {
				    		p.sendMessage("legging: " + userdata.getString((uuid + ".legging")));
				    	}else {
				    		p.sendMessage("legging: null");
				    	}
				    	if(userdata.contains(uuid + ".chestplate")) {
				    		p.sendMessage("chestplate: " + userdata.getString((uuid + ".chestplate")));
				    	}else {
				    		p.sendMessage("chestplate: null");
				    	}
				    	if(userdata.contains(uuid + ".helmet")) {
				    		p.sendMessage("helmet: " + userdata.getString((uuid + ".helmet")));
				    	}else {
				    		p.sendMessage("helmet: null");
				    	}
				    	if(userdata.contains(uuid + ".bow")) {
				    		p.sendMessage("bow: " + userdata.getInt((uuid + ".bow")));
				    	}else {
				    		p.sendMessage("bow: null");
				    	}
				    	if(userdata.contains(uuid + ".sword")) {
				    		p.sendMessage("sword: " + userdata.getInt((uuid + ".sword")));
				    	}else {
				    		p.sendMessage("sword: null");
				    	}
				    	if(userdata.contains(uuid + ".prestige")) {
				    		p.sendMessage("prestige: " + userdata.getInt((uuid + ".prestige")));
				    	}else {
				    		p.sendMessage("prestige: null");
				    	}
				    	if(userdata.contains(uuid + ".teams")) {
				    		p.sendMessage("teams: " + userdata.getString((uuid +".teams")));
				    	}else {
				    		p.sendMessage("teams: null");
				    	}
				    	if(userdata.contains(uuid + ".chatrank")) {
				    		p.sendMessage("chatrank: " + userdata.getString((uuid +".chatrank")));
				    	}else {
				    		p.sendMessage("chatrank: null");
				    	}
				    	if(userdata.contains(uuid + ".lvl")) {
				    		p.sendMessage("lvl: " + userdata.getInt((uuid +".lvl")));
				    	}else {
				    		p.sendMessage("lvl: null");
				    	}
				    	if(userdata.contains(uuid + ".rank")) {
				    		p.sendMessage("rank: " + userdata.getString((uuid +".rank")));
				    	}else {
				    		p.sendMessage("rank: null");
				    	}
				    	if(userdata.contains(uuid + ".rank1")) {
				    		p.sendMessage("rank1: " + userdata.getString((uuid +".rank1")));
				    	}else {
				    		p.sendMessage("rank1: null");
				    	}
				    	if(userdata.contains(uuid + ".rank2")) {
				    		p.sendMessage("rank2: " + userdata.getString((uuid +".rank2")));
				    	}else {
				    		p.sendMessage("rank2: null");
				    	}
				    	if(userdata.contains(uuid + ".rank3")) {
				    		p.sendMessage("rank3: " + userdata.getString((uuid +".rank3")));
				    	}else {
				    		p.sendMessage("rank3: null");
				    	}
				    	if(userdata.contains(uuid + ".rank4")) {
				    		p.sendMessage("rank4: " + userdata.getString((uuid +".rank4")));
				    	}else {
				    		p.sendMessage("rank4: null");
				    	}	
				    	if(userdata.contains(uuid + ".rank5")) {
				    		p.sendMessage("rank5: " + userdata.getString((uuid +".rank5")));
				    	}else {
				    		p.sendMessage("rank5: null");
				    	}
				    	if(userdata.contains(uuid + ".rank6")) {
				    		p.sendMessage("rank6: " + userdata.getString((uuid +".rank6")));
				    	}else {
				    		p.sendMessage("rank6: null");
				    	}
				    	if(userdata.contains(uuid + ".rank7")) {
				    		p.sendMessage("rank7: " + userdata.getString((uuid +".rank7")));
				    	}else {
				    		p.sendMessage("rank7: null");
				    	}
				    	if(userdata.contains(uuid + ".rank8")) {
				    		p.sendMessage("rank8: " + userdata.getString((uuid +".rank8")));
				    	}else {
				    		p.sendMessage("rank8: null");
				    	}
				    	if(userdata.contains(uuid + ".rank9")) {
				    		p.sendMessage("rank9: " + userdata.getString((uuid +".rank9")));
				    	}else {
				    		p.sendMessage("rank9: null");
				    	}
				    	if(userdata.contains(uuid + ".rank10")) {
				    		p.sendMessage("rank10: " + userdata.getString((uuid +".rank10")));
				    	}else {
				    		p.sendMessage("rank10: null");
				    	}
				    	if(userdata.contains(uuid + ".rank11")) {
				    		p.sendMessage("rank11: " + userdata.getString((uuid +".rank11")));
				    	}else {
				    		p.sendMessage("rank11: null");
				    	}
				    	if(userdata.contains(uuid + ".rank12")) {
				    		p.sendMessage("rank12: " + userdata.getString((uuid +".rank12")));
				    	}else {
				    		p.sendMessage("rank12: null");
				    	}
				    	if(userdata.contains(uuid + ".rank13")) {
				    		p.sendMessage("rank13: " + userdata.getString((uuid +".rank13")));
				    	}else {
				    		p.sendMessage("rank13: null");
				    	}
				    	if(userdata.contains(uuid + ".rank14")) {
				    		p.sendMessage("rank14: " + userdata.getString((uuid +".rank14")));
				    	}else {
				    		p.sendMessage("rank14: null");
				    	}
				    	if(userdata.contains(uuid + ".zkills")) {
				    		p.sendMessage("zkills: " + userdata.getInt((uuid +".zkills")));
				    	}else {
				    		p.sendMessage("zkills: null");
				    	}
				    	if(userdata.contains(uuid + ".pkills")) {
				    		p.sendMessage("pkills: " + userdata.getInt((uuid +".pkills")));
				    	}else {
				    		p.sendMessage("pkills: null");
				    	}
				    	p.sendMessage("-----debug-----");
					}
					if(args[1].equalsIgnoreCase("config")) {
						// getKeys(false) lists only top-level keys of the plugin config. A key
						// whose read throws is skipped without output, so the rest still print.
						for (String key : plugin.getConfig().getKeys(false)) {
						    try {
						    	p.sendMessage(key + ": " + plugin.getConfig().getString(key));
						    }catch(Exception e) {
						    	
						    }
						}
					}
				}
				// The op test is part of the match, so a non-op typing startevent gets no reply at
				// all. The event point is the block the admin stands in, stored as whole-number
				// coordinates.
				if(args[0].equalsIgnoreCase("startevent") && p.isOp()) {
            		config.set("server.eventx", p.getLocation().getBlockX());
            		config.set("server.eventy", p.getLocation().getBlockY());
            		config.set("server.eventz", p.getLocation().getBlockZ());
            		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + startevent));
            		// Only online players whose .isplaying is "yes" are told that the event has
            		// started.
            		for (Player players : Bukkit.getOnlinePlayers()) {
        				if(userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes")) {
        					players.sendMessage(prefix + (ChatColor.translateAlternateColorCodes('&', eventmessage)));
        				}
            		}
            		
            		// server.event is the flag joinevent checks before letting anyone in.
            		config.set("server.event", true);
            		
                }
				// Ending an event needs op. Playing players are told, the flag is cleared, and
				// every participant is dropped from the event.
				if(args[0].equalsIgnoreCase("endevent")) {
					if (p.isOp()) {
						for (Player players : Bukkit.getOnlinePlayers()) {
							if (userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes")) {
								players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + endevent));
							}
						}
						config.set("server.event", false);
						// Clears .event for each participant. The "-" test selects keys shaped
						// like UUID strings, which contain hyphens, and skips keys such as
						// "server".
						for (String s : userdata.getKeys()) {
							if (s.contains("-") && userdata.getBoolean(s + ".event")) {
								userdata.set(s + ".event", false);
							}
						}
					}else {
						p.sendMessage(prefix + noperm);
					}
				}
				
				
				
				// event method
				
				if(args[0].equalsIgnoreCase("joinevent"))  {
				// Joining needs an active event and a player whose .event is not already true.
				if(config.getBoolean("server.event")) {
				if(userdata.getBoolean(p.getUniqueId() + ".event") != true) {
				userdata.set(p.getUniqueId() + ".event", true);
				// Resets the event score to 0 on each join, so points from an earlier event do not
				// carry over.
				userdata.set(p.getUniqueId() + ".eventpoints", 0);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + joinevent));
				// %player% becomes the joining player's name. For example, a joinedevent of
				// "&e%player% joined" gives "&eKai joined" for a player named Kai; only playing
				// players see it.
				String mess = joinedevent.replace("%player%", p.getName());
				for (Player players : Bukkit.getOnlinePlayers()) {
					if(userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes")) {
						players.sendMessage(prefix + (ChatColor.translateAlternateColorCodes('&', mess)));
					}
				}
				// Teleports to the event block in the worldname world. The coordinates are the
				// integers saved by startevent, so the player lands on the block's corner.
				Location loc = new Location(Bukkit.getWorld(worldname), config.getInt("server.eventx"), config.getInt("server.eventy"), config.getInt("server.eventz"));
				p.teleport(loc);
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + alreadyjoinedevent));
				}
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noevent));
				}
                }
				// Works whether or not an event is running. It only needs the player's .event to
				// be true, and it resets both that flag and the event points.
				if(args[0].equalsIgnoreCase("leaveevent")) {
				if(userdata.getBoolean(p.getUniqueId() + ".event")) {
				userdata.set(p.getUniqueId() + ".event", false);
				userdata.set(p.getUniqueId() + ".eventpoints", 0);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + leaveevent));
				String mess = leftevent.replace("%player%", p.getName());
				for (Player players : Bukkit.getOnlinePlayers()) {
					if(userdata.get(players.getUniqueId().toString() + ".isplaying").equals("yes")) {
						players.sendMessage(prefix + (ChatColor.translateAlternateColorCodes('&', mess)));
					}
				}
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + alreadyleft));
				}
                }
				// Allowed only when the plugin config's prestige flag is true. A level strictly
				// above king opens the Confirm prompt. Otherwise the message shows king + 1 as the
				// level to reach: with king = 500 the player is told 501, and a player at level
				// 501 gets the prompt.
				if(args[0].equalsIgnoreCase("prestige")) {
				if(plugin.getConfig().getBoolean("prestige")) {
				UUID uuid = p.getUniqueId();
				
				if(userdata.getInt(uuid.toString() + ".lvl") > (king)) {
				Confirm.confirm(p);		
				}else {
				String mess = prestige.replace("%points%" , String.valueOf(king + 1));
				p.sendMessage(prefix + (ChatColor.translateAlternateColorCodes('&', mess)));
				}
				}else {
					p.sendMessage(prefix + (ChatColor.translateAlternateColorCodes('&', prestigedisabled)));
				}
				}
				// Lists the admin subcommands to anyone; each command on the list makes its own op
				// check when run.
				if(args[0].equalsIgnoreCase("admin")) {
					p.sendMessage(ChatColor.GREEN + "=-=-=-=-=-=-=-=-=-=-=-=-=-=");
					p.sendMessage(ChatColor.RED + "Commands for admins:");
					p.sendMessage(ChatColor.RED + "you need to have OP to execute these commands");
					p.sendMessage(ChatColor.GOLD + "/rw setup {this will download and setup a full rebelwar plugin.(including map)}");
					p.sendMessage(ChatColor.GOLD + "/rw setspawn to set the spawn point");
					p.sendMessage(ChatColor.GOLD + "/rw setdeploy1 set deploy point 1");
					p.sendMessage(ChatColor.GOLD + "/rw setdeploy2 set deploy point 2");
					p.sendMessage(ChatColor.GOLD + "/rw setdeploy3 set deploy point 3");
					p.sendMessage(ChatColor.GOLD + "/rw setdeploy4 set deploy point 4");
					p.sendMessage(ChatColor.GOLD + "/rw setdeploy5 set deploy point 5");
					p.sendMessage(ChatColor.GOLD + "/rw setdeploy6 set deploy point 6");
					p.sendMessage(ChatColor.GOLD + "/rw setleave to set a forced leaving point when players use /rw leave(default = no teleportation)");
					p.sendMessage(ChatColor.GOLD + "/rw addpoints {name} {amount}");
					p.sendMessage(ChatColor.GOLD + "/rw addmoney {name} {amount}");
					p.sendMessage(ChatColor.GOLD + "/rw kits (edit kits)");
				    p.sendMessage(ChatColor.GREEN + "=-=-=-=-=-=-=-=-=-=-=-=-=-=");
				}
			    // A player already marked "yes" is refused. Otherwise the spawn must have been set
			    // with setspawn, which the presence of locx shows.
			    if(args[0].equalsIgnoreCase("join")) {
			    	if(userdata.get(p.getUniqueId().toString() + ".isplaying").equals("yes")) {
			    		p.sendMessage(alreadyplay);
			    	}else {
						if(!config.contains("locx")) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', notsetup));
						}else {
						// The spawn coordinates are paired with the worldname world, not the world
						// where setspawn was used.
						Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("locx") ,config.getDouble("locy"), config.getDouble("locz"));
				    	p.sendMessage(prefix  + join);
				    	p.teleport(rebelspawn );
			    		// Marks the player as playing and saves inventory and armor for leave to
			    		// restore. This happens before the delayed task clears the inventory, so
			    		// the saved state is the one from before the join.
			    		userdata.set(p.getUniqueId().toString() + ".isplaying", "yes");
			    		userdata.set(p.getUniqueId().toString() + ".inventory", p.getInventory().getContents());
			    		userdata.set(p.getUniqueId().toString() + ".armor", p.getInventory().getArmorContents());
			    		// Runs 30 ticks later (1.5 s at 20 ticks per second) on the main thread.
			    		// It empties the inventory, puts the kit-selector book in hotbar slot 0
			    		// and the information paper in slot 8, then calls Kits1.menu.
			    		new BukkitRunnable() {
			    			@Override
			    			public void run() {
			    				p.getInventory().clear();
								ItemStack paper = new ItemStack(Material.PAPER, 1);
								ItemMeta paperMeta = paper.getItemMeta();
								paperMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "" + "Information rebelwar");
								ArrayList<String> lore2 = new ArrayList<String>();
								lore2.add(ChatColor.DARK_PURPLE + "");
								lore2.add(ChatColor.DARK_PURPLE + "");
								paperMeta.setLore(lore2);
								paper.setItemMeta(paperMeta);
								
								ItemStack puf = new ItemStack(Material.BOOK, 1);
								ItemMeta pufMeta = puf.getItemMeta();
								pufMeta.setDisplayName(ChatColor.GOLD + "kit selector");
								ArrayList<String> lore3 = new ArrayList<String>();
								lore3.add(ChatColor.DARK_PURPLE + "open the kit menu");
								lore3.add(ChatColor.DARK_PURPLE + "Enjoy Rebelwar 1.0!");
								pufMeta.setLore(lore3);
								puf.setItemMeta(pufMeta);
								p.getPlayer().getInventory().setItem(0, puf);
								p.getPlayer().getInventory().setItem(8, paper);
			    				Kits1.menu(p);
			    			}
			    		}.runTaskLater(plugin, 30);
						}
			    	}
			    }
			    // Stores the admin's exact x, y and z without a world, since join pairs them with
			    // worldname. saveConfig writes the file at once.
			    if(args[0].equalsIgnoreCase("setspawn")) {
					if(p.isOp()) {
				    	config.set("locx" , p.getLocation().getX());
				    	config.set("locy" , p.getLocation().getY());
				    	config.set("locz" , p.getLocation().getZ());
				    	config.saveConfig();
				    	p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', spawnset));
					}else {
						p.sendMessage(noperm);
					}
				}
			    // Unlike setspawn, this also stores the world name, so leave can send players to a
			    // point in any world.
			    if(args[0].equalsIgnoreCase("setleave")) {
					if(p.isOp()) {
						config.set("leavelocx" , p.getLocation().getX());
						config.set("leavelocy" , p.getLocation().getY());
						config.set("leavelocz" , p.getLocation().getZ());
						config.set("leaveworld" , p.getLocation().getWorld().getName());
						config.saveConfig();
				    	p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', leavespawn));
					}else {
						p.sendMessage(noperm);
					}
				}
				if(args[0].equalsIgnoreCase("leave")) {
					// With bungeemode set in the plugin config, leave is refused with
					// command_disabled.
					if(plugin.getConfig().getBoolean("bungeemode")) {
						p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', command_disabled));
					}else {
						if(userdata.get(p.getUniqueId().toString() + ".isplaying").equals("yes")) {
							// Leaving the game also leaves an active event. This path broadcasts
							// to all online players, whereas leaveevent tells only those playing.
							if(userdata.getBoolean(p.getUniqueId() + ".event")) {
								userdata.set(p.getUniqueId() + ".event", false);
								userdata.set(p.getUniqueId() + ".eventpoints", 0);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + leaveevent));
								String mess = leftevent.replace("%player%", p.getName());
								Bukkit.broadcastMessage(prefix + (ChatColor.translateAlternateColorCodes('&', mess)));
							}
							// Drops the player from Main.check, then empties the inventory and all
							// four armor slots before the saved ones are put back.
							Main.check.remove(p);
				    		pi.clear();
				    		pi.setHelmet(new ItemStack(Material.AIR));
							pi.setLeggings(new ItemStack(Material.AIR));
							pi.setChestplate(new ItemStack(Material.AIR));
							pi.setBoots(new ItemStack(Material.AIR));
				    		Object a = userdata.get(p.getUniqueId().toString() + ".inventory");
				    		Object b = userdata.get(p.getUniqueId().toString() + ".armor");
				    		// Both snapshots are needed. If either is absent, the command ends
				    		// here with the inventory already emptied and .isplaying still "yes".
				    		if (a == null || b == null) {
				    			return true;
				    		}
				    		// The stored value may be an ItemStack[] or a List of ItemStacks, so
				    		// each shape is turned into an array before it is restored.
				    		ItemStack[] inventory = null;
				    		ItemStack[] armor = null;
				    		if(a instanceof ItemStack[]) {
				    			inventory = (ItemStack[]) a;
				    		}else if (a instanceof List){
				    			List lista = (List<ItemStack>) a;
				    			inventory = (ItemStack[]) lista.toArray(new ItemStack[0]);
				    		}
				    		if(b instanceof ItemStack[]) {
				    			armor = (ItemStack[]) b;
				    		}else if (b instanceof List){
				    			List listb = (List<ItemStack>) b;
				    			armor = (ItemStack[]) listb.toArray(new ItemStack[0]);
				    		}
				    		p.getInventory().setContents(inventory);
				    		p.getInventory().setArmorContents(armor);
				    		// The player is marked "no" only after the items are back.
				    		userdata.set(p.getUniqueId().toString() + ".isplaying", "no");
				    		p.sendMessage(prefix  + leave);
				    		// The leave point is optional: without leavelocx the player stays
				    		// where they are. Its world comes from leaveworld.
				    		if(config.contains("leavelocx")) {
				    		Location rebelleavespawn = new Location(Bukkit.getWorld(config.getString("leaveworld")), config.getDouble("leavelocx") ,config.getDouble("leavelocy"), config.getDouble("leavelocz"));
							p.teleport(rebelleavespawn);
							}
						}else{
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', ""));
						}
				    	
					}
				}
				// Kit editing is op-only. With no second argument, the kits help is printed and
				// the command stops.
				if(args[0].equalsIgnoreCase("kits")) {
					if(p.isOp()) {
						if(args.length < 2) {
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&4=-=-=-=kits=-=-=-=-="));
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&a/rw kits edit (edit a kit)"));
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&a/rw kits save (save kit after editing)"));
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&a/rw kits reset (resets all kits)"));
							return true;
						}
						// edit opens Kitsetup1.setupmenu1 for the admin to pick a kit.
						if(args[1].equalsIgnoreCase("edit")) {
							Kitsetup1.setupmenu1(p);
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&aSelect a kit to edit"));
						}
						// reset only prints the warning, and confirm performs the reset through
						// Updatekits.updatekits. Nothing records that reset ran first, so confirm
						// on its own also resets.
						if(args[1].equalsIgnoreCase("reset")) {
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&c/rw kits confirm to confirm your reset! WARNING: no turning back!"));
						}
						if(args[1].equalsIgnoreCase("confirm")) {
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&4/rw kits have been reset!"));
							Updatekits.updatekits(p);
						}
						// Requires .kitediting to be "editing", in any case. Because the
						// comparison starts from the literal, a null read simply fails the test.
						if(args[1].equalsIgnoreCase("save")) {
								if("editing".equalsIgnoreCase(userdata.getString(p.getUniqueId().toString() + ".kitediting"))) {
									// Clears the editing flag first. It then stores the current
									// inventory and armor under .kit plus the player's .kitedit
									// value: a kitedit of "2" writes .kit2 and .kitarmor2.
									// Main.kits is saved at once.
									userdata.set(p.getUniqueId().toString() + ".kitediting", "notediting");
						    		Main.kits.set(".kit" + userdata.getString(p.getUniqueId().toString() + ".kitedit"), p.getInventory().getContents());
						    		Main.kits.set(".kitarmor" + userdata.getString(p.getUniqueId().toString() + ".kitedit"), p.getInventory().getArmorContents());
						    		Main.kits.saveConfig();
								// Empties the editor's inventory and restores the snapshot under
								// .inventory-setup and .armor-setup. If either is absent, it
								// returns with the inventory empty and the kit already saved.
								pi.clear();
								pi.setHelmet(new ItemStack(Material.AIR));
								pi.setLeggings(new ItemStack(Material.AIR));
								pi.setChestplate(new ItemStack(Material.AIR));
								pi.setBoots(new ItemStack(Material.AIR));
					    		Object a = userdata.get(p.getUniqueId().toString() + ".inventory-setup");
					    		Object b = userdata.get(p.getUniqueId().toString() + ".armor-setup");
					    		if (a == null || b == null) {
					    			return true;
					    		}
					    		// As in leave, each snapshot may be an array or a List, and both
					    		// shapes are converted.
					    		ItemStack[] inventory = null;
					    		ItemStack[] armor = null;
					    		if(a instanceof ItemStack[]) {
					    			inventory = (ItemStack[]) a;
					    		}else if (a instanceof List){
					    			List lista = (List<ItemStack>) a;
					    			inventory = (ItemStack[]) lista.toArray(new ItemStack[0]);
					    		}
					    		if(b instanceof ItemStack[]) {
					    			armor = (ItemStack[]) b;
					    		}else if (b instanceof List){
					    			List listb = (List<ItemStack>) b;
					    			armor = (ItemStack[]) listb.toArray(new ItemStack[0]);
					    		}
					    		p.getInventory().setContents(inventory);
					    		p.getInventory().setArmorContents(armor);
					    		p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&aYou have saved this new kit configuration!"));
					    		p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&aTo edit more kits use; '/rw kits edit'"));
					    		// Editing ends with the admin put back in survival mode.
					    		p.setGameMode(GameMode.SURVIVAL);
								}else {
									p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', "&cYou need to do '/rw kits edit' first!"));
								}
						}
					}else {
						p.sendMessage(noperm);
					}
				}
			    // Op-only. It runs only while config has no "setup" key, and it needs a plugin
			    // named Multiverse-Core.
			    if(args[0].equalsIgnoreCase("setup")) {
			    	if(p.isOp()) {
			    		if(!config.contains("setup")) {
			    			if(Bukkit.getPluginManager().getPlugin("Multiverse-Core") != null) {
						    p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setupstart));
							p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setuptime));
			    			// The archive path is the world container's absolute path with
			    			// "rebelwar.zip" appended straight onto it; the download below writes
			    			// to the same path.
			    			File f = new File(plugin.getServer().getWorldContainer().getAbsolutePath() + "rebelwar.zip");
							// An archive already at that path is extracted at once on the main
							// thread. Otherwise it is downloaded first.
							if(f.exists()){
				    			File file2 = new File(plugin.getServer().getWorldContainer().getAbsolutePath() + "rebelwar.zip");
				    			File file1 = new File(plugin.getServer().getWorldContainer().getAbsolutePath());
								try {
									Download.extractZIP(file2, file1, p);
								} catch (IOException e1) {
									e1.printStackTrace();
									p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', failedsetup));
								}
								// startextract is sent after the try, so it follows both a
								// finished extraction and a failedsetup message.
								p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', startextract));
							}else{
								// download the map archive off the main thread
								new BukkitRunnable() {
									@Override
									public void run() {
				        				try {
				            				// Download.downloadFromUrl gets the URL, the target
				            				// path and the player. An IOException there sends
				            				// faileddownload and prints the stack trace.
				            				URL myURL = new URL("http://downloads.example/files/.rebelwar.zip");
				            				Download.downloadFromUrl(myURL, plugin.getServer().getWorldContainer().getAbsolutePath() + "rebelwar.zip", p);
				        				} catch (IOException e) {
				        					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', faileddownload));
				        					e.printStackTrace();
				        				}
									}
								}.runTaskAsynchronously(plugin);
							}
			    		}else{
						    p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', needmultiverse));
			    		}
			    		}else{
			    			// When "setup" already exists, the player is told so, and the marker
			    			// is rewritten as "donotremove" and saved.
			    			p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', alreadysetup));
			    			config.set("setup", "donotremove");
			    			config.saveConfig();
			    		}
			    	}else {
			    		p.sendMessage(noperm);
			    	}
			    }
				// Each setdeployN branch writes the admin's exact x, y and z under deployN without
				// a world, saves config at once and sends setpointN; the six branches differ only
				// in N.
				if(args[0].equalsIgnoreCase("setdeploy1")) {
					if(p.isOp()) {	
				    	config.set("deploy1.locx" , p.getLocation().getX());
				    	config.set("deploy1.locy" , p.getLocation().getY());
				    	config.set("deploy1.locz" , p.getLocation().getZ());
				    	config.saveConfig();
				    	p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setpoint1));
					}else {
						p.sendMessage(noperm);
					}
				}
				if(args[0].equalsIgnoreCase("setdeploy2")) {
					if(p.isOp()) {	
				    	config.set("deploy2.locx" , p.getLocation().getX());
				    	config.set("deploy2.locy" , p.getLocation().getY());
				    	config.set("deploy2.locz" , p.getLocation().getZ());
				    	config.saveConfig();
				    	p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setpoint2));
					}else {
						p.sendMessage(noperm);
					}
				}
				if(args[0].equalsIgnoreCase("setdeploy3")) {
					if(p.isOp()) {	
				    	config.set("deploy3.locx" , p.getLocation().getX());
				    	config.set("deploy3.locy" , p.getLocation().getY());
				    	config.set("deploy3.locz" , p.getLocation().getZ());
				    	config.saveConfig();
				    	p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setpoint3));
					}else {
						p.sendMessage(noperm);
					}
				}
				if(args[0].equalsIgnoreCase("setdeploy4")) {
					if(p.isOp()) {
				    	config.set("deploy4.locx" , p.getLocation().getX());
				    	config.set("deploy4.locy" , p.getLocation().getY());
				    	config.set("deploy4.locz" , p.getLocation().getZ());
				    	config.saveConfig();
				    	p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setpoint4));
					}else {
						p.sendMessage(noperm);
					}
				}
				if(args[0].equalsIgnoreCase("setdeploy5")) {
					if(p.isOp()) {
				    	config.set("deploy5.locx" , p.getLocation().getX());
				    	config.set("deploy5.locy" , p.getLocation().getY());
				    	config.set("deploy5.locz" , p.getLocation().getZ());
				    	config.saveConfig();
				    	p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setpoint5));
					}else {
						p.sendMessage(noperm);
					}
				}
				if(args[0].equalsIgnoreCase("setdeploy6")) {
					if(p.isOp()) {
				    	config.set("deploy6.locx" , p.getLocation().getX());
				    	config.set("deploy6.locy" , p.getLocation().getY());
				    	config.set("deploy6.locz" , p.getLocation().getZ());
				    	config.saveConfig();
						p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', setpoint6));
					}else {
						p.sendMessage(noperm);
					}
				}
				// Needs op and exactly three arguments, with args[2] an optional minus followed by
				// digits, as in "/rw addpoints Kai -20". Any other shape repeats the addpoints
				// usage text.
				if(args[0].equalsIgnoreCase("addpoints")) {
					if(!p.isOp()) {
					p.sendMessage(prefix + noperm);
					}else if(args.length < 3) {
					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addpoints));
					}else if(args.length > 3) {
					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addpoints));
					}else if(!args[2].matches("-?\\d+")) {
					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addpoints));
					}else {
					// The UUID from the name lookup must exist as a key in userdata, so only
					// players with stored data can be given points.
					@SuppressWarnings("deprecation")
					UUID uuid = Bukkit.getOfflinePlayer(args[1]).getUniqueId();
					if(userdata.contains(uuid.toString())) {
						String mess = added.replace("%amount%", args[2]);
						String mess2 = mess.replace("%player%", args[1]);
						p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', mess2));
						// Adds to the stored level: 120 plus "50" gives 170, and "-20" gives 100,
						// with no floor below zero. A digit string outside int range passes the
						// pattern but makes parseInt throw NumberFormatException.
						userdata.set(uuid.toString() + ".lvl", userdata.getInt(uuid.toString() + ".lvl") + Integer.parseInt(args[2]));
					}else {
						p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', usernotexists));
						p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addpoints));
					}
					}
				}
				// Same checks as addpoints, with the addmoney usage text.
				if(args[0].equalsIgnoreCase("addmoney")) {
					if(!p.isOp()) {
					p.sendMessage(prefix + noperm);
					}else if(args.length < 3) {
					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addmoney));
					}else if(args.length > 3) {
					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addmoney));
					}else if(!args[2].matches("-?\\d+")) {
					p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addmoney));
					}else {
					@SuppressWarnings("deprecation")
					UUID uuid = Bukkit.getOfflinePlayer(args[1]).getUniqueId();
					if(userdata.contains(uuid.toString())) {
						String mess = moneyadded.replace("%amount%", args[2]);
						String mess2 = mess.replace("%player%", args[1]);
						p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', mess2));
						// Same arithmetic as addpoints, applied to .money: 300 plus "25" gives
						// 325.
						userdata.set(uuid.toString() + ".money", userdata.getInt(uuid.toString() + ".money") + Integer.parseInt(args[2]));
					}else {
						p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', usernotexists));
						p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', addmoney));
					}
					}
				}
			}
		}
		// Reached by all paths that did not return early, so Bukkit shows no usage text for these
		// subcommands.
		return true;
	}
}

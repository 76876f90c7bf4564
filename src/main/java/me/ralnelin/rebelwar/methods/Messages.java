/*
 * Writes the default text for every player-facing message into Main.messages and saves it in one
 * go. Colour codes use an ampersand followed by a code character, and placeholders such as
 * %player%, %amount%, %team% and %points% are left in the text as written. Nothing here translates
 * colours or fills in placeholders. The constructor stores the plugin, the three configs and the
 * world name in static fields. However, messages() writes to Main.messages, not to this class's
 * messages field, so that object must be set up before messages() runs. Each key gets the value
 * given here, so running messages() again writes these same texts under the same keys.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.event.Listener;

public class Messages implements Listener {
	
	public static MyConfig userdata;
	public static MyConfig config;
	public static MyConfig messages;
	static Main plugin;
	static String worldname;
	
	/**
	 * Static fields set through this, so the latest instance's arguments replace those of any
	 * earlier one.
	 */
	public Messages (Main instance, MyConfig userdata, MyConfig config, MyConfig messages) {
		this.plugin = instance;
		this.userdata = userdata;
		this.config = config;
		this.messages = messages;
		worldname = plugin.getConfig().getString("worldname");
	}
	
	public static void messages() {
		
		// The version string is stored as an ordinary entry next to the message texts, and it is
		// rewritten on every run.
		Main.messages.set("version", "2.2.1");
		// The capture text needs three placeholders filled in: the player, the place and the
		// reward.
		Main.messages.set("capture", "&a%player% has captured the %place% reward: %reward% points");
		Main.messages.set("prefix", "&c[&aRebelwar&c]");
		Main.messages.set("noperm", "&cYou don't have the permission to do this!");
		Main.messages.set("join", "&aYou have joined Rebelwar");
		Main.messages.set("leave","&cYou have left rebelwar!");
		Main.messages.set("alreadyplay","&cYou've already joined Rebelwar!");
		Main.messages.set("error", "&cAn error has occured!");
		Main.messages.set("messagelvl1","&aYou have killed a Zombie, you have recieved %points% points");
		Main.messages.set("scoreboardname", "&c[&aRebelwar&c]");
		Main.messages.set("deploypoint", "&aYou have chosen the deploy point %point%");
		Main.messages.set("death", "&a%player% has been killed");
		// A single message with three placeholders, %player%, %killstreak_amount% and %amount%,
		// and a switch to gold before the reward amount.
		Main.messages.set("killstreak_message", "&a%player% has a %killstreak_amount% killstreak! his/her reward: &6%amount% points");
		Main.messages.set("settower", "&aYou have set the tower spawn point.");
		Main.messages.set("startevent", "&aYou have set the event spawn point.");
		// The 2K prize, the 20-kill target in joinevent, the 10-character limit in teamtolong and
		// the level-4 cap in maxlvl are plain text. Changing the rule elsewhere does not update
		// these messages.
		Main.messages.set("eventmessage", "&6A new event has started! use /rw joinevent (Winner gets 2K points)");
		Main.messages.set("alreadyjoinedevent", "&cYou already joined the event!");
		Main.messages.set("joinevent", "&aYou have joined the event! first person with 20 kills wins. Use /rw leaveevent to leave the event.");
		Main.messages.set("joinedevent", "&6 %player% has joined the event! /rw joinevent");
		Main.messages.set("noevent", "&cCurrently there are no events");
		Main.messages.set("leaveevent", "&aYou have left the event use /rw joinevent to join again!");
		Main.messages.set("alreadyleft", "&aYou already left the event or you are not in an event!");
		Main.messages.set("leftevent", "&6%player% has left the event!");
		Main.messages.set("prestige", "&aYou need to have atleast %points% points or higher to prestige!");
		Main.messages.set("prestigedisabled", "&aPrestige is disabled in the config ask an administrator to enable it.");
		Main.messages.set("notsetup", "&cThe plugin has not yet been setup! please ask an administrator to set it up. /rw setup");
		Main.messages.set("spawnset", "&aSpawn point has been set!");
		Main.messages.set("leavespawn", "&aLeave points has been set!");
		Main.messages.set("command_disabled", "");
		Main.messages.set("setupstart", "&aRebelwar will be starting the auto setup!");
		Main.messages.set("setuptime", "&aThe setup can take some time to complete.");
		Main.messages.set("failedsetup", "&cFailed auto setup! - try setting it up manually");
		Main.messages.set("startextract", "&aStarting to extract files");
		Main.messages.set("faileddownload", "&cFailed to download rebelwar.zip");
		Main.messages.set("needmultiverse", "&cYou need to have Multiverse-core installed in order to use this feature.");
		Main.messages.set("alreadysetup", "&cPlugin has already been setup!");
		// There are six deploy-point messages, setpoint1 to setpoint6, each with its number
		// written into the text rather than taken from a placeholder.
		Main.messages.set("setpoint1", "&aDeploy point 1 has been set!");
		Main.messages.set("setpoint2", "&aDeploy point 2 has been set!");
		Main.messages.set("setpoint3", "&aDeploy point 3 has been set!");
		Main.messages.set("setpoint4", "&aDeploy point 4 has been set!");
		Main.messages.set("setpoint5", "&aDeploy point 5 has been set!");
		Main.messages.set("setpoint6", "&aDeploy point 6 has been set!");
		// Usage texts such as addpoints, addmoney, teamnew, teaminvite and teamkick show arguments
		// in braces. Those braces are literal characters, not placeholders.
		Main.messages.set("addpoints", "&a/rw addpoints {name} {amount}");
		Main.messages.set("added", "&aYou have added %amount% points to %player%");
		Main.messages.set("usernotexists", "&cThat username does not exists");
		Main.messages.set("addmoney", "&a/rw addmoney {name} {amount}");
		Main.messages.set("moneyadded", "&aYou have added %amount% money to %player%");
		Main.messages.set("teamdisabled", "&cThe /team command has been disabled, ask an administrator to enable it in the config");
		Main.messages.set("teamnew", "&a/team new {name}");
		Main.messages.set("teamtolong","&cTeam name is to long! it needs to be under 10 characters!");
		Main.messages.set("teamalreadyexists", "&cThat name already exists");
		Main.messages.set("invalidcharacters", "&cthat name contains illigal characters");
		Main.messages.set("leaveteam", "%player% has left team: %name%");
		Main.messages.set("alreadyleftteam", "&cYou already left your team!");
		Main.messages.set("createdteam", "&a%player% has created a new team: %name%");
		Main.messages.set("teamjoin", "%player% has joined team: %name%");
		Main.messages.set("teamnotexists", "&cthat team does not exists!");
		Main.messages.set("notinvited", "&cYou are not invited to a team!");
		Main.messages.set("teaminvite", "&c/team invite {name}");
		// %team% appears twice here, so whatever fills it in must replace every occurrence, not
		// just the first.
		Main.messages.set("invited", "&aYou have been invited to: %team% (join using /team join %team%)");
		Main.messages.set("haveinvited", "&aYou have invited %player% to the team!");
		Main.messages.set("teamcreator", "&cYou need to be the creator of the team if you wan't to invite players!");
		Main.messages.set("teamkick", "&a/team kick {name}" );
		Main.messages.set("kicked", "&cYou have been kicked from team: %team%" );
		Main.messages.set("youkicked", "&aYou have kicked %player% from the team!" );
		Main.messages.set("notenoughmoney", "&cyou dont have enough money" );
		Main.messages.set("maxlvl", "&cLvl 4 is the max level!" );
		Main.messages.set("youkilled", "&aYou have killed %player% and recieved %amount% points" );
		Main.messages.set("joinrebelwar", "&aJoin rebelwar using /rw join" );
		Main.messages.set("placesign", "&bYou have placed a rebelwar sign!" );
		Main.messages.set("setupdone", "&aDone! join rebelwar using &a/rw join");
		Main.messages.set("setupmap", "&aStarted the setup of the map...");
		Main.messages.set("setupdeploy", "&aSetting up deploy points...");
		Main.messages.set("downloadcompleted", "&aDownload has been completed, starting setup...");
		Main.messages.set("endevent", "&cEvent has been stopped by an administrator!");
		Main.messages.set("wonevent", "&a%player% has won the event and recieved %amount% points");
		// Has no placeholder and ends with a colon and a space, so any point number has to be
		// added after this text.
		Main.messages.set("deploy", "&aYou have been deployed to point: ");
		// Saved once, after every key has been set, so the file is written a single time per call.
		Main.messages.saveConfig();
		
	}
	
}

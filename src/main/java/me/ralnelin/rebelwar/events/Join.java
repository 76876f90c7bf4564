/*
 * Handles a player's login: it refreshes kit data when its version marker differs, schedules a
 * delayed update notice for operators, shows a setup hint or a welcome line, and writes per-player
 * defaults into the shared userdata store, keyed by the player's UUID. In bungee mode the player
 * is also marked as playing and sent into the game through join, which Joinsign also calls for
 * sign clicks. The constructor has to run before any event is handled, because it fills the static
 * plugin, config and message fields that both the handler and join read. Userdata changes stay in
 * memory except where a save task is scheduled.
 */
package me.ralnelin.rebelwar.events;

import java.util.ArrayList;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Kits1;
import me.ralnelin.rebelwar.methods.Checkupdates;
import me.ralnelin.rebelwar.methods.Updatekits;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Join implements Listener{

	/**
	 * Shared by the handler and join. Every entry is stored under the player's UUID string
	 * followed by a dotted field name, such as uuid.kills or uuid.isplaying.
	 */
	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;
	/**
	 * World used to build the spawn Location in join. It is read once when the listener is built,
	 * so a later edit to worldname only takes effect when a new instance is created.
	 */
	static String worldname;
	static String prefix;
	static String joinrebelwar;

	public Join(Main instance, MyConfig userdata, MyConfig config, MyConfig messages){
		plugin = instance;
		Join.userdata = userdata;
		Join.config = config;

		worldname  = plugin.getConfig().getString("worldname");
		// The & colour codes are translated once here, so the handlers can send these texts as
		// they are.
		prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		joinrebelwar = ChatColor.translateAlternateColorCodes('&', messages.getString("joinrebelwar"));
	}

	@EventHandler
	public void onplayerjoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		
		// Updatekits runs when kits has no version key, or when its version differs from 2.3.0
		// (ignoring case). A matching version skips it.
		if(Main.kits.contains("version")) {
			if(!Main.kits.getString("version").equalsIgnoreCase("2.3.0")) {
				Updatekits.updatekits(p);
			}
		}else {
			Updatekits.updatekits(p);
		}
		
		// Runs on the main thread 60 ticks after the join, about three seconds at 20 ticks per
		// second. p is final so the anonymous Runnable can capture it.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// Only operators get the version report. It tests whether the result of
				// Checkupdates.version() contains the stored vers string, and it writes vers only
				// to the in-memory config.
				if(p.isOp()) {
					if(Main.config.contains("vers")) {
						if(Checkupdates.version().contains(Main.config.getString("vers"))) {
							//up to date
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&cYou are up to date! current version: "+Main.config.getString("vers")));
							Main.config.set("vers", "2.3.2");
						}else {
							Main.config.set("vers", "2.3.2");
							//not up to date
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&cThere is a update available for rebelwar!"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cyou are running version: &a"+Main.config.getString("vers")+"&c New version: &a"+Checkupdates.version().toString()));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cDownload the update here: &dhttps://www.spigotmc.org/resources/rebelwar-zombie-apocalypse.15158/"));
						}
					}else {
						// With no stored vers, the key is created first, so the contains check
						// below compares against this freshly written value.
						Main.config.set("vers", "2.3.2");
						if(Checkupdates.version().contains(Main.config.getString("vers"))) {
							//up to date
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&cYou are up to date! current version: "+Main.config.getString("vers")));
							Main.config.set("vers", "2.3.2");
						}else {
							Main.config.set("vers", "2.3.2");
							//not up to date
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&cThere is a update available for rebelwar!"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cyou are running version: &a"+Main.config.getString("vers")+"&c New version: &a"+Checkupdates.version().toString()));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cDownload the update here: &dhttps://www.spigotmc.org/resources/rebelwar-zombie-apocalypse.15158/"));
						}
					}
				}
			}
		}, 60);

		// locx is the x coordinate of the spawn that join teleports to. While it is absent,
		// operators are told to run setup and other players get no message. Once it exists, every
		// joining player gets the welcome line.
		if(!config.contains("locx")) {
			if(p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix")+"&cThe plugin has not yet been setup! Please use the command &a/rw setup &cto setup Rebelwar"));
			}
		}else{
			p.getPlayer().sendMessage(prefix+joinrebelwar);
		}

		// bungeemode is read from the plugin config on every join, unlike the fields cached by the
		// constructor.
		if(plugin.getConfig().getBoolean("bungeemode")){
			// Marking the player as playing makes a later Joinsign click open the kit menu instead
			// of calling join again.
			userdata.set(p.getPlayer().getUniqueId().toString()+".isplaying", "yes");
			// Runs 5 ticks later, after the login has finished, so the teleport and inventory
			// changes apply to a fully joined player. Like the join sign, it needs the spawn set up.
			new BukkitRunnable(){
				public void run(){
					if(config.contains("locx")) join(p.getPlayer());							
				}
			}.runTaskLater(plugin,5);

			// A missing hasplayed entry marks a first login. The defaults below start lvl, kills,
			// zkills, deaths and money at 1, and set rank1 through rank9 to norank.
			if(userdata.get(p.getPlayer().getUniqueId().toString()+".hasplayed") == null) {
				userdata.set(p.getPlayer().getUniqueId().toString()+".hasplayed", "yes");
				userdata.set(p.getPlayer().getUniqueId().toString()+".lvl", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank", "warrior");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank1", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank2", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank3", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank4", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank5", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank6", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank7", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank8", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank9", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".kills", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".zkills", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".deaths", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".money", 1);	
				// The save runs on the main thread on the next tick, after the later steps of this
				// handler have finished changing the same userdata in memory.
				new BukkitRunnable(){
					public void run(){
						userdata.saveConfig();
					}
				}.runTask(plugin);					

			}
		}else{
			// Outside bungee mode, every login sets isplaying back to no, so the player enters the
			// game only through a join sign.
			userdata.set(p.getPlayer().getUniqueId().toString()+".isplaying", "no");

			if(userdata.get(p.getPlayer().getUniqueId().toString()+".hasplayed") == null) {
				userdata.set(p.getPlayer().getUniqueId().toString()+".hasplayed", "yes");
				userdata.set(p.getPlayer().getUniqueId().toString()+".lvl", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank", "warrior");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank1", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank2", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank3", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank4", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank5", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank6", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank7", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank8", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".rank9", "norank");
				userdata.set(p.getPlayer().getUniqueId().toString()+".kills", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".zkills", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".deaths", 1);
				userdata.set(p.getPlayer().getUniqueId().toString()+".money", 1);	
				// This is the same deferred save as in the bungee branch, but here it goes through
				// Main.userdata.
				new BukkitRunnable(){
					public void run(){
						Main.userdata.saveConfig();
					}
				}.runTask(plugin);					

			}
		}

		// One-time copy of stats stored under the player name into keys under the UUID. The reset
		// marker stops the copy from running again. It runs only when entries under the name
		// exist, so a new player's freshly written defaults are kept.
		if(!userdata.contains(e.getPlayer().getUniqueId().toString() + ".reset") && userdata.contains(e.getPlayer().getName())) {
			Player player = e.getPlayer();
			String uuid = player.getUniqueId().toString();
			// killstreak is not copied from the old entries; like on every login, it starts at 0.
			userdata.set(uuid + ".killstreak", Integer.valueOf(0));
			userdata.set(uuid + ".boots", userdata.getString(player.getName()+".boots"));
			userdata.set(uuid + ".legging", userdata.getString(player.getName()+".legging"));
			userdata.set(uuid + ".chestplate", userdata.getString(player.getName()+".chestplate"));
			userdata.set(uuid + ".helmet", userdata.getString(player.getName()+".helmet"));
			userdata.set(uuid + ".bow", Integer.valueOf(userdata.getInt(player.getName()+".bow")));
			userdata.set(uuid + ".sword", Integer.valueOf(userdata.getInt(player.getName()+".sword")));
			userdata.set(uuid + ".chatrank", userdata.getString(player.getName()+".chatrank"));
			userdata.set(uuid + ".lvl", Integer.valueOf(userdata.getInt(player.getName()+".lvl")));
			userdata.set(uuid + ".rank1", userdata.getString(player.getName()+".rank1"));
			userdata.set(uuid + ".rank2", userdata.getString(player.getName()+".rank2"));
			userdata.set(uuid + ".rank3", userdata.getString(player.getName()+".rank3"));
			userdata.set(uuid + ".rank4", userdata.getString(player.getName()+".rank4"));
			userdata.set(uuid + ".rank5", userdata.getString(player.getName()+".rank5"));
			userdata.set(uuid + ".rank6", userdata.getString(player.getName()+".rank6"));
			userdata.set(uuid + ".rank7", userdata.getString(player.getName()+".rank7"));
			userdata.set(uuid + ".rank8", userdata.getString(player.getName()+".rank8"));
			userdata.set(uuid + ".rank9", userdata.getString(player.getName()+".rank9"));
			userdata.set(uuid + ".kills", Integer.valueOf(userdata.getInt(player.getName()+".kills")));
			userdata.set(uuid + ".zkills", Integer.valueOf(userdata.getInt(player.getName()+".zkills")));
			userdata.set(uuid + ".deaths", Integer.valueOf(userdata.getInt(player.getName()+".deaths")));
			// prestige is carried over here, although this handler writes no default for it.
			userdata.set(uuid + ".prestige", Integer.valueOf(userdata.getInt(player.getName()+".prestige")));
			// The reset marker and the copied values reach disk only on the next save of userdata,
			// for example the next-tick save that a first login schedules.
			userdata.set(uuid + ".reset", "reset");
		}

		//killstreak
		userdata.set(p.getPlayer().getUniqueId().toString()+".killstreak", Integer.valueOf(0));

		//boots
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".boots")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".boots", "leather");
		}
		//legging
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".legging")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".legging", "leather");
		}
		//chestplate
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".chestplate")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".chestplate", "leather");
		}
		//helmet
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".helmet")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".helmet", "leather");
		}
		//bow
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".bow")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".bow", 1);
		}
		//sword
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".sword")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".sword", 1);
		}

		//chatrank
		if(!userdata.contains(p.getPlayer().getUniqueId().toString()+".chatrank")) {
			userdata.set(p.getPlayer().getUniqueId().toString() + ".chatrank", "warrior");
		}
	}

	/**
	 * Sends a player into the game. It stores their current inventory and armour under their UUID,
	 * teleports them to the configured spawn, replaces the inventory with a book and a paper item,
	 * and then calls Kits1.menu. Both callers check that locx exists before calling.
	 */
	public static void join(Player p){

		// These are stored before the clear below, because clearing first would leave nothing to
		// keep. They are saved as ItemStack arrays in memory only.
		userdata.set(p.getUniqueId().toString()+".inventory",p.getInventory().getContents());
		userdata.set(p.getUniqueId().toString()+".armor",p.getInventory().getArmorContents());


		// Only x, y and z are read, so this four-argument Location has yaw and pitch of 0 and the
		// player faces the default direction after teleporting.
		Location rebelspawn = new Location(Bukkit.getWorld(worldname), Main.config.getDouble("locx"), Main.config.getDouble("locy"), Main.config.getDouble("locz"));
		p.teleport(rebelspawn);
		p.getInventory().clear();

		ItemStack paper = new ItemStack (Material.PAPER,1);
		ItemMeta paperMeta = paper.getItemMeta();
		paperMeta.setDisplayName(""+ ChatColor.RED + ChatColor.BOLD + "Information rebelwar");
		ArrayList<String> lore2 = new ArrayList<String>();
		// Each lore line holds only a colour code, so both show as blank lines.
		lore2.add(""+ ChatColor.DARK_PURPLE);
		lore2.add(""+ ChatColor.DARK_PURPLE);
		paperMeta.setLore(lore2);
		paper.setItemMeta(paperMeta);

		ItemStack puf = new ItemStack (Material.BOOK,1);
		ItemMeta pufMeta = puf.getItemMeta();
		pufMeta.setDisplayName(ChatColor.GOLD + "kit selector");
		ArrayList<String> lore3 = new ArrayList<String>();
		lore3.add(ChatColor.DARK_PURPLE + "open the kit menu");
		lore3.add(ChatColor.DARK_PURPLE + "Enjoy Rebelwar 1.0!");
		pufMeta.setLore(lore3);
		puf.setItemMeta(pufMeta);

		// Slots 0 and 8 are the first and last hotbar slots.
		p.getPlayer().getInventory().setItem(0,puf);

		p.getPlayer().getInventory().setItem(8,paper);

		Kits1.menu(p);
	}

}

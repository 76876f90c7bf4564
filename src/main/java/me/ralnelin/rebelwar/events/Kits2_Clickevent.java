/*
 * Routes clicks in the second kit menu to kit loaders, then prepares the player for deployment;
 * the menu's title must equal red "Choose a kit 2". Each keyword in the clicked item's display
 * name cancels the click, then compares the player's stored rank entry for that tier with the tier
 * name. Only on a match is the kit applied and stuff called. stuff adds the back star, clears
 * health boost and opens the deploy menu, and for players flagged for an event it teleports them a
 * few ticks later. The constructor fills static fields that every instance and the scheduled task
 * share.
 */
package me.ralnelin.rebelwar.events;

import java.util.ArrayList;

import me.ralnelin.rebelwar.kits.Adicted;
import me.ralnelin.rebelwar.kits.Boss;
import me.ralnelin.rebelwar.kits.Commetfell;
import me.ralnelin.rebelwar.kits.Lifedrinker;
import me.ralnelin.rebelwar.kits.Master;
import me.ralnelin.rebelwar.kits.Mercy;
import me.ralnelin.rebelwar.kits.Mystery;
import me.ralnelin.rebelwar.kits.Nightfall;
import me.ralnelin.rebelwar.kits.Rebelkit;
import me.ralnelin.rebelwar.kits.Skullcrusher;
import me.ralnelin.rebelwar.kits.Stormkiller;
import me.ralnelin.rebelwar.kits.Ultimate;
import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Custom;
import me.ralnelin.rebelwar.menu.Deploy;
import me.ralnelin.rebelwar.menu.Kits1;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Kits2_Clickevent implements Listener {
	/**
	 * Per-player store keyed by the UUID string plus a suffix such as ".rank6" or ".event"; being
	 * static, the most recently built listener's store is the one every instance reads.
	 */
	public static MyConfig userdata;
	public static MyConfig config;
	/**
	 * Plugin that owns the delayed teleport task scheduled in stuff.
	 */
	static Main plugin;
	/**
	 * World looked up by this name when the event teleport runs; Bukkit.getWorld gives null if no
	 * world has that name.
	 */
	static String worldname;
	
	/*
	 * 1 fighter
	 * 2 knight
	 * 3 freak
	 * 4 lord
	 * 5 god
	 * 6 bossrank
	 * 7 ultimate
	 * 8 adicted
	 * 9 master
	 * 10 king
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


	/**
	 * Assigning through this writes the static fields, so each new listener replaces the values
	 * seen by earlier ones; the messages argument is not read here.
	 */
	public Kits2_Clickevent(Main instance, MyConfig userdata, MyConfig config, MyConfig messages){
		plugin = instance;
		this.userdata = userdata;
		this.config = config;
		// Tier values are read once here, so they reflect the plugin config as it was when the
		// listener was built.
		this.fighter = plugin.getConfig().getInt("fighter");
		this.knight = plugin.getConfig().getInt("knight");
		this.freak = plugin.getConfig().getInt("freak");
		this.lord = plugin.getConfig().getInt("lord");
		this.god = plugin.getConfig().getInt("god");
		this.bossrank = plugin.getConfig().getInt("bossrank");
		this.ultimate = plugin.getConfig().getInt("ultimate");
		this.adicted = plugin.getConfig().getInt("adicted");
		this.master = plugin.getConfig().getInt("master");
		this.king = plugin.getConfig().getInt("king");
		this.worldname = plugin.getConfig().getString("worldname");

	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		try{
			// The title check comes first, so clicks in any other inventory leave this handler
			// without being cancelled.
			if (!e.getInventory().getName().equalsIgnoreCase(ChatColor.RED + "Choose a kit 2")) return;
			// The cast throws ClassCastException for a clicker that is not a Player, which the
			// catch at the end absorbs.
			Player p = (Player) e.getWhoClicked();
			
			e.getWhoClicked().getInventory();
			// A click on an empty slot gives no item and ends here.
			if (e.getCurrentItem() == null) return;

			//ignore if no item meta
			if (e.getCurrentItem().getItemMeta() == null) return;
			

			// The keyword tests are separate ifs, not else-if, so a display name holding two
			// keywords runs both branches in the order written.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Custom Kit")) {
				Custom.inv2(p);
				e.setCancelled(true);
			}
			
			// Cancelling keeps the page item in the menu while page one opens.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("previous page")) {
				e.setCancelled(true);
				Kits1.menu(p);
			}
			
			// The click is cancelled before the rank test, so a player without the rank still
			// can't take the item and just gets no kit. Tier 6 is stored under ".rank6" with the
			// value "boss", compared ignoring case; the same entry also unlocks nightfall and
			// skullcrusher.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("boss")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank6").equalsIgnoreCase("boss")){
					Boss.boss(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("nightfall")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank6").equalsIgnoreCase("boss")){
					Nightfall.nightfall(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("skullcrusher")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank6").equalsIgnoreCase("boss")){
					Skullcrusher.skullcrusher(p);
					stuff(p);
				}
			}
		
			// Tier 7 needs ".rank7" equal to "ultimate", and that one entry unlocks ultimate,
			// stormkiller and lifedrinker.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("ultimate")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank7").equalsIgnoreCase("ultimate")){
					Ultimate.ultimate(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("stormkiller")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank7").equalsIgnoreCase("ultimate")){
					Stormkiller.stormkiller(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("lifedrinker")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank7").equalsIgnoreCase("ultimate")){
					Lifedrinker.lifedrinker(p);
					stuff(p);
				}
			}
			
			// Tier 8 (".rank8" equal to "adicted") unlocks both adicted and mercy.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("adicted")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank8").equalsIgnoreCase("adicted")){
					Adicted.adicted(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("mercy")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank8").equalsIgnoreCase("adicted")){
					Mercy.mercy(p);
					stuff(p);
				}
			}
			
			// Tier 9 (".rank9" equal to "master") gates both this kit and the futurekit entry
			// below, which loads Rebelkit.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("master")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank9").equalsIgnoreCase("master")){
					Master.master(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("futurekit")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank9").equalsIgnoreCase("master")){
					Rebelkit.rebelkit(p);
					stuff(p);
					// An extra inventory resend after stuff, done for this kit only.
					p.updateInventory();
				}
			}
			
			// Tier 10 (".rank10" equal to "king") unlocks mystery and commetfell.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("mystery")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank10").equalsIgnoreCase("king")){
					Mystery.mystery(p);
					stuff(p);
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("commetfell")) {
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString()+".rank10").equalsIgnoreCase("king")){
					Commetfell.commetfell(p);
					stuff(p);
				}
			}

		}catch(Exception e5){
			//do nothing
		}

	}
	
	
	/**
	 * Finishing step after a kit is applied; it must run after the kit call, because slot 8 is set
	 * here and replaces whatever the kit put there.
	 */
	public void stuff(Player p) {
		PlayerInventory pi = p.getInventory();
	   
	    //Back to
	    ItemStack back= new ItemStack(Material.NETHER_STAR, 1);
	    ItemMeta backMeta = back.getItemMeta();
	    // Slot 8 is the last hotbar slot (the hotbar is slots 0 to 8), so the star sits at the
	    // right end of the hotbar.
	    backMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "BACK/SUICIDE");
	    ArrayList<String> lore2 = new ArrayList<String>();
	    lore2.add(ChatColor.DARK_PURPLE + "Go back to");
	    lore2.add(ChatColor.DARK_PURPLE + "Spawn");
	    backMeta.setLore(lore2);
	    back.setItemMeta(backMeta);
	    pi.setItem(8, back);
	    // Resends the inventory so the client shows the new star at once.
	    p.getPlayer().updateInventory();
	    p.updateInventory();
	    
	    
	    // Removes any health boost effect; a player without one is left unchanged.
	    p.getPlayer().removePotionEffect(PotionEffectType.HEALTH_BOOST);
	    
	    // The deploy menu opens for every player, and the event branch below adds a teleport on
	    // top of it.
	    Deploy.menu3(p);
	    // The event flag is read from userdata under the UUID plus ".event".
	    if (userdata.getBoolean(p.getUniqueId()+".event")){
	    	// The teleport runs 10 ticks after the menu call, half a second at the standard 20
	    	// ticks per second.
	    	new BukkitRunnable()
			{
				public void run()
				{
					// The location is built when the task runs, from Main.config server.eventx,
					// eventy and eventz as whole numbers; for example 100, 64 and -20 give
					// Location(world, 100.0, 64.0, -20.0).
					Location loc = new Location(Bukkit.getWorld(worldname), Main.config.getInt("server.eventx"),Main.config.getInt("server.eventy"),Main.config.getInt("server.eventz"));
					p.teleport(loc);
				}
			}.runTaskLater(plugin, 10L);
	    }else{
	    	
	    	Deploy.menu3(p);
	    }
	}

}

/*
 * Handles clicks in the red "Choose a kit" menu. It cancels clicks on recognised items and, when
 * the clicking player's stored rank allows it, gives the kit through the kit class and then runs
 * the shared follow-up step. Kit items are matched by display name, and each rank key in user data
 * (rank, rank1 to rank5) gates a group of kits. The follow-up step puts a back item in the last
 * hotbar slot, clears health boost, and either teleports the player to the configured event point
 * after a short delay or opens the deploy menu. The constructor sets the static plugin, store and
 * world name that both methods read.
 */
package me.ralnelin.rebelwar.events;

import java.util.ArrayList;

import me.ralnelin.rebelwar.kits.Archer;
import me.ralnelin.rebelwar.kits.Assassin;
import me.ralnelin.rebelwar.kits.Bloodweep;
import me.ralnelin.rebelwar.kits.Doombringer;
import me.ralnelin.rebelwar.kits.Fighter;
import me.ralnelin.rebelwar.kits.Freak;
import me.ralnelin.rebelwar.kits.Freakulti;
import me.ralnelin.rebelwar.kits.Godslayer;
import me.ralnelin.rebelwar.kits.Healer;
import me.ralnelin.rebelwar.kits.Knight;
import me.ralnelin.rebelwar.kits.Knightulti;
import me.ralnelin.rebelwar.kits.Lord;
import me.ralnelin.rebelwar.kits.Reaperstoll;
import me.ralnelin.rebelwar.kits.Swordfighter;
import me.ralnelin.rebelwar.kits.Warrior;
import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Custom;
import me.ralnelin.rebelwar.menu.Deploy;
import me.ralnelin.rebelwar.menu.Kits2;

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

public class Kits1_Clickevent implements Listener{
	
	/**
	 * Static and shared by every instance; the click handler reads the rank entries from it and
	 * stuff reads the event flag.
	 */
	public static MyConfig userdata;
	public static  MyConfig config;
	static Main plugin;
	/**
	 * World used for the event teleport in stuff; it is read once in the constructor, so a later
	 * change to worldname in the config only counts after a new instance is built.
	 */
	static String worldname;
	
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
	public Kits1_Clickevent(Main instance,MyConfig userdata2, MyConfig config2, MyConfig messages)
	{
		plugin = instance;
		userdata = userdata2;
		// The event coordinates in stuff are read from this shared Main.config store.
		Main.config = config2;
		
		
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
		
		worldname = plugin.getConfig().getString("worldname");
		
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		
		// Any exception in the handler, including a failed cast when the clicker is not a player,
		// is caught and ignored, and the click then gets no further handling.
		try
		{
			Player p = (Player) e.getWhoClicked();
			e.getWhoClicked().getInventory();
		
			if(e.getCurrentItem() == null) return;
			// Only the kit menu is handled; the title must match including its red color code,
			// ignoring case.
			if(!(e.getInventory().getName().equalsIgnoreCase(ChatColor.RED + "Choose a kit"))) return;
		
			// The checks below are separate ifs, not else-ifs, so an item whose name passes
			// several tests goes through each of them in order.
			if(e.getCurrentItem().getItemMeta() == null) return;
		
			//custom kits
		
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Custom Kit"))
			{
				// The custom kit and next page checks do not return, so the kit tests below still
				// run against the same name.
				Custom.inv2(p);
				e.setCancelled(true);
			}
		/*
		 * next page
		 */
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("next page"))
		{
			e.setCancelled(true);
			Kits2.menu2(p);
		}
		
			//swordfighter
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "" + ChatColor.BOLD + "swordfighter"))
			{
				// The click is cancelled before the rank test, so the item stays in the menu even
				// when the player lacks the rank.
				e.setCancelled(true);
				// Warrior-tier kits need the "rank" entry to equal "warrior", ignoring case.
				if(userdata.getString(p.getUniqueId().toString() + ".rank").equalsIgnoreCase("warrior"))
				{
					Swordfighter.swordfighter(p);
					stuff(p);
				}
			
			}
			
			//archer
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("archer"))
			{
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString() + ".rank").equalsIgnoreCase("warrior"))
				{
					Archer.archer(p);
					stuff(p);
				}
			
			}
			
			//warrior
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("warrior"))
			{
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString() + ".rank").equalsIgnoreCase("warrior"))
				{
					Warrior.warrior(p);
					stuff(p);
				}
			
			}
			
			
	
				//assassin
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("assassin"))
				{
					e.setCancelled(true);
					// Fighter-tier kits are gated on rank1 being "fighter".
					if(userdata.getString(p.getUniqueId().toString() + ".rank1").equalsIgnoreCase("fighter"))
					{
						Assassin.assassin(p);
						stuff(p);
					}
			
				}
				
				//healer
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("healer"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank1").equalsIgnoreCase("fighter"))
					{
						Healer.healer(p);
						stuff(p);
					}
			
				}
			
			// An exact match is needed here: a contains test for "fighter" would also fire for the
			// swordfighter item.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "" + ChatColor.BOLD + "fighter"))
			{
				e.setCancelled(true);
				if(userdata.getString(p.getUniqueId().toString() + ".rank1").equalsIgnoreCase("fighter"))
				{
					Fighter.fighter(p);
					stuff(p);
				}
			
			}	
				//knight
				// "knightulti" also contains "knight"; that kit is handled below
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("knight") && !e.getCurrentItem().getItemMeta().getDisplayName().contains("knightulti"))
				{
					e.setCancelled(true);
					// Knight kits need rank2 to be "knight"; rank3, rank4 and rank5 gate the
					// freak, lord and god kits below in the same way.
					if(userdata.getString(p.getUniqueId().toString() + ".rank2").equalsIgnoreCase("knight"))
					{	
						Knight.knight(p);
						stuff(p);
					}
				}
				//knightulti
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("knightulti"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank2").equalsIgnoreCase("knight"))
					{	
						Knightulti.knightulti(p);
						stuff(p);
					}
				}
				//freak
				// "freakulti" also contains "freak"; that kit is handled below
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("freak") && !e.getCurrentItem().getItemMeta().getDisplayName().contains("freakulti"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank3").equalsIgnoreCase("freak"))
					{	
						Freak.freak(p);
						stuff(p);
					}
				}
				
				//freakulti
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("freakulti"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank3").equalsIgnoreCase("freak"))
					{	
						Freakulti.freakulti(p);
						stuff(p);
					}
				}
				
				//lord
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("lord"))
				{
					// Lord, doombringer and reaperstoll all share the rank4 "lord" gate.
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank4").equalsIgnoreCase("lord"))
					{	
						Lord.lord(p);
						stuff(p);
					}
				}
				
				//doombringer
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("doombringer"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank4").equalsIgnoreCase("lord"))
					{	
						Doombringer.doombringer(p);
						stuff(p);
					}
				}
				
				//reaperstoll
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("reaperstoll"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank4").equalsIgnoreCase("lord"))
					{	
						Reaperstoll.reaperstoll(p);
						stuff(p);
					}
				}
				
				//bloodweep
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("bloodweep"))
				{
					e.setCancelled(true);
					// Bloodweep and godslayer both need rank5 to equal "god".
					if(userdata.getString(p.getUniqueId().toString() + ".rank5").equalsIgnoreCase("god"))
					{	
						Bloodweep.bloodweep(p);
						stuff(p);
					}
				}
				//godslayer
				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("godslayer"))
				{
					e.setCancelled(true);
					if(userdata.getString(p.getUniqueId().toString() + ".rank5").equalsIgnoreCase("god"))
					{	
						Godslayer.godslayer(p);
						stuff(p);
					}
				}
			
			
		

		}catch(Exception ex)
		{
			
		}
	}
	
	
	
	
	/**
	 * Runs after any kit is given. It adds the back item and removes health boost, then sends the
	 * player either to the event point or to the deploy menu.
	 */
	public void stuff(Player p)
	{
		
		PlayerInventory pi = p.getInventory();
		
		/****
		 * 
		 *back
		 */
		ItemStack back = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "BACK/SUICIDE");
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add(ChatColor.DARK_PURPLE + "Go back to");
		lore2.add(ChatColor.DARK_PURPLE + "Spawn");
		backMeta.setLore(lore2);
		back.setItemMeta(backMeta);
		
	
		// Slot 8 is the last hotbar slot, so the back item replaces whatever the kit put there.
		pi.setItem(8, back);
		
		p.getPlayer().updateInventory();
		
		p.updateInventory();
		
		
		/*
		 * remove health_boost
		 */
		
		p.getPlayer().removePotionEffect(PotionEffectType.HEALTH_BOOST);

					
		// Adding ".event" to the UUID uses its string form, the same key style as the other user
		// data entries.
		if(userdata.getBoolean(p.getUniqueId() + ".event"))
		{
			// The task runs 10 ticks later, half a second at the standard 20 ticks per second. The
			// coordinates are read from Main.config when it runs, not at click time.
			new BukkitRunnable(){
				public void run()
				{
					// If worldname names no loaded world, getWorld gives null and the location has
					// no world.
					Location loc = new Location(Bukkit.getWorld(worldname), Main.config.getInt("server.eventx"), Main.config.getInt("server.eventy"), Main.config.getInt("server.eventz"));
					p.teleport(loc);
				}
			}.runTaskLater(plugin, 10L);
		}else
		{
			// Players not in an event go straight to the deploy menu instead.
			Deploy.menu3(p);
		}
		
		

	
	}
	
	
	
	
	
	
}

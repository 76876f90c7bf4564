/*
 * Handles clicks in the kit-editing menu titled red "Select kit to edit": the next-page entry
 * opens the second setup page, and each kit entry starts an editing session for that kit. A
 * session follows a fixed order: cancel the click, then call set to switch the player to creative,
 * save their current inventory and armor and mark them as editing. Then the chosen kit is loaded,
 * the menu is closed, and a kit number from 1 to 15 is recorded under ".kitsetup" with the kit
 * name under ".kitedit". Any exception ends the handler without a message.
 */
package me.ralnelin.rebelwar.events;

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
import me.ralnelin.rebelwar.menu.Kitsetup2;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Kitsetup1_clickevent implements Listener {
	public static MyConfig userdata;
	public static MyConfig config;
	/**
	 * Chat prefix with its & color codes already translated, put in front of both messages sent by
	 * set.
	 */
	static String prefix;
	static Main plugin;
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

	/**
	 * The statics are shared, so the last listener built sets them for every instance. config is
	 * published as Main.config, the static that Kits2_Clickevent.stuff reads for the event
	 * coordinates.
	 */
	public Kitsetup1_clickevent(Main instance, MyConfig userdata, MyConfig config, MyConfig messages){
		// translateAlternateColorCodes turns & codes such as &a into Minecraft color codes.
		prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		plugin = instance;
		this.userdata = userdata;
		Main.config = config;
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
			// The cast happens before any check, so a clicker that is not a Player throws and the
			// catch ends handling.
			Player p = (Player) e.getWhoClicked();
			e.getWhoClicked().getInventory();
			// Here the null item check precedes the title test, the reverse of the kit choice
			// menu's order; either way, both must pass before anything is cancelled.
			if (e.getCurrentItem() == null) return;
			if (!e.getInventory().getName().equalsIgnoreCase(ChatColor.RED + "Select kit to edit")) return;

			//ignore if no item meta
			if (e.getCurrentItem().getItemMeta() == null) return;
		
		
		 // Cancelling keeps the page item in the menu while the second setup page opens.
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("next page")) {
				e.setCancelled(true);
				Kitsetup2.setupmenu2(p);
				}
		 
		 // This is an exact, case-insensitive match on the colored bold name rather than contains,
		 // because "fighter" is a substring of "swordfighter": contains("fighter") would match
		 // Kit1 as well. With exact names, "Kit1(swordfighter)" reaches only this branch and
		 // "Kit6(fighter)" only its own.
		 if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "" + ChatColor.BOLD + "Kit1(swordfighter)")) {
			 e.setCancelled(true);
			 set(p);
			 // set has already run, so the saved contents are the player's own items, not the
			 // kit's.
			 Swordfighter.swordfighter(p);
			 // Closing the menu hands the player back their own inventory, now in creative mode,
			 // to rearrange the kit.
			 p.closeInventory();
			 // The kit number is stored as a string and follows menu order, from swordfighter as 1
			 // to godslayer as 15.
			 userdata.set(p.getUniqueId().toString()+".kitsetup","1");
			 // kitedit pairs the kit name with the number above, for example "swordfighter" with
			 // "1".
			 userdata.set(p.getUniqueId().toString()+".kitedit","swordfighter");	 
			 }
		 
		 // From here on the tests use plain substrings, so a kit keyword must not appear inside
		 // another kit's name unless that name is excluded, as the knightulti and freakulti tests
		 // do.
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("archer")) {
			 e.setCancelled(true);
			 set(p);
			 Archer.archer(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","2");
			 userdata.set(p.getUniqueId().toString()+".kitedit","archer");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("warrior")) {
			 e.setCancelled(true);
			 set(p);
			 Warrior.warrior(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","3");
			 userdata.set(p.getUniqueId().toString()+".kitedit","warrior");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("assassin")) {
			 e.setCancelled(true);
			 set(p);
			 Assassin.assassin(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","4");
			 userdata.set(p.getUniqueId().toString()+".kitedit","assassin");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("healer")) {
			 e.setCancelled(true);
			 set(p);
			 Healer.healer(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","5");
			 userdata.set(p.getUniqueId().toString()+".kitedit","healer");	 
			 }
		 
		 // Exact match again, since contains("fighter") would also catch the swordfighter entry.
		 if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "" + ChatColor.BOLD + "Kit6(fighter)")) {
			 e.setCancelled(true);
			 set(p);
			 Fighter.fighter(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","6");
			 userdata.set(p.getUniqueId().toString()+".kitedit","fighter");	 
			 }
		 
		 // "knightulti" also contains "knight"; that kit is handled below
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("knight") && !e.getCurrentItem().getItemMeta().getDisplayName().contains("knightulti")) {
			 e.setCancelled(true);
			 set(p);
			 Knight.knight(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","7");
			 userdata.set(p.getUniqueId().toString()+".kitedit","knight");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("knightulti")) {
			 e.setCancelled(true);
			 set(p);
			 Knightulti.knightulti(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","8");
			 userdata.set(p.getUniqueId().toString()+".kitedit","knightulti");	 
			 }
		 
		 // "freakulti" also contains "freak"; that kit is handled below
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("freak") && !e.getCurrentItem().getItemMeta().getDisplayName().contains("freakulti")) {
			 e.setCancelled(true);
			 set(p);
			 Freak.freak(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","9");
			 userdata.set(p.getUniqueId().toString()+".kitedit","freak");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("freakulti")) {
			 e.setCancelled(true);
			 set(p);
			 Freakulti.freakulti(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","10");
			 userdata.set(p.getUniqueId().toString()+".kitedit","freakulti");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("lord")) {
			 e.setCancelled(true);
			 set(p);
			 Lord.lord(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","11");
			 userdata.set(p.getUniqueId().toString()+".kitedit","lord");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("doombringer")) {
			 e.setCancelled(true);
			 set(p);
			 Doombringer.doombringer(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","12");
			 userdata.set(p.getUniqueId().toString()+".kitedit","doombringer");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("reaperstoll")) {
			 e.setCancelled(true);
			 set(p);
			 Reaperstoll.reaperstoll(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","13");
			 userdata.set(p.getUniqueId().toString()+".kitedit","reaperstoll");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("bloodweep")) {
			 e.setCancelled(true);
			 set(p);
			 Bloodweep.bloodweep(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","14");
			 userdata.set(p.getUniqueId().toString()+".kitedit","bloodweep");	 
			 }
		 
		 if (e.getCurrentItem().getItemMeta().getDisplayName().contains("godslayer")) {
			 e.setCancelled(true);
			 set(p);
			 Godslayer.godslayer(p);
			 p.closeInventory();
			 userdata.set(p.getUniqueId().toString()+".kitsetup","15");
			 userdata.set(p.getUniqueId().toString()+".kitedit","godslayer");	 
			 }
		

		}catch(Exception e1){
			//do nothing
		}

	}
	
	/**
	 * Begins an edit session by snapshotting the player under ".inventory-setup" and
	 * ".armor-setup" as the arrays from getContents and getArmorContents, with empty slots as null
	 * entries. Changing the game mode first leaves the inventory contents unchanged.
	 */
	public void set(Player p){
		 // Creative mode opens the creative item menu that the second message tells the player to
		 // drag items from.
		 p.setGameMode(GameMode.CREATIVE);
		 userdata.set(p.getUniqueId().toString()+".inventory-setup", p.getInventory().getContents());
		 userdata.set(p.getUniqueId().toString()+".armor-setup", p.getInventory().getArmorContents());
		 p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', "&aYou are now editing kit:" + userdata.getString(p.getUniqueId().toString()+".kitedit") + " to change the kit:"));
		 // Tells the player how to finish the session: the edit ends with the /rw kits save
		 // command.
		 p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', "&aDrag and drop item from your creative menu, once your done editing the kit use /rw kits save"));
		 // The "editing" flag is written last, after the snapshot and the messages.
		 userdata.set(p.getUniqueId().toString()+".kitediting","editing");
	}

}

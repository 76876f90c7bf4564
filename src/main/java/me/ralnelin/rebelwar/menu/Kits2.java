/*
 * Builds and opens the second page of a kit-selection chest menu for one player, showing rows of
 * kit items only when that player's stored level is above configured thresholds. The constructor
 * must run before menu2, because it fills the static plugin, userdata and threshold fields that
 * menu2 reads. menu2 first creates every item, then places them by level, then adds the optional
 * custom-kit button and the always-present previous-page item, and finally opens the inventory for
 * the player.
 */
package me.ralnelin.rebelwar.menu;

import java.util.ArrayList;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kits2 implements Listener {

	/**
	 * Static, so every Kits2 instance and every static call share one plugin and one userdata
	 * store, and the last constructor call wins.
	 */
	public static MyConfig userdata;
	static Main plugin;
	
	/**
	 * Level thresholds read once in the constructor, so later config edits are not seen until a
	 * new Kits2 is constructed.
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
	 * Copies the plugin and user-data store into the static fields and caches every threshold from
	 * the plugin config.
	 */
	public Kits2(Main plugin, MyConfig userdata, MyConfig messages) {
		Kits2.plugin = plugin;
		Kits2.userdata = userdata;
		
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
	}
	
	/**
	 * Creates a fresh inventory on each call, so a player's level is checked again every time the
	 * page opens and nothing is kept between openings.
	 */
	static public void menu2(Player player){
		// A 54-slot chest is six rows of nine, so slot = row * 9 + column; slot 0 is top-left and
		// 53 is bottom-right.
		Inventory menu2 = Bukkit.createInventory(null, 54, ChatColor.RED + "Choose a kit 2");
		
		// Navigation item, placed on every opening in the last slot.
		ItemStack Item1 = new ItemStack(Material.PAPER, 1);
		ItemMeta Item1meta = Item1.getItemMeta();
		Item1meta.setDisplayName("previous page");
		ArrayList<String> Item1lore = new ArrayList<String>();
		// A lore entry holding only a color code shows as a blank line above the description.
		Item1lore.add(ChatColor.DARK_PURPLE+"");
		Item1lore.add(ChatColor.DARK_PURPLE + "previous page of kits");
		Item1meta.setLore(Item1lore);
		Item1.setItemMeta(Item1meta);
		// Kit icons Item2 to Item13 share one pattern: an iron sword with a bold red name and two
		// blank lore lines.
		ItemStack Item2 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item2meta = Item2.getItemMeta();
		Item2meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD +"boss");
		ArrayList<String> Item2lore = new ArrayList<String>();
		Item2lore.add(ChatColor.DARK_PURPLE+"");
		Item2lore.add(ChatColor.DARK_PURPLE + "");
		Item2meta.setLore(Item2lore);
		Item2.setItemMeta(Item2meta);	
		ItemStack Item3 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item3meta = Item3.getItemMeta();
		Item3meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"nightfall");
		ArrayList<String> Item3lore = new ArrayList<String>();
		Item3lore.add(ChatColor.DARK_PURPLE+"");
		Item3lore.add(ChatColor.DARK_PURPLE + "");
		Item3meta.setLore(Item3lore);
		Item3.setItemMeta(Item3meta);
		ItemStack Item4 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item4meta = Item4.getItemMeta();
		Item4meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"skullcrusher");
		ArrayList<String> Item4lore = new ArrayList<String>();
		Item4lore.add(ChatColor.DARK_PURPLE+"");
		Item4lore.add(ChatColor.DARK_PURPLE + "");
		Item4meta.setLore(Item4lore);
		Item4.setItemMeta(Item4meta);	
		ItemStack Item5 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item5meta = Item5.getItemMeta();	
		Item5meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"ultimate");
		ArrayList<String> Item5lore = new ArrayList<String>();
		Item5lore.add(ChatColor.DARK_PURPLE+"");
		Item5lore.add(ChatColor.DARK_PURPLE + "");
		Item5meta.setLore(Item5lore);
		Item5.setItemMeta(Item5meta);
		ItemStack Item6 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item6meta = Item6.getItemMeta();
		Item6meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"stormkiller");
		ArrayList<String> Item6lore = new ArrayList<String>();
		Item6lore.add(ChatColor.DARK_PURPLE+"");
		Item6lore.add(ChatColor.DARK_PURPLE + "");
		Item6meta.setLore(Item6lore);
		Item6.setItemMeta(Item6meta);
		ItemStack Item7 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item7meta = Item7.getItemMeta();
		Item7meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"lifedrinker");
		ArrayList<String> Item7lore = new ArrayList<String>();
		Item7lore.add(ChatColor.DARK_PURPLE+"");
		Item7lore.add(ChatColor.DARK_PURPLE + "");
		Item7meta.setLore(Item7lore);
		Item7.setItemMeta(Item7meta);
		ItemStack Item8 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item8meta = Item8.getItemMeta();
		Item8meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"adicted");
		ArrayList<String> Item8lore = new ArrayList<String>();
		Item8lore.add(ChatColor.DARK_PURPLE+"");
		Item8lore.add(ChatColor.DARK_PURPLE + "");
		Item8meta.setLore(Item8lore);
		Item8.setItemMeta(Item8meta);
		ItemStack Item9 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item9meta = Item9.getItemMeta();
		Item9meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"mercy");
		ArrayList<String> Item9lore = new ArrayList<String>();
		Item9lore.add(ChatColor.DARK_PURPLE+"");
		Item9lore.add(ChatColor.DARK_PURPLE + "");
		Item9meta.setLore(Item9lore);
		Item9.setItemMeta(Item9meta);	
		ItemStack Item10 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item10meta = Item10.getItemMeta();
		Item10meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"master");
		ArrayList<String> Item10lore = new ArrayList<String>();
		Item10lore.add(ChatColor.DARK_PURPLE+"");
		Item10lore.add(ChatColor.DARK_PURPLE + "");
		Item10meta.setLore(Item10lore);
		Item10.setItemMeta(Item10meta);
		ItemStack Item11 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item11meta = Item11.getItemMeta();
		Item11meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"futurekit");
		ArrayList<String> Item11lore = new ArrayList<String>();
		Item11lore.add(ChatColor.DARK_PURPLE+"");
		Item11lore.add(ChatColor.DARK_PURPLE + "");
		Item11meta.setLore(Item11lore);
		Item11.setItemMeta(Item11meta);
		ItemStack Item12 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item12meta = Item12.getItemMeta();
		Item12meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"mystery");
		ArrayList<String> Item12lore = new ArrayList<String>();
		Item12lore.add(ChatColor.DARK_PURPLE+"");
		Item12lore.add(ChatColor.DARK_PURPLE + "");
		Item12meta.setLore(Item12lore);
		Item12.setItemMeta(Item12meta);
		ItemStack Item13 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta Item13meta = Item13.getItemMeta();
		Item13meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"commetfell");
		ArrayList<String> Item13lore = new ArrayList<String>();
		Item13lore.add(ChatColor.DARK_PURPLE+"");
		Item13lore.add(ChatColor.DARK_PURPLE + "");
		Item13meta.setLore(Item13lore);
		Item13.setItemMeta(Item13meta);
		
		// Diamond sword button shown only when the customkit config flag is true.
		ItemStack kit = new ItemStack(Material.DIAMOND_SWORD, 1);
		ItemMeta kitmeta = kit.getItemMeta();
		kitmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Custom Kit");
		ArrayList<String> kitlore = new ArrayList<String>();
		kitlore.add(ChatColor.DARK_PURPLE  + "click me to get to");
		kitlore.add(ChatColor.DARK_PURPLE  + "your custom kit menu!");
		kitmeta.setLore(kitlore);
		kit.setItemMeta(kitmeta);
		

		//boss
		if(userdata.getInt(player.getUniqueId() + ".lvl") > bossrank){
			menu2.setItem(0, new ItemStack(Item2));
			menu2.setItem(1, new ItemStack(Item3));
			menu2.setItem(2, new ItemStack(Item4));
			
			// Slots 9 to 11 start the second row, directly below slots 0 to 2.
			menu2.setItem(9, new ItemStack(Item5));
			menu2.setItem(10, new ItemStack(Item6));
			menu2.setItem(11, new ItemStack(Item7));
		}	
		//ultimate
		if(userdata.getInt(player.getUniqueId() + ".lvl") > ultimate){
			menu2.setItem(18, new ItemStack(Item8));
			menu2.setItem(19, new ItemStack(Item9));
		}	
		//adicted
		if(userdata.getInt(player.getUniqueId() + ".lvl") > adicted){
			menu2.setItem(27, new ItemStack(Item10));
			menu2.setItem(28, new ItemStack(Item11));
		}	
		//master
		if(userdata.getInt(player.getUniqueId() + ".lvl") > master){
			menu2.setItem(27, new ItemStack(Item10));
			menu2.setItem(28, new ItemStack(Item11));
		}	
		//king
		if(userdata.getInt(player.getUniqueId() + ".lvl") > king){
			menu2.setItem(36, new ItemStack(Item12));
			menu2.setItem(37, new ItemStack(Item13));
		}

		// Read from the config on every opening rather than cached like the thresholds, so
		// toggling it takes effect on the next opening.
		if(plugin.getConfig().getBoolean("customkit")){
			menu2.setItem(52, kit);
		}
		
		// Placed after all level checks, and no kit row reaches slot 53, so the previous-page item
		// is never overwritten.
		menu2.setItem(53, new ItemStack(Item1));
		
		// Opens the page built above, which holds only the rows the player's level unlocked.
		player.openInventory(menu2);		
	}
	
}

/*
 * Builds a six-row chest inventory that lists kits 16 to 27 as iron swords, with a paper "previous
 * page" item in the bottom-right slot, and opens it for one player. The constructor copies the
 * plugin, the user data and ten integer values from the plugin config into static fields. Because
 * every field is static, each new instance replaces those values for all callers. The menu itself
 * is rebuilt from scratch on every call to setupmenu2, so no item objects are shared between
 * players or openings.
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

public class Kitsetup2 implements Listener {
	
	/**
	 * Static, so it holds whatever the most recently constructed instance passed in.
	 */
	public static MyConfig userdata;
	static Main plugin;
	
	/**
	 * Each of these ten values is read from a top-level config key of the same name; Bukkit's
	 * getInt gives 0 when the key is missing or not a number.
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
	 * Writes static fields through this, so constructing a second instance overwrites the stored
	 * plugin, user data and all ten values.
	 */
	public Kitsetup2 (Main instance, MyConfig userdata, MyConfig messages) {
		this.plugin = instance;
		this.userdata = userdata;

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
	
	
	public static void setupmenu2(Player p) {
		// A null holder gives an inventory with no owning block or entity. 54 slots make six rows
		// of nine, so a slot index is row times 9 plus column, from 0 to 53.
		Inventory menu2 = Bukkit.createInventory(null, 54, ChatColor.RED+"Select kit to edit");

		
		// Goes into slot 53, the last slot of the sixth row.
		ItemStack paper = new ItemStack(Material.PAPER, 1);
		ItemMeta paperMeta = paper.getItemMeta();
		paperMeta.setDisplayName("previous page");
		ArrayList<String> previousPageLore = new ArrayList<String>();
		// The first lore line holds only a colour code and no text, so it shows as a blank line
		// under the name.
		previousPageLore.add(""+ChatColor.DARK_PURPLE);
		previousPageLore.add(""+ChatColor.DARK_PURPLE+"previous page of kits");
		paperMeta.setLore(previousPageLore);
		paper.setItemMeta(paperMeta);
		
		// Every kit item follows the same pattern: a single iron sword with a bold red name, and
		// two lore lines that hold only a colour code, so the tooltip shows the name followed by
		// two blank lines.
		ItemStack kit16Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit16Meta = kit16Sword.getItemMeta();
		kit16Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit16(boss)");
		ArrayList<String> kit16Lore = new ArrayList<String>();
		kit16Lore.add(""+ChatColor.DARK_PURPLE);
		kit16Lore.add(""+ChatColor.DARK_PURPLE);
		kit16Meta.setLore(kit16Lore);
		kit16Sword.setItemMeta(kit16Meta);
		
		ItemStack kit17Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit17Meta = kit17Sword.getItemMeta();
		kit17Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit17(nightfall)");
		ArrayList<String> kit17Lore = new ArrayList<String>();
		kit17Lore.add(""+ChatColor.DARK_PURPLE);
		kit17Lore.add(""+ChatColor.DARK_PURPLE);
		kit17Meta.setLore(kit17Lore);
		kit17Sword.setItemMeta(kit17Meta);
		
		ItemStack kit18Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit18Meta = kit18Sword.getItemMeta();
		kit18Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit18(skullcrusher)");
		ArrayList<String> kit18Lore = new ArrayList<String>();
		kit18Lore.add(""+ChatColor.DARK_PURPLE);
		kit18Lore.add(""+ChatColor.DARK_PURPLE);
		kit18Meta.setLore(kit18Lore);
		kit18Sword.setItemMeta(kit18Meta);
		
		ItemStack kit19Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit19Meta = kit19Sword.getItemMeta();
		kit19Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit19(ultimate)");
		ArrayList<String> kit19Lore = new ArrayList<String>();
		kit19Lore.add(""+ChatColor.DARK_PURPLE);
		kit19Lore.add(""+ChatColor.DARK_PURPLE);
		kit19Meta.setLore(kit19Lore);
		kit19Sword.setItemMeta(kit19Meta);
		
		ItemStack kit20Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit20Meta = kit20Sword.getItemMeta();
		kit20Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit20(stormkiller)");
		ArrayList<String> kit20Lore = new ArrayList<String>();
		kit20Lore.add(""+ChatColor.DARK_PURPLE);
		kit20Lore.add(""+ChatColor.DARK_PURPLE);
		kit20Meta.setLore(kit20Lore);
		kit20Sword.setItemMeta(kit20Meta);
		
		ItemStack kit21Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit21Meta = kit21Sword.getItemMeta();
		kit21Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit21(lifedrinker)");
		ArrayList<String> kit21Lore = new ArrayList<String>();
		kit21Lore.add(""+ChatColor.DARK_PURPLE);
		kit21Lore.add(""+ChatColor.DARK_PURPLE);
		kit21Meta.setLore(kit21Lore);
		kit21Sword.setItemMeta(kit21Meta);
		
		ItemStack kit22Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit22Meta = kit22Sword.getItemMeta();
		kit22Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit22(adicted)");
		ArrayList<String> kit22Lore = new ArrayList<String>();
		kit22Lore.add(""+ChatColor.DARK_PURPLE);
		kit22Lore.add(""+ChatColor.DARK_PURPLE);
		kit22Meta.setLore(kit22Lore);
		kit22Sword.setItemMeta(kit22Meta);
		
		ItemStack kit23Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit23Meta = kit23Sword.getItemMeta();
		kit23Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit23(mercy)");
		ArrayList<String> kit23Lore = new ArrayList<String>();
		kit23Lore.add(""+ChatColor.DARK_PURPLE);
		kit23Lore.add(""+ChatColor.DARK_PURPLE);
		kit23Meta.setLore(kit23Lore);
		kit23Sword.setItemMeta(kit23Meta);
		
		ItemStack kit24Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit24Meta = kit24Sword.getItemMeta();
		kit24Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit24(master)");
		ArrayList<String> kit24Lore = new ArrayList<String>();
		kit24Lore.add(""+ChatColor.DARK_PURPLE);
		kit24Lore.add(""+ChatColor.DARK_PURPLE);
		kit24Meta.setLore(kit24Lore);
		kit24Sword.setItemMeta(kit24Meta);
		
		ItemStack kit25Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit25Meta = kit25Sword.getItemMeta();
		kit25Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit25(futurekit)");
		ArrayList<String> kit25Lore = new ArrayList<String>();
		kit25Lore.add(""+ChatColor.DARK_PURPLE);
		kit25Lore.add(""+ChatColor.DARK_PURPLE);
		kit25Meta.setLore(kit25Lore);
		kit25Sword.setItemMeta(kit25Meta);
		
		ItemStack kit26Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit26Meta = kit26Sword.getItemMeta();
		kit26Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit26(mystery)");
		ArrayList<String> kit26Lore = new ArrayList<String>();
		kit26Lore.add(""+ChatColor.DARK_PURPLE);
		kit26Lore.add(""+ChatColor.DARK_PURPLE);
		kit26Meta.setLore(kit26Lore);
		kit26Sword.setItemMeta(kit26Meta);
		
		ItemStack kit27Sword = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta kit27Meta = kit27Sword.getItemMeta();
		kit27Meta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD + "Kit27(commetfell)");
		ArrayList<String> kit27Lore = new ArrayList<String>();
		kit27Lore.add(""+ChatColor.DARK_PURPLE);
		kit27Lore.add(""+ChatColor.DARK_PURPLE);
		kit27Meta.setLore(kit27Lore);
		kit27Sword.setItemMeta(kit27Meta);
		
		
		// Each slot gets a copy made through the ItemStack copy constructor. Kits fill the
		// left-hand columns row by row: slots 0 to 2 in row one, 9 to 11 in row two, 18 and 19 in
		// row three, 27 and 28 in row four, and 36 and 37 in row five.
		menu2.setItem(0, new ItemStack(kit16Sword));
		menu2.setItem(1, new ItemStack(kit17Sword));
		menu2.setItem(2, new ItemStack(kit18Sword));
		
		menu2.setItem(9, new ItemStack(kit19Sword));
		menu2.setItem(10, new ItemStack(kit20Sword));
		menu2.setItem(11, new ItemStack(kit21Sword));
		
		menu2.setItem(18, new ItemStack(kit22Sword));
		menu2.setItem(19, new ItemStack(kit23Sword));
		
		menu2.setItem(27, new ItemStack(kit24Sword));
		menu2.setItem(28, new ItemStack(kit25Sword));
		
		// Puts the same kit 24 and kit 25 items into slots 27 and 28 again; replacing a slot with
		// an equal item leaves the menu as it was.
		menu2.setItem(27, new ItemStack(kit24Sword));
		menu2.setItem(28, new ItemStack(kit25Sword));
		
		menu2.setItem(36, new ItemStack(kit26Sword));
		menu2.setItem(37, new ItemStack(kit27Sword));
		
		// Slot 53 is 5 times 9 plus 8, the bottom-right corner.
		menu2.setItem(53, new ItemStack(paper));
		
		// Opening this inventory replaces any inventory the player already has open.
		p.openInventory(menu2);
	}
	
	
}

/*
 * Builds a six-row chest menu showing fifteen editable kits and a next-page item, opens it for a
 * player, then clears that player's potion effects. The constructor stores the plugin, the user
 * data config and ten integer settings in static fields, so every instance shares one set of
 * values and the latest construction overwrites them. setupmenu1 is static and creates new items
 * and a new inventory on every call, so no menu state is kept between openings.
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
import org.bukkit.potion.PotionEffect;

/**
 * All state is static, so setupmenu1 can be called without an instance once the constructor has
 * run.
 */
public class Kitsetup1 implements Listener {
	/**
	 * Public and static, so other classes read the user data through the class itself; it is null
	 * until an instance has been constructed.
	 */
	public static MyConfig userdata;
	static Main plugin;
	
	
	/**
	 * Each of these ten fields holds an integer read from the plugin config under the key with the
	 * same name; they stay null until the constructor runs.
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
	 * The messages argument is taken but not stored in any field.
	 */
	public Kitsetup1(Main instance, MyConfig userdata, MyConfig messages) {
		plugin = instance;
		Kitsetup1.userdata = userdata;
		
		// Bukkit's getInt returns 0 when a key is absent or not a number, so a missing entry
		// leaves the field at 0 rather than null.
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
	 * Runs every step on the calling thread with no checks on the player, so it is meant to be
	 * called where Bukkit allows inventory access.
	 */
	public static void setupmenu1(final Player p) {
			// 54 slots gives six rows of nine; the null holder means the inventory belongs to no
			// block or entity, and the red title is the only thing identifying the menu.
			final Inventory menu = Bukkit.createInventory(null,54,ChatColor.RED + "Select kit to edit");
			
			ItemStack paper=new ItemStack(Material.PAPER,1);
			ItemMeta paperm=paper.getItemMeta();
			// Unlike the kit items, this name has no colour code.
			paperm.setDisplayName("next page");
			ArrayList<String> paperlore=new ArrayList<String>();
			// A colour code on its own renders as an empty line, so the paper's lore shows a blank
			// line above its description.
			paperlore.add("" + ChatColor.DARK_PURPLE);
			paperlore.add(ChatColor.DARK_PURPLE + "next page of kits");
			paperm.setLore(paperlore);
			paper.setItemMeta(paperm);
			
			
			
			// Each kit item below follows the same pattern: a one-count iron sword with a bold red
			// name and two lore lines, the instruction first and the blank-looking line second.
			ItemStack kit1sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit1m=kit1sword.getItemMeta();
			// The empty string turns the expression into string concatenation, because Java cannot
			// apply + to two ChatColor values directly.
			kit1m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit1(swordfighter)"); //Set name of item
			ArrayList<String> kit=new ArrayList<String>();
			kit.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit.add("" + ChatColor.DARK_PURPLE);
			kit1m.setLore(kit);
			kit1sword.setItemMeta(kit1m);
			
			
			ItemStack kit2sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit2m=kit2sword.getItemMeta();
			kit2m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit2(archer)"); //Set name of item
			ArrayList<String> kit2=new ArrayList<String>();
			kit2.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit2.add("" + ChatColor.DARK_PURPLE);
			kit2m.setLore(kit2);
			kit2sword.setItemMeta(kit2m);
			
			ItemStack kit3sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit3m=kit3sword.getItemMeta();
			kit3m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit3(warrior)"); //Set name of item
			ArrayList<String> kit3=new ArrayList<String>();
			kit3.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit3.add("" + ChatColor.DARK_PURPLE);
			kit3m.setLore(kit3);
			kit3sword.setItemMeta(kit3m);
			
			
			ItemStack kit4sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit4m=kit4sword.getItemMeta();
			kit4m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit4(assassin)"); //Set name of item
			ArrayList<String> kit4=new ArrayList<String>();
			kit4.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit4.add("" + ChatColor.DARK_PURPLE);
			kit4m.setLore(kit4);
			kit4sword.setItemMeta(kit4m);
			
			
			ItemStack kit5sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit5m=kit5sword.getItemMeta();
			kit5m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit5(healer)"); //Set name of item
			ArrayList<String> kit5=new ArrayList<String>();
			kit5.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit5.add("" + ChatColor.DARK_PURPLE);
			kit5m.setLore(kit5);
			kit5sword.setItemMeta(kit5m);
			
			ItemStack kit6sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit6m=kit6sword.getItemMeta();
			kit6m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit6(fighter)"); //Set name of item
			ArrayList<String> kit6=new ArrayList<String>();
			kit6.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit6.add("" + ChatColor.DARK_PURPLE);
			kit6m.setLore(kit6);
			kit6sword.setItemMeta(kit6m);
			
			ItemStack kit7sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit7m=kit7sword.getItemMeta();
			kit7m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit7(knight)"); //Set name of item
			ArrayList<String> kit7=new ArrayList<String>();
			kit7.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit7.add("" + ChatColor.DARK_PURPLE);
			kit7m.setLore(kit7);
			kit7sword.setItemMeta(kit7m);
			
			ItemStack kit8sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit8m=kit8sword.getItemMeta();
			kit8m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit8(knightulti)"); //Set name of item
			ArrayList<String> kit8=new ArrayList<String>();
			kit8.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit8.add("" + ChatColor.DARK_PURPLE);
			kit8m.setLore(kit8);
			kit8sword.setItemMeta(kit8m);
			
			ItemStack kit9sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit9m=kit9sword.getItemMeta();
			kit9m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit9(freak)"); //Set name of item
			ArrayList<String> kit9=new ArrayList<String>();
			kit9.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit9.add("" + ChatColor.DARK_PURPLE);
			kit9m.setLore(kit9);
			kit9sword.setItemMeta(kit9m);
			
			ItemStack kit10sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit10m=kit10sword.getItemMeta();
			kit10m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit10(freakulti)"); //Set name of item
			ArrayList<String> kit10=new ArrayList<String>();
			kit10.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit10.add("" + ChatColor.DARK_PURPLE);
			kit10m.setLore(kit10);
			kit10sword.setItemMeta(kit10m);
			
			ItemStack kit11sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit11m=kit11sword.getItemMeta();
			kit11m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit11(lord)"); //Set name of item
			ArrayList<String> kit11=new ArrayList<String>();
			kit11.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit11.add("" + ChatColor.DARK_PURPLE);
			kit11m.setLore(kit11);
			kit11sword.setItemMeta(kit11m);
			
			ItemStack kit12sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit12m=kit12sword.getItemMeta();
			kit12m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit12(doombringer)"); //Set name of item
			ArrayList<String> kit12=new ArrayList<String>();
			kit12.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit12.add("" + ChatColor.DARK_PURPLE);
			kit12m.setLore(kit12);
			kit12sword.setItemMeta(kit12m);
			
			ItemStack kit13sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit13m=kit13sword.getItemMeta();
			kit13m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit13(reaperstoll)"); //Set name of item
			ArrayList<String> kit13=new ArrayList<String>();
			kit13.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit13.add("" + ChatColor.DARK_PURPLE);
			kit13m.setLore(kit13);
			kit13sword.setItemMeta(kit13m);
			
			ItemStack kit14sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit14m=kit14sword.getItemMeta();
			kit14m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit14(bloodweep)"); //Set name of item
			ArrayList<String> kit14=new ArrayList<String>();
			kit14.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit14.add("" + ChatColor.DARK_PURPLE);
			kit14m.setLore(kit14);
			kit14sword.setItemMeta(kit14m);
			
			ItemStack kit15sword=new ItemStack(Material.IRON_SWORD,1);
			ItemMeta kit15m=kit15sword.getItemMeta();
			kit15m.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Kit15(godslayer)"); //Set name of item
			ArrayList<String> kit15=new ArrayList<String>();
			kit15.add(ChatColor.DARK_PURPLE + "Click to edit this kit.");
			kit15.add("" + ChatColor.DARK_PURPLE);
			kit15m.setLore(kit15);
			kit15sword.setItemMeta(kit15m);
			
			
			// Slot index is row times nine plus column, so the kits form short runs at the left
			// edge, for example slot 28 is row 3, column 1 and slot 46 is row 5, column 1. Each
			// item is wrapped in the ItemStack copy constructor, which places a separate stack
			// rather than the built one.
			menu.setItem(0, new ItemStack(kit1sword));
			menu.setItem(1, new ItemStack(kit2sword));
			menu.setItem(2, new ItemStack(kit3sword));
			menu.setItem(9, new ItemStack(kit4sword));
			menu.setItem(10, new ItemStack(kit5sword));
			menu.setItem(11, new ItemStack(kit6sword));
			menu.setItem(18, new ItemStack(kit7sword));
			menu.setItem(19, new ItemStack(kit8sword));
			menu.setItem(27, new ItemStack(kit9sword));
			menu.setItem(28, new ItemStack(kit10sword));
			menu.setItem(36, new ItemStack(kit11sword));
			menu.setItem(37, new ItemStack(kit12sword));
			menu.setItem(38, new ItemStack(kit13sword));
			menu.setItem(45, new ItemStack(kit14sword));
			menu.setItem(46, new ItemStack(kit15sword));
			// Slot 53 is 5 times 9 plus 8, the bottom-right corner, which keeps the next-page
			// paper apart from the kit grid.
			menu.setItem(53, new ItemStack(paper));
			// The menu is opened before effects are cleared, so the player already sees it when
			// the loop below runs.
			p.openInventory(menu); 
			
			// Each active effect is removed by its type, which leaves the player with no potion
			// effects after the menu is opened.
			for(PotionEffect effect : p.getActivePotionEffects())
			    p.removePotionEffect(effect.getType());
		}
	
	
	

	


}

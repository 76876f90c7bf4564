/*
 * Builds a six-row chest menu of deploy points and opens it for one player. The static menu3
 * method makes one ender pearl item for each of deploy points 1 to 6 and one for a random point,
 * places them along the third row, and puts a "back to kits" paper in the last slot. menu3 reads
 * no field of the class, so it can be called without creating a Deploy. The constructor that takes
 * Main loads ten rank thresholds from the plugin config into static fields that every Deploy
 * object shares.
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

public class Deploy implements Listener {

	/**
	 * Only the MyConfig constructor sets userdata and only the Main constructor sets plugin, so
	 * whichever constructor built an object leaves the other field null.
	 */
	public MyConfig userdata;
	Main plugin;
	
	
	/**
	 * The thresholds are static, so each Deploy built from a Main overwrites the values seen
	 * through every other Deploy object.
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
	
	public Deploy(MyConfig userdata){
		this.userdata = userdata;
	}

	/**
	 * Bukkit's getInt returns 0 for a missing key, so any rank absent from the config becomes a
	 * threshold of 0 rather than null.
	 */
	public Deploy(Main instance) {
		plugin = instance;
		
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

	public static void menu3(Player p) {

    	// A chest inventory's size must be a multiple of nine; 54 gives six rows of nine, with
    	// slot numbers 0 to 53 read row by row.
    	Inventory menu3 = Bukkit.createInventory(null, 54, ChatColor.RED + "deploy points");
		
		// The paper goes in slot 53, the bottom-right corner, which leads back to the kit menu.
		ItemStack paper = new ItemStack(Material.PAPER, 1);
		ItemMeta papermeta = paper.getItemMeta();
		papermeta.setDisplayName("back to kits");
		ArrayList<String> palore3 = new ArrayList<String>();
		// A string holding only a colour code shows as an empty lore line, so the visible text
		// sits on the second line.
		palore3.add("" + ChatColor.DARK_PURPLE);
		palore3.add(ChatColor.DARK_PURPLE + "Kits");
		papermeta.setLore(palore3);		
		paper.setItemMeta(papermeta);	
		
		
		// Each deploy pearl's stack size matches its point number, so point 3 shows as a stack of
		// three pearls; the random-point pearl uses a stack of one.
		ItemStack sword1 = new ItemStack(Material.ENDER_PEARL, 1);
		ItemMeta swordmeta = sword1.getItemMeta();
		swordmeta.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "deploy point 1");
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add(ChatColor.DARK_PURPLE + "click me to spawn at point 1");
		lore2.add("" + ChatColor.DARK_PURPLE);
		swordmeta.setLore(lore2);		
		sword1.setItemMeta(swordmeta);
		
		ItemStack sword11 = new ItemStack(Material.ENDER_PEARL, 2);
		ItemMeta swordmeta1 = sword11.getItemMeta();
		swordmeta1.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "deploy point 2");
		ArrayList<String> lore21 = new ArrayList<String>();
		lore21.add(ChatColor.DARK_PURPLE + "click me to spawn at point 2");
		lore21.add("" + ChatColor.DARK_PURPLE);
		swordmeta1.setLore(lore21);		
		sword11.setItemMeta(swordmeta1);
		
		ItemStack sword111 = new ItemStack(Material.ENDER_PEARL, 3);
		ItemMeta swordmeta11 = sword111.getItemMeta();
		swordmeta11.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "deploy point 3");
		ArrayList<String> lore211 = new ArrayList<String>();
		lore211.add(ChatColor.DARK_PURPLE + "click me to spawn at point 3");
		lore211.add("" + ChatColor.DARK_PURPLE);
		swordmeta11.setLore(lore211);		
		sword111.setItemMeta(swordmeta11);
		
		ItemStack sword1111 = new ItemStack(Material.ENDER_PEARL, 1);
		ItemMeta swordmeta111 = sword1111.getItemMeta();
		swordmeta111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "Random deploy point");
		ArrayList<String> lore2111 = new ArrayList<String>();
		lore2111.add(ChatColor.DARK_PURPLE + "click me to spawn at a random deploy point");
		lore2111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111.setLore(lore2111);		
		sword1111.setItemMeta(swordmeta111);

		ItemStack sword11111 = new ItemStack(Material.ENDER_PEARL, 4);
		ItemMeta swordmeta1111 = sword11111.getItemMeta();
		swordmeta1111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "deploy point 4");
		ArrayList<String> lore21111 = new ArrayList<String>();
		lore21111.add(ChatColor.DARK_PURPLE + "click me to spawn at point 4");
		lore21111.add("" + ChatColor.DARK_PURPLE);
		swordmeta1111.setLore(lore21111);		
		sword11111.setItemMeta(swordmeta1111);

		ItemStack sword111111 = new ItemStack(Material.ENDER_PEARL, 5);
		ItemMeta swordmeta11111 = sword111111.getItemMeta();
		swordmeta11111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "deploy point 5");
		ArrayList<String> lore211111 = new ArrayList<String>();
		lore211111.add(ChatColor.DARK_PURPLE + "click me to spawn at point 5");
		lore211111.add("" + ChatColor.DARK_PURPLE);
		swordmeta11111.setLore(lore211111);		
		sword111111.setItemMeta(swordmeta11111);

		ItemStack sword1111111 = new ItemStack(Material.ENDER_PEARL, 6);
		ItemMeta swordmeta111111 = sword1111111.getItemMeta();
		swordmeta111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "deploy point 6");
		ArrayList<String> lore2111111 = new ArrayList<String>();
		lore2111111.add(ChatColor.DARK_PURPLE + "click me to spawn at point 6");
		lore2111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111111.setLore(lore2111111);		
		sword1111111.setItemMeta(swordmeta111111);
		
		// Slots 18 to 26 are the third row. Points 1 to 6 take slots 18 to 23 in order and the
		// random point takes slot 24, even though the calls below set them out of sequence. Each
		// call stores a new stack copied from the built item.
		menu3.setItem(18 , new ItemStack(sword1));
    	menu3.setItem(19, new ItemStack(sword11));
    	menu3.setItem(20, new ItemStack(sword111));
		menu3.setItem(24 , new ItemStack(sword1111));
    	menu3.setItem(21, new ItemStack(sword11111));
    	menu3.setItem(22, new ItemStack(sword111111));
		menu3.setItem(23 , new ItemStack(sword1111111));
    	
		    	
    	menu3.setItem(53 , new ItemStack(paper));
    	
    	// The player sees the menu only after every slot above has been filled, since the items
    	// are placed before the inventory is opened.
    	p.openInventory(menu3);
    	
	}

}

/*
 * Builds and opens a six-row chest menu asking a player to confirm moving up one prestige level.
 * The constructor stores the plugin and userdata in static fields, so confirm works only after an
 * instance has been created, which Main does on enable. The lore on the YES item shows the
 * player's stored prestige plus one, read from userdata under the player's UUID. The messages
 * argument is accepted but not kept.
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

public class Confirm implements Listener {
	/**
	 * Static, so every call to confirm reads the file passed to the most recent constructor.
	 */
	public static MyConfig userdata;
	
	static Main plugin;
	public Confirm(Main instance, MyConfig userdata, MyConfig messages) {
	    plugin = instance;
	    Confirm.userdata = userdata;
	}
    public static void confirm(Player p) {
    	
  	    // Computes the level the player would reach: a stored prestige of 2 shows "prestige 3" on
  	    // the YES item.
  	    Integer intt = userdata.getInt(p.getUniqueId() + ".prestige") + 1;
    	
        // 54 slots gives six rows of nine.
        Inventory inv = Bukkit.createInventory(null, 54, "are you sure?");

	ItemStack sword1 = new ItemStack(Material.GLASS_BOTTLE, 1);
    ItemMeta swordMeta = sword1.getItemMeta();
	swordMeta.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "YES!");
    ArrayList<String> lore2 = new ArrayList<String>();
    lore2.add(ChatColor.DARK_PURPLE + "click me to get prestige " + intt);
    lore2.add(ChatColor.DARK_PURPLE + "you will lose all your points!");
    lore2.add(ChatColor.DARK_PURPLE + "Every prestige level will give");
    lore2.add(ChatColor.DARK_PURPLE + "you for every kill double points or more!");
    swordMeta.setLore(lore2);
    sword1.setItemMeta(swordMeta);
    
ItemStack sword11 = new ItemStack(Material.GLASS_BOTTLE, 1);
ItemMeta swordMeta1 = sword11.getItemMeta();
swordMeta1.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "NO!");
ArrayList<String> lore21 = new ArrayList<String>();
lore21.add(ChatColor.DARK_PURPLE + "Click me to cancel");
lore21.add(ChatColor.DARK_PURPLE + "");
swordMeta1.setLore(lore21);
sword11.setItemMeta(swordMeta1);
	    
    // Slot 20 is row 3, column 3 (20 / 9 = 2, remainder 2), and slot 21 is the next column, so YES
    // and NO sit side by side.
    inv.setItem(20, new ItemStack(sword1));
    inv.setItem(21, new ItemStack(sword11));
   
      // Opening this menu replaces any inventory view the player currently has open.
      p.openInventory(inv);
}
}

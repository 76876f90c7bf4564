/*
 * Builds the first page of a kit-choice chest menu whose contents depend on the player's stored
 * level, then opens it and strips the player's potion effects. The constructor stores the plugin
 * and player data in static fields and loads rank thresholds from the plugin config, which the
 * static menu method then reads. So a Kits1 must be constructed before menu is called. Each rank
 * threshold unlocks one row of kit swords. A custom-kit button appears when a config flag allows
 * it, and a next-page paper always does.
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
 * static-access is suppressed because the constructor assigns the static userdata field through
 * this.
 */
@SuppressWarnings({ "deprecation", "static-access" })
public class Kits1 implements Listener{

	// These fields are static and menu reads them directly. If menu runs before any constructor,
	// plugin and userdata are null and the Integer thresholds fail when unboxed in the level
	// comparisons.
	public static MyConfig userdata;
	static Main plugin;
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

	
	// Each construction re-reads every threshold from the current config and replaces the shared
	// values. A key missing from the config becomes 0, because that is what getInt returns for a
	// missing path.
	public Kits1(Main instance , MyConfig userdata, MyConfig messages) {
		plugin = instance;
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

	// The player's level is read from the path "<uuid>.lvl" in userdata before each tier check. A
	// player with no stored level reads as 0, so with positive thresholds they see none of the
	// tier rows.
	public static void menu(Player p) {

    	// Six rows of nine slots; each unlocked tier fills the left end of its own row, from slot
    	// 0 in row one to slot 45 in row six.
    	Inventory menu = Bukkit.createInventory(null, 54, ChatColor.RED + "Choose a kit");
    	
		// The next-page paper is always put in slot 53, whatever the player's level.
		ItemStack paper = new ItemStack(Material.PAPER, 1);
		ItemMeta papermeta = paper.getItemMeta();
		papermeta.setDisplayName("next page");
		ArrayList<String> palore3 = new ArrayList<String>();
		palore3.add("" + ChatColor.DARK_PURPLE);
		palore3.add(ChatColor.DARK_PURPLE + "next page of kits");
		papermeta.setLore(palore3);		
		paper.setItemMeta(papermeta);
		
		// Every kit item is a single iron sword told apart only by its red bold display name. Its
		// two lore lines hold only a colour code, so they show as blank lines.
		ItemStack sword1 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta = sword1.getItemMeta();
		swordmeta.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "swordfighter");
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add("" + ChatColor.DARK_PURPLE);
		lore2.add("" + ChatColor.DARK_PURPLE);
		swordmeta.setLore(lore2);		
		sword1.setItemMeta(swordmeta);
		
		ItemStack sword11 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta1 = sword11.getItemMeta();
		swordmeta1.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "archer");
		ArrayList<String> lore21 = new ArrayList<String>();
		lore21.add("" + ChatColor.DARK_PURPLE);
		lore21.add("" + ChatColor.DARK_PURPLE);
		swordmeta1.setLore(lore21);		
		sword11.setItemMeta(swordmeta1);
		
		ItemStack sword111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta11 = sword111.getItemMeta();
		swordmeta11.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "warrior");
		ArrayList<String> lore211 = new ArrayList<String>();
		lore211.add("" + ChatColor.DARK_PURPLE);
		lore211.add("" + ChatColor.DARK_PURPLE);
		swordmeta11.setLore(lore211);		
		sword111.setItemMeta(swordmeta11);
		
		ItemStack sword1111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta111 = sword1111.getItemMeta();
		swordmeta111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "assassin");
		ArrayList<String> lore2111 = new ArrayList<String>();
		lore2111.add("" + ChatColor.DARK_PURPLE);
		lore2111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111.setLore(lore2111);		
		sword1111.setItemMeta(swordmeta111);
		
		ItemStack sword11111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta1111 = sword11111.getItemMeta();
		swordmeta1111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "healer");
		ArrayList<String> lore21111 = new ArrayList<String>();
		lore21111.add("" + ChatColor.DARK_PURPLE);
		lore21111.add("" + ChatColor.DARK_PURPLE);
		swordmeta1111.setLore(lore21111);		
		sword11111.setItemMeta(swordmeta1111);
		
		ItemStack sword111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta11111 = sword111111.getItemMeta();
		swordmeta11111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "fighter");
		ArrayList<String> lore211111 = new ArrayList<String>();
		lore211111.add("" + ChatColor.DARK_PURPLE);
		lore211111.add("" + ChatColor.DARK_PURPLE);
		swordmeta11111.setLore(lore211111);		
		sword111111.setItemMeta(swordmeta11111);
		
		ItemStack sword1111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta111111 = sword1111111.getItemMeta();
		swordmeta111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "knight");
		ArrayList<String> lore2111111 = new ArrayList<String>();
		lore2111111.add("" + ChatColor.DARK_PURPLE);
		lore2111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111111.setLore(lore2111111);		
		sword1111111.setItemMeta(swordmeta111111);
		
		ItemStack sword11111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta1111111 = sword11111111.getItemMeta();
		swordmeta1111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "knightulti");
		ArrayList<String> lore21111111 = new ArrayList<String>();
		lore21111111.add("" + ChatColor.DARK_PURPLE);
		lore21111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta1111111.setLore(lore21111111);		
		sword11111111.setItemMeta(swordmeta1111111);
		
		ItemStack sword1111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta111111111 = sword1111111111.getItemMeta();
		swordmeta111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "freak");
		ArrayList<String> lore2111111111 = new ArrayList<String>();
		lore2111111111.add("" + ChatColor.DARK_PURPLE);
		lore2111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111111111.setLore(lore2111111111);		
		sword1111111111.setItemMeta(swordmeta111111111);
		
		ItemStack sword11111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta1111111111 = sword11111111111.getItemMeta();
		swordmeta1111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "freakulti");
		ArrayList<String> lore21111111111 = new ArrayList<String>();
		lore21111111111.add("" + ChatColor.DARK_PURPLE);
		lore21111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta1111111111.setLore(lore21111111111);		
		sword11111111111.setItemMeta(swordmeta1111111111);
		
		ItemStack sword1111111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta111111111111 = sword1111111111111.getItemMeta();
		swordmeta111111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "lord");
		ArrayList<String> lore2111111111111 = new ArrayList<String>();
		lore2111111111111.add("" + ChatColor.DARK_PURPLE);
		lore2111111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111111111111.setLore(lore2111111111111);		
		sword1111111111111.setItemMeta(swordmeta111111111111);
		
		ItemStack sword11111111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta1111111111111 = sword11111111111111.getItemMeta();
		swordmeta1111111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "doombringer");
		ArrayList<String> lore21111111111111 = new ArrayList<String>();
		lore21111111111111.add("" + ChatColor.DARK_PURPLE);
		lore21111111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta1111111111111.setLore(lore21111111111111);		
		sword11111111111111.setItemMeta(swordmeta1111111111111);
		
		ItemStack sword111111111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta11111111111111 = sword111111111111111.getItemMeta();
		swordmeta11111111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "reaperstoll");
		ArrayList<String> lore211111111111111 = new ArrayList<String>();
		lore211111111111111.add("" + ChatColor.DARK_PURPLE);
		lore211111111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta11111111111111.setLore(lore211111111111111);		
		sword111111111111111.setItemMeta(swordmeta11111111111111);
		
		ItemStack sword1111111111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta111111111111111 = sword1111111111111111.getItemMeta();
		swordmeta111111111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "bloodweep");
		ArrayList<String> lore2111111111111111 = new ArrayList<String>();
		lore2111111111111111.add("" + ChatColor.DARK_PURPLE);
		lore2111111111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta111111111111111.setLore(lore2111111111111111);		
		sword1111111111111111.setItemMeta(swordmeta111111111111111);
		
		ItemStack sword11111111111111111 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta swordmeta1111111111111111 = sword11111111111111111.getItemMeta();
		swordmeta1111111111111111.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "godslayer");
		ArrayList<String> lore21111111111111111 = new ArrayList<String>();
		lore21111111111111111.add("" + ChatColor.DARK_PURPLE);
		lore21111111111111111.add("" + ChatColor.DARK_PURPLE);
		swordmeta1111111111111111.setLore(lore21111111111111111);		
		sword11111111111111111.setItemMeta(swordmeta1111111111111111);
		
		ItemStack sword111111111111111111 = new ItemStack(Material.IRON_SWORD, 1);
		sword111111111111111111.getItemMeta();
		
		// The diamond sword is built on every call, but it is placed only when the customkit
		// config flag is on.
		ItemStack kit = new ItemStack(Material.DIAMOND_SWORD, 1);
		ItemMeta kitmeta = kit.getItemMeta();
		kitmeta.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "Custom Kit");
		ArrayList<String> kitlore = new ArrayList<String>();
		kitlore.add(ChatColor.DARK_PURPLE + "click me to get to");
		kitlore.add(ChatColor.DARK_PURPLE + "your custom kit menu!");
		kitmeta.setLore(kitlore);		
		kit.setItemMeta(kitmeta);
	
		if(userdata.getInt(p.getUniqueId() + ".lvl") < 500 || userdata.getInt(p.getUniqueId() + ".lvl") > 500){
			menu.setItem(0 , new ItemStack(sword1));
	    	menu.setItem(1, new ItemStack(sword11));
	    	menu.setItem(2, new ItemStack(sword111));
		}
		// Each comparison is strictly greater-than. If fighter is 10, a player at level 10 does
		// not get slots 9 to 11, and one at level 11 does.
		if(userdata.getInt(p.getUniqueId() + ".lvl") > fighter){
	    	menu.setItem(9, new ItemStack(sword1111));
	    	menu.setItem(10, new ItemStack(sword11111));
	    	menu.setItem(11, new ItemStack(sword111111));
		}
		// The tier checks are separate if statements, not else-if, so a player above several
		// thresholds gets every matching row. For example, a player above both knight and freak
		// gets rows three and four.
		if(userdata.getInt(p.getUniqueId() + ".lvl") > knight){
	    	menu.setItem(18, new ItemStack(sword1111111));
	    	menu.setItem(19, new ItemStack(sword11111111));
		}
		// Above freak unlocks slots 27 and 28 in row four.
		if(userdata.getInt(p.getUniqueId() + ".lvl") > freak){
	    	menu.setItem(27, new ItemStack(sword1111111111));
	    	menu.setItem(28, new ItemStack(sword11111111111));
		}
		// Above lord unlocks the three kits in slots 36 to 38 in row five.
		if(userdata.getInt(p.getUniqueId() + ".lvl") > lord){
	    	menu.setItem(36, new ItemStack(sword1111111111111));
	    	menu.setItem(37, new ItemStack(sword11111111111111));
	    	menu.setItem(38, new ItemStack(sword111111111111111));
		}
		// Above god unlocks the last tier, slots 45 and 46 in row six.
		if(userdata.getInt(p.getUniqueId() + ".lvl") > god){
	    	menu.setItem(45, new ItemStack(sword1111111111111111));
	    	menu.setItem(46, new ItemStack(sword11111111111111111));
	    }
		
		// getBoolean returns false for a missing key, so slot 52 stays empty unless customkit is
		// set to true.
		if(plugin.getConfig().getBoolean("customkit")){
			menu.setItem(52 , kit);
		}
		
		menu.setItem(53 , new ItemStack(paper));
    	
    	// The menu is opened first, and only then are the player's potion effects cleared.
    	p.openInventory(menu);
    	
		// Every active potion effect is removed each time this menu is opened, whichever kit the
		// player goes on to choose.
		for (PotionEffect effect : p.getActivePotionEffects())
            p.removePotionEffect(effect.getType());
    	
	}

}

/*
 * Builds the paged kit selection inventory for a player from kitItems.yml. openMenu records the
 * page in the player's file and turns each kit into an icon whose lore shows cost, description,
 * enchantments and whether the player already chose it. It places the icons of the requested page
 * that the player's level unlocks, then adds back, next and previous buttons on the bottom row.
 * The player file supplies level and chosen gear, and CheckKitPower decides the cost color.
 * messages.yml, read once when the menu object is made, supplies the button texts.
 */
package me.ralnelin.rebelwar.kits;

import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.CheckKitPower;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitEditorMenu {

	private Rebelwar plugin;
	/**
	 * Loaded once in the constructor, so edits to messages.yml reach only menu objects made
	 * afterwards.
	 */
	FileConfiguration messages;
	
	public KitEditorMenu(Rebelwar plugin) {
		this.plugin = plugin;
		this.messages = new Data(plugin).getMessages();
	}

	ItemStack back(ConfigurationSection kitName, Player p) {
		ItemStack item = new ItemStack(Material.BARRIER, 1);
	    ItemMeta itemMeta = item.getItemMeta();
	    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("BackToMenu")));
	    
	    ArrayList<String> lore = new ArrayList<>();
	    List<String> lores = messages.getStringList("BackToMenuDescription");
	    for (String s : lores) {
	    	lore.add(ChatColor.translateAlternateColorCodes('&', s));
	    }
	    itemMeta.setLore(lore);
	    item.setItemMeta(itemMeta);
	    return item;
	}
	
	ItemStack next(ConfigurationSection kitName, Player p) {
		ItemStack item = new ItemStack(Material.FEATHER, 1);
	    ItemMeta itemMeta = item.getItemMeta();
	    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("GoToNext")));
	    
	    ArrayList<String> lore = new ArrayList<>();
	    List<String> lores = messages.getStringList("GoToNextDescription");
	    for (String s : lores) {
	    	lore.add(ChatColor.translateAlternateColorCodes('&', s));
	    }
	    itemMeta.setLore(lore);
	    item.setItemMeta(itemMeta);
	    return item;
	}
	
	ItemStack previous(ConfigurationSection kitName, Player p) {
		ItemStack item = new ItemStack(Material.REDSTONE_BLOCK, 1);
	    ItemMeta itemMeta = item.getItemMeta();
	    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("BackToPrevious")));
	    
	    ArrayList<String> lore = new ArrayList<>();
	    List<String> lores = messages.getStringList("BackToPreviousDescription");
	    for (String s : lores) {
	    	lore.add(ChatColor.translateAlternateColorCodes('&', s));
	    }
	    itemMeta.setLore(lore);
	    item.setItemMeta(itemMeta);
	    return item;
	}
	
	/**
	 * A kit counts as selected when its name equals the name stored for any armor slot or any
	 * entry in the player's item list.
	 */
	public Boolean checkSelected(ConfigurationSection kitName, Player p) {
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(p);
		
		String helm = pf.getHelmet();
		String chestplate = pf.getChestplate();
		String legging = pf.getLegging();
		String boots = pf.getBoots();

		String name = kitName.getString(".name");
		
		if (name.equals(helm) || name.equals(chestplate) || name.equals(legging) || name.equals(boots)) {
			return true;
		} else {
			List<String> items = pf.getItems();
			for (String s : items) {
				if (name.equals(helm) || name.equals(chestplate) || name.equals(legging) || name.equals(boots) || name.equals(s)) {
					return true;
			}
		}
	}
		return false;	
}
	
	public Inventory openMenu(int menuid, String name, Player p) {
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(p);
		pf.setCurrentMenu(menuid);
	    
		int size = 36;
		
		Inventory menu = Bukkit.createInventory(null, size, ChatColor.translateAlternateColorCodes('&', name));

	    int currentItem = 0;
	    ConfigurationSection kit = null;
	    // kitItems.yml is reread on every openMenu call.
	    FileConfiguration data = new Data(plugin).getKits();
	    for (String itemName : data.getKeys(false)) {
	    	ConfigurationSection kitName = data.getConfigurationSection(itemName);
	    	ItemStack item = new ItemStack(Material.getMaterial(kitName.getString("item")), 1);
	        ItemMeta itemMeta = item.getItemMeta();
		    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', kitName.getString("name")));
		    kit = kitName;
		    
		    ArrayList<String> lore = new ArrayList<>();
		    List<String> lores = kitName.getStringList("desc");
		    String color = "";
		    // The cost is shown in dark green when the player has enough power for it and in red
		    // otherwise.
		    if(new CheckKitPower(plugin).enoughPower(p, kitName.getInt(".kitPower"))) {
		    	 color = "&2";
		    } else {
		    	 color = "&c";
		    }
		    lore.add(ChatColor.translateAlternateColorCodes('&', messages.getString("KitCost").replace("%power%", color + kitName.getInt(".kitPower"))));
		    for (String s : lores) {
		    	lore.add(ChatColor.translateAlternateColorCodes('&', s));
		    }
		    
		    lore.add(ChatColor.translateAlternateColorCodes('&', "&cEnchantments:"));
			List<String> ench = kitName.getStringList("enchantments");
			if (ench.isEmpty()) {
				lore.add(ChatColor.translateAlternateColorCodes('&', "NONE"));
			}
			for (String s : ench) {
		    	lore.add(ChatColor.translateAlternateColorCodes('&', " -" + s));
		    }
			Boolean select = checkSelected(kitName, p);
			if(select) {
				// The enchantment gives the selected icon the enchanted glint, alongside the
				// SELECTED lore line.
				itemMeta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
				lore.add(ChatColor.translateAlternateColorCodes('&', "&eSELECTED"));
			}
		    itemMeta.setLore(lore);
		    
		    item.setItemMeta(itemMeta);

		    if(CheckLvl(p, kitName.getInt(".lvlUnlock"))) {
		    	// each page shows 27 kits; the bottom row holds the navigation items
		    	int rangelow = menuid*size-menuid*9-size+8;
		    	int rangehigh = menuid*size-menuid*9;
		    	if(currentItem > rangelow && currentItem < rangehigh) {
		    		menu.setItem(currentItem-rangelow-1, item);
		    	}
		    }
		    currentItem++;
	    }
	    
	    // With 36 slots, the buttons land in slot 35 for back, 28 for next and 27 for previous.
	    // kit is the last section read, or null when the file has no kits.
	    menu.setItem(size - 1, back(kit, p));
	    menu.setItem(size - 8, next(kit, p));
	    menu.setItem(size - 9, previous(kit, p));
	    
		return menu;
	}
	
	/**
	 * True when the player's level is at least the unlock level, so level 5 opens a kit with
	 * lvlUnlock 5. A kit without lvlUnlock reads 0.
	 */
	Boolean CheckLvl(Player p, int ammount) {
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(p);
		int lvl = pf.getLvl();
		if (lvl >= ammount) {
			return true;
		} else {
			return false;
		}
	}
}

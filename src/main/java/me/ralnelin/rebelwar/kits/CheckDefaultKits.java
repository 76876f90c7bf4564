/*
 * Gives a player every kit marked default in kitItems.yml. The file is reread on each call, and
 * each default kit's id and section are handed to InventoryClick.selectKit.
 */
package me.ralnelin.rebelwar.kits;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.listener.InventoryClick;
import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CheckDefaultKits {

	Rebelwar plugin;
	
	public CheckDefaultKits(Rebelwar plugin) {
		this.plugin = plugin;
	}
	
	public void setDefaultKits(Player p) {
		FileConfiguration kits = new Data(plugin).getKits();
		for (String itemName : kits.getKeys(false)) {
			ConfigurationSection kitName = kits.getConfigurationSection(itemName);
			// A kit without a default flag reads as false and is skipped.
			if (kitName.getBoolean(".default")) {
				new InventoryClick(plugin).selectKit(p, kitName.getInt(".kitId"), kitName);
			}
		}
	}
	
}

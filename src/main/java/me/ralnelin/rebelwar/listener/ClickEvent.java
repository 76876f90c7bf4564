/*
 * Reacts to clicks in the selected world after setup. On any left or right click with an item in
 * hand, it may reset durability across the whole inventory. A click with the configured suicide
 * item empties the inventory and armour and hands the player to RespawnHandler. Both behaviours
 * are switched by config keys that are read again on every event.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.RespawnHandler;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ClickEvent implements Listener{
	Rebelwar plugin;
	
	public ClickEvent (Rebelwar plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onClick (PlayerInteractEvent e) {
		World world = plugin.getWorldManager().getSelectedWorld();
		
		if (!(e.getPlayer().getLocation().getWorld().getName().equals(world.getName()))) return;
		FileConfiguration data = plugin.getData().getData();

		if (!(new CheckSetup().isSetup(data))) return;

		// The material is looked up by its configured name on each click; a name that matches no
		// material gives null, and then no held item can match the suicide check.
		Material m = Material.getMaterial(plugin.getConfig().getString("SuicideItem.item"));

		// All four click actions count, so physical interactions such as stepping on pressure
		// plates are ignored.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (e.getItem() == null) return;
			if (plugin.getConfig().getBoolean("InfiniteDurability")) {
				for (ItemStack item: e.getPlayer().getInventory().getContents()) {
					if (item != null) {
						// Durability 0 means undamaged, so each click repairs every non-empty
						// stack in the inventory contents.
						item.setDurability((short)0);
					}
				}
			}

				// The display name only has to contain the colour-translated configured name, so
				// an item with extra text around that name still counts as the suicide item.
				if (e.getItem().getType() == m && plugin.getConfig().getBoolean("SuicideItem.enabled") && e.getItem().getItemMeta().hasDisplayName() && e.getItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("SuicideItem.name")))) {
					e.getPlayer().getInventory().clear();
					e.getPlayer().getInventory().setArmorContents(null);

					new RespawnHandler(plugin).respawnHandler(e.getPlayer());
				}

			}
		
	}
}

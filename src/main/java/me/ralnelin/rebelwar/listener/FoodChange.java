/*
 * Keeps hunger from changing in the selected world after setup by cancelling every food level
 * change there while "AlwaysFullFood" is on.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodChange implements Listener{
	Rebelwar plugin;
	
	public FoodChange(Rebelwar plugin) {
		this.plugin = plugin;
	}
	
@EventHandler
public void onFoodChange(FoodLevelChangeEvent e) {
	World world = plugin.getWorldManager().getSelectedWorld();
	
	if (!(e.getEntity().getLocation().getWorld().getName().equals(world.getName()))) return;
	FileConfiguration data = plugin.getData().getData();

	if (!(new CheckSetup().isSetup(data))) return;
	
	// Cancelling stops both loss and gain, so the food level stays where it was rather than being
	// filled up.
	if (plugin.getConfig().getBoolean("AlwaysFullFood")) {
		e.setCancelled(true);
	}
}	
	
}

/*
 * Stops zombies from catching fire in the selected world after setup. This only happens when
 * "Zombiemode.ZombieFire" is false and the zombie's world matches the spawn world stored in the
 * data file. Other entities, and zombies while fire is allowed by config, burn normally.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;

public class CombustionListner implements Listener{
	Rebelwar plugin;
	FileConfiguration data;
	

	public CombustionListner(Rebelwar plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void oncombustion(EntityCombustEvent e) {
		World world = plugin.getWorldManager().getSelectedWorld();
		
		if (!(e.getEntity().getLocation().getWorld().getName().equals(world.getName()))) return;
		FileConfiguration data = plugin.getData().getData();

		if (!(new CheckSetup().isSetup(data))) return;
		
		if (e.getEntity() instanceof Zombie) {
			if (!(plugin.getConfig().getBoolean("Zombiemode.ZombieFire"))) {
				// This is a second world check, against the stored spawn world name; burning is
				// cancelled only where the zombie's world matches it.
				if (e.getEntity().getWorld().getName().equals(data.getString(".spawn.world"))) {
					e.setCancelled(true);
				}
			}
		}
	}
}

/*
 * For a player who dies in the selected world once setup is complete, this handler blanks the
 * death message and adds one to the death count if the player has a file. It also clears the drop
 * list, so none of the player's items fall to the ground.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener{
	Rebelwar plugin;
	FileConfiguration messages;
	public PlayerDeath(Rebelwar plugin){
		this.plugin = plugin;
		messages = new Data(plugin).getMessages();
	}
	@EventHandler
	   public void deathEvent(PlayerDeathEvent e){
		World world = this.plugin.getWorldManager().getSelectedWorld();
		if(!e.getEntity().getLocation().getWorld().getName().equals(world.getName())){
			return;
		}
		FileConfiguration data = plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
			return;
		}
		e.setDeathMessage("");
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(e.getEntity().getPlayer());
		if(pf != null) pf.setDeaths(pf.getDeaths() + 1);
		e.getDrops().clear();
	}
}

/*
 * Stops players who are in a game from dropping items once setup is complete, in any world, since
 * no world check is made here. If the player's shop item has the explode ability, pressing drop
 * also starts an explosion through Explode before the drop is cancelled.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.abilitys.Explode;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.shop.Abilitys;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropEvent implements Listener{
	Rebelwar plugin;
	
	public DropEvent(Rebelwar plugin) {
		this.plugin = plugin;
	}	
	
@EventHandler
public void onItemDrop(PlayerDropItemEvent e) {
	
	FileConfiguration data = plugin.getData().getData();

	if (!(new CheckSetup().isSetup(data))) return;
	
	PlayerFileManager pfm = plugin.getPlayerFileManager();	
	PlayerFile pf = pfm.getPlayerFile(e.getPlayer());
	
	if (pf != null && pf.getPlaying()) {
		// Players without a shop item skip the ability check, but their drop is still cancelled.
		if (pf.getShopItem() != null) {
			if (pf.getShopItem().getOption().hasAbility(Abilitys.EXPLODE)) {
					new Explode(plugin).startExplode(e.getPlayer());
			}
		}
		e.setCancelled(true);
	}
}
}

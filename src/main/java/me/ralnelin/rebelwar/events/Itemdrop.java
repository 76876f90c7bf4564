/*
 * Stops players marked as playing from dropping items, by cancelling the drop event when their
 * ".isplaying" value in userdata is "yes" in any letter case. The userdata reference is static and
 * is set by the constructor.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Itemdrop implements Listener {
	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;

	public Itemdrop(Main instance, MyConfig userdata, MyConfig config2, MyConfig messages) {
		plugin = instance;
		Itemdrop.userdata = userdata;
		Itemdrop.config = config2;
	}
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		// getString returns null for a missing ".isplaying" key; such a player counts as not
		// playing.
		if("yes".equalsIgnoreCase(userdata.getString(e.getPlayer().getUniqueId().toString()+".isplaying"))){
			e.setCancelled(true);
		}	
	}


}

/*
 * Cancels block breaking and placing inside the one world named by the config key "worldname",
 * unless the player has the "builder.rebelwar" permission. The world name is read once in the
 * constructor, so both handlers compare against that value until the listener is built again.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Blockbreak_place implements Listener {
	public static MyConfig userdata;
	public static MyConfig config;

	static Main plugin;
	static String worldname;

	public Blockbreak_place(Main instance, MyConfig userdata, MyConfig config, MyConfig messages) {
		plugin = instance;
		Blockbreak_place.userdata = userdata;
		Blockbreak_place.config = config;
		worldname = plugin.getConfig().getString("worldname");
	}

	@EventHandler
	public void onblockbreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// Players with the builder permission fall through the empty branch, so their edits go
		// ahead in any world.
		if (p.hasPermission("builder.rebelwar")) {

		} else if (e.getPlayer().getLocation().getWorld().equals(Bukkit.getWorld(worldname))) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onblockplace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("builder.rebelwar")) {

		} else if (e.getPlayer().getLocation().getWorld().equals(Bukkit.getWorld(worldname))) {
			e.setCancelled(true);
		}
	}
}

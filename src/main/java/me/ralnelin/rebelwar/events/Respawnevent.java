/*
 * Sends respawning players back into the game: every player in bungee mode, otherwise only those
 * whose userdata marks them as playing. respawn waits 35 ticks, then teleports the player to the
 * spawn point stored in the main config and opens the kit menu. It also places a kit-selector book
 * in hotbar slot 0 and an information paper in slot 8.
 */
package me.ralnelin.rebelwar.events;

import java.util.ArrayList;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Kits1;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Respawnevent implements Listener {

	public static MyConfig userdata;
	static Main plugin;
	static String worldname;

	public Respawnevent(Main plugin, MyConfig userdata, MyConfig messages) {
		this.plugin = plugin;
		this.userdata = userdata;
		this.worldname = plugin.getConfig().getString("worldname");
	}

	/**
	 * The work is delayed because the server moves the player to the respawn location after the
	 * event's listeners return. At the usual 20 ticks per second, 35 ticks is 1.75 seconds.
	 */
	public void respawn(Player p) {

		new BukkitRunnable() {

			public void run() {

				// The coordinates come from locx, locy and locz in Main.config, and the world from
				// the worldname read at construction; no yaw or pitch is set.
				Location rebelspawn1 = new Location(Bukkit.getWorld(worldname), Main.config.getDouble("locx"), Main.config.getDouble("locy"),
						Main.config.getDouble("locz"));
				p.getPlayer().teleport(rebelspawn1);

				Kits1.menu(p);// open the menu after a player respawns
				
				ItemStack paper = new ItemStack(Material.PAPER, 1);
				ItemMeta paperMeta = paper.getItemMeta();

				// Both lore lines hold only a color code, so the paper shows a title with two
				// blank lore lines.
				paperMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Information rebelwar");
				ArrayList<String> lore2 = new ArrayList<String>();
				lore2.add(ChatColor.DARK_PURPLE + "");
				lore2.add(ChatColor.DARK_PURPLE + "");
				paperMeta.setLore(lore2);
				paper.setItemMeta(paperMeta);

				ItemStack puf = new ItemStack(Material.BOOK, 1);
				ItemMeta pufMeta = puf.getItemMeta();

				pufMeta.setDisplayName(ChatColor.GOLD + "kit selector");
				ArrayList<String> lore3 = new ArrayList<String>();
				lore3.add(ChatColor.DARK_PURPLE + "open the kit menu");
				lore3.add(ChatColor.DARK_PURPLE + "Enjoy Rebelwar 1.0!");
				pufMeta.setLore(lore3);
				puf.setItemMeta(pufMeta);

				// These calls replace whatever the player holds in the first and last hotbar
				// slots.
				p.getPlayer().getInventory().setItem(0, puf);
				p.getPlayer().getInventory().setItem(8, paper);
				
			}
		}.runTaskLater(plugin, 35L); // run after a short delay once the player has respawned

	}

	@EventHandler
	public void onrespawn(PlayerRespawnEvent e) {

		if (plugin.getConfig().getBoolean("bungeemode")) {// is it bungeemode

			respawn(e.getPlayer());
		} else {

			// A player with no .isplaying entry gives a null string here and counts as not
			// playing, so that respawn is not handled.
			if ("yes".equals(userdata.getString(e.getPlayer().getUniqueId().toString() + ".isplaying"))) {
				respawn(e.getPlayer());
			}
		}

	}

}

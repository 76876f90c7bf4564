/*
 * Handles clicks in the confirmation inventory titled "are you sure?". A "YES!" item resets the
 * clicker's rank progress and raises their prestige by one, and a "NO!" item just closes the menu.
 * Both answers cancel the click so the item stays in place; clicks on items without a display name
 * are left alone.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Confirm_Clickevent implements Listener {

	public static MyConfig userdata;
	public static MyConfig config;

	static Main plugin;

	static Integer fighter;
	static Integer knight;
	static Integer freak;
	static Integer lord;
	static Integer god;
	static Integer bossrank;
	static Integer ultimate;
	static Integer adicted;
	static Integer master;
	static Integer king;

	public Confirm_Clickevent(Main instance, MyConfig userdata, MyConfig config, MyConfig messages) {
		plugin = instance;
		Confirm_Clickevent.userdata = userdata;
		Main.config = config;
		fighter = plugin.getConfig().getInt("fighter");
		knight = plugin.getConfig().getInt("knight");
		freak = plugin.getConfig().getInt("freak");
		lord = plugin.getConfig().getInt("lord");
		god = plugin.getConfig().getInt("god");
		bossrank = plugin.getConfig().getInt("bossrank");
		ultimate = plugin.getConfig().getInt("ultimate");
		adicted = plugin.getConfig().getInt("adicted");
		master = plugin.getConfig().getInt("master");
		king = plugin.getConfig().getInt("king");

	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		e.getWhoClicked().getInventory();
		// A click with no current item is ignored before any item meta is read.
		if (e.getCurrentItem() == null) {
			return;
		}
		// The title match ignores case, so an inventory with this name in any capitalisation gets
		// these rules.
		if (e.getInventory().getName().equalsIgnoreCase("are you sure?")) {
			if (e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			} else {
				// The match is a substring test, so a display name with colour codes around "YES!"
				// still counts.
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains("YES!")) {
					e.setCancelled(true);
					// Prestige reset: chat rank back to Warrior, lvl to 0, rank1 to warrior and
					// rank2 to rank9 to "none", then prestige goes up by one, e.g. 2 becomes 3.
					userdata.set(p.getUniqueId() + ".chatrank", "Warrior");
					userdata.set(p.getUniqueId() + ".lvl", 0);
					userdata.set(p.getUniqueId() + ".rank1", "warrior");
					userdata.set(p.getUniqueId() + ".rank2", "none");
					userdata.set(p.getUniqueId() + ".rank3", "none");
					userdata.set(p.getUniqueId() + ".rank4", "none");
					userdata.set(p.getUniqueId() + ".rank5", "none");
					userdata.set(p.getUniqueId() + ".rank6", "none");
					userdata.set(p.getUniqueId() + ".rank7", "none");
					userdata.set(p.getUniqueId() + ".rank8", "none");
					userdata.set(p.getUniqueId() + ".rank9", "none");
					userdata.set(p.getUniqueId() + ".prestige", userdata.getInt(p.getUniqueId() + ".prestige") + 1);
					p.closeInventory();
				}
				// This test is separate from the YES! check, so a name containing both words runs
				// both actions.
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains("NO!")) {
					e.setCancelled(true);
					p.closeInventory();

				}
			}
		}

	}
}

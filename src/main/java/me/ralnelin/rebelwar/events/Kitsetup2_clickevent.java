/*
 * Handles clicks in the chest menu titled in red "Select kit to edit", where clicking a named item
 * picks a kit to edit. The constructor copies the plugin, the data files, the message prefix, the
 * world name and the rank numbers from the config into static fields that every instance shares.
 * For a chosen kit, set saves the player's current inventory and armor to userdata and switches
 * them to creative. The kit's own class then fills the inventory, and the branch records the kit's
 * setup number and name under the player's UUID. A "previous page" item reopens the first
 * kit-setup menu.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.kits.Adicted;
import me.ralnelin.rebelwar.kits.Boss;
import me.ralnelin.rebelwar.kits.Commetfell;
import me.ralnelin.rebelwar.kits.Lifedrinker;
import me.ralnelin.rebelwar.kits.Master;
import me.ralnelin.rebelwar.kits.Mercy;
import me.ralnelin.rebelwar.kits.Mystery;
import me.ralnelin.rebelwar.kits.Nightfall;
import me.ralnelin.rebelwar.kits.Rebelkit;
import me.ralnelin.rebelwar.kits.Skullcrusher;
import me.ralnelin.rebelwar.kits.Stormkiller;
import me.ralnelin.rebelwar.kits.Ultimate;
import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Kitsetup1;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Kitsetup2_clickevent implements Listener {

	/**
	 * Per-player store keyed by the UUID string; this class writes .kitsetup, .kitedit,
	 * .kitediting, .inventory-setup and .armor-setup under that key.
	 */
	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;
	static String prefix;
	static String worldname;

	/**
	 * Rank values are read from the plugin config by key name; a missing key gives 0 from getInt.
	 */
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

	/**
	 * Assigning through this still sets the static fields, so constructing a second listener
	 * changes the values that every instance uses. The prefix has its '&' codes turned into chat
	 * colors once here, and later messages reuse that text.
	 */
	public Kitsetup2_clickevent(Main plugin, MyConfig userdata, MyConfig config, MyConfig messages) {
		this.plugin = plugin;
		this.prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		this.userdata = userdata;
		this.config = config;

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
		this.worldname = plugin.getConfig().getString("worldname");
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		try { // this is to stop from error messages.

			// The match ignores case but includes the red color code, so a menu with the same
			// words in another color is not handled.
			if (!e.getInventory().getName().equalsIgnoreCase(ChatColor.RED + "Select kit to edit"))
				return;

			// A clicker that is not a Player makes this cast throw, and the catch below ends the
			// handler silently.
			Player p = (Player) e.getWhoClicked();
			e.getWhoClicked().getInventory();

			// Clicking an empty slot ends here without cancelling, so that click goes ahead
			// normally.
			if (e.getCurrentItem() == null) {
				return;
			}

			if (e.getCurrentItem().getItemMeta() == null) { // so even if they click on a item without a itemmeta, it wont error.

				return;
			}

			// No return follows this branch, so the kit checks below still test the same item's
			// name.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("previous page")) {
				e.setCancelled(true);
				Kitsetup1.setupmenu1(p);
			}

			// Each kit check is a separate if using contains, so a display name that holds several
			// kit words runs every matching branch in this order. Inside a branch the steps are:
			// cancel the move, save the inventory through set, load the kit, close the menu, then
			// record the setup number and the kit name. The numbers run from 16 here up to 27, one
			// per kit.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("boss")) { // boss
				e.setCancelled(true);// stop from moving the item
				set(p);
				Boss.boss(p);
				p.closeInventory();
				// The number is written as the string "16", so the stored value is text rather
				// than an integer.
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "16");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "boss");
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("nightfall")) { // nightfall
				e.setCancelled(true);// stop from moving the item
				set(p);
				Nightfall.nightfall(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "17");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "nightfall");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("skullcrusher")) { // skullcrusher
				e.setCancelled(true);// stop from moving the item
				set(p);
				Skullcrusher.skullcrusher(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "18");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "skullcrusher");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("ultimate")) { // ultimate
				e.setCancelled(true);// stop from moving the item
				set(p);
				Ultimate.ultimate(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "19");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "ultimate");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("stormkiller")) { // stormkiller
				e.setCancelled(true);// stop from moving the item
				set(p);
				Stormkiller.stormkiller(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "20");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "stormkiller");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("lifedrinker")) { // lifedrinker
				e.setCancelled(true);// stop from moving the item
				set(p);
				Lifedrinker.lifedrinker(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "21");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "lifedrinker");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("adicted")) { // adicted
				e.setCancelled(true);// stop from moving the item
				set(p);
				Adicted.adicted(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "22");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "adicted");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("mercy")) { // mercy
				e.setCancelled(true);// stop from moving the item
				set(p);
				Mercy.mercy(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "23");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "mercy");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("master")) { // master
				e.setCancelled(true);// stop from moving the item
				set(p);
				Master.master(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "24");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "master");
			}

			// This item loads the Rebelkit layout but records "futurekit" as the kit name.
			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("futurekit")) { // futurekit
				e.setCancelled(true);// stop from moving the item
				set(p);
				Rebelkit.rebelkit(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "25");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "futurekit");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("mystery")) { // mystery
				e.setCancelled(true);// stop from moving the item
				set(p);
				Mystery.mystery(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "26");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "mystery");
			}

			if (e.getCurrentItem().getItemMeta().getDisplayName().contains("commetfell")) { // commetfell
				e.setCancelled(true);// stop from moving the item
				set(p);
				Commetfell.commetfell(p);
				p.closeInventory();
				userdata.set(p.getUniqueId().toString() + ".kitsetup", "27");
				userdata.set(p.getUniqueId().toString() + ".kitedit", "commetfell");
			}

		} catch (Exception error1) {
		}
	}

	/**
	 * Must run before the kit class replaces the inventory, because it snapshots getContents and
	 * getArmorContents into userdata. Calling it afterwards would save the kit instead of the
	 * player's own items. It also sets .kitediting to "editing" and tells the player to finish
	 * with /rw kits save.
	 */
	public  void set(Player p) {
		p.setGameMode(GameMode.CREATIVE);// set the player to creative
		userdata.set(p.getUniqueId().toString() + ".inventory-setup", p.getInventory().getContents());// save there current inventory
		userdata.set(p.getUniqueId().toString() + ".armor-setup", p.getInventory().getArmorContents());// save armor contents to the userdata file
		p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', "&aYou are now editing kit:" + userdata.getString(p.getUniqueId().toString() + ".kitedit") + " to change the kit:"));// send the player a message
		p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', "&aDrag and drop item from your creative menu, once your done editing the kit use /rw kits save"));// send the player a message
		userdata.set(p.getUniqueId().toString() + ".kitediting", "editing"); // set the users kitediting to editing.

	}

}

/*
 * Handles clicks in the chest menu titled with a red "deploy points" and turns the clicked item's
 * display name into an action. The action is either reopening the kit menu, or closing the menu
 * and teleporting the player to one of six deploy points, chosen or picked at random. Coordinates
 * are read on each click from the config passed in as config2 under the deploy1 to deploy6 keys.
 * The world name and deploy message are read once by the constructor into static fields. After a
 * deploy the player is added to Main.check and passed to Check.check.
 */
package me.ralnelin.rebelwar.events;

import java.util.Random;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Kits1;
import me.ralnelin.rebelwar.methods.Check;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Deploy_Clickevent implements Listener {
	/**
	 * Static fields are overwritten by each constructor call, so every instance shares the values
	 * loaded by the most recent one.
	 */
	static Main plugin;
	static String worldname;
	public static MyConfig userdata;
	public MyConfig config;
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
	static String deploy;

	/**
	 * Reads the world name and the deploy message once, so edits to them are not seen until a new
	 * instance is built; translateAlternateColorCodes turns the &-prefixed colour codes in the
	 * message into the section-sign codes the client renders.
	 */
	public Deploy_Clickevent(Main instance, MyConfig userdata,
			MyConfig config2, MyConfig messages) {
		plugin = instance;
		Deploy_Clickevent.userdata = userdata;
		this.config = config2;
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
		deploy = ChatColor.translateAlternateColorCodes('&',messages.getString("deploy"));
		worldname = plugin.getConfig().getString("worldname");
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		e.getWhoClicked().getInventory();
		// The guards run in order: an empty slot, a different inventory title or an item without a
		// display name ends the handler before any item is matched.
		if (e.getCurrentItem() == null) {
			return;
		}
		// The expected title includes the red colour code, so a menu titled "deploy points"
		// without that code is ignored; ignoring case only affects the letters.
		if (!(e.getInventory().getName().equalsIgnoreCase(ChatColor.RED + "deploy points"))) {
			return;
		}
		if (e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
			return;
		}
		// The name tests below are separate ifs on substrings, not an else chain, so a display
		// name containing more than one phrase runs every matching branch in turn; a name such as
		// "deploy point 10" would also match "deploy point 1".
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("back to kits")){
			// Cancelling the click keeps the item in the menu instead of letting the player take
			// it.
			e.setCancelled(true);
			Kits1.menu(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("deploy point 1")) {
			e.setCancelled(true);
			p.closeInventory();
			// Bukkit.getWorld returns null when no loaded world has the configured name, and that
			// null becomes the world of the Location.
			Location rebelspawn = new Location(Bukkit.getWorld(worldname),
					config.getDouble("deploy1.locx"),
					config.getDouble("deploy1.locy"),
					config.getDouble("deploy1.locz"));
			// The message is the configured deploy text with a space and the point number
			// appended, so a text "Deployed to" is sent as "Deployed to 1".
			p.sendMessage(deploy+" 1");
			p.teleport(rebelspawn);
			// In the fixed-point branches the player is added to Main.check and passed to
			// Check.check after the teleport, while the random branch below does both before
			// teleporting.
			Main.check.add(p);
			Check.check(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("deploy point 2")) {
			e.setCancelled(true);
			p.closeInventory();
			Location rebelspawn = new Location(Bukkit.getWorld(worldname),
					config.getDouble("deploy2.locx"),
					config.getDouble("deploy2.locy"),
					config.getDouble("deploy2.locz"));
			p.sendMessage(deploy+" 2");
			p.teleport(rebelspawn);
			Main.check.add(p);
			Check.check(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("deploy point 3")) {
			e.setCancelled(true);
			p.closeInventory();
			Location rebelspawn = new Location(Bukkit.getWorld(worldname),
					config.getDouble("deploy3.locx"),
					config.getDouble("deploy3.locy"),
					config.getDouble("deploy3.locz"));
			p.sendMessage(deploy+" 3");
			p.teleport(rebelspawn);
			Main.check.add(p);
			Check.check(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("deploy point 4")) {
			e.setCancelled(true);
			p.closeInventory();
			Location rebelspawn = new Location(Bukkit.getWorld(worldname),
					config.getDouble("deploy4.locx"),
					config.getDouble("deploy4.locy"),
					config.getDouble("deploy4.locz"));
			p.sendMessage(deploy+" 4");
			p.teleport(rebelspawn);
			Main.check.add(p);
			Check.check(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("deploy point 5")) {
			e.setCancelled(true);
			p.closeInventory();
			Location rebelspawn = new Location(Bukkit.getWorld(worldname),
					config.getDouble("deploy5.locx"),
					config.getDouble("deploy5.locy"),
					config.getDouble("deploy5.locz"));
			p.sendMessage(deploy+" 5");
			p.teleport(rebelspawn);
			Main.check.add((Player) e.getWhoClicked());
			Check.check(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("deploy point 6")) {
			e.setCancelled(true);
			p.closeInventory();
			Location rebelspawn = new Location(Bukkit.getWorld(worldname),
					config.getDouble("deploy6.locx"),
					config.getDouble("deploy6.locy"),
					config.getDouble("deploy6.locz"));
			p.sendMessage(deploy+" 6");
			p.teleport(rebelspawn);
			Main.check.add(p);
			Check.check(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Random deploy point")) {
			e.setCancelled(true);
			p.closeInventory();
			Main.check.add(p);
			Check.check(p);
			Random rand = new Random();
			// nextInt(6) yields 0 to 5 inclusive, and a roll of n sends the player to deploy point
			// n + 1. For example, a roll of 3 uses the deploy4 keys and the message ends in " 4".
			int randomNumber = rand.nextInt(6);
			if (randomNumber == 0) {
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy1.locx"),config.getDouble("deploy1.locy"),config.getDouble("deploy1.locz"));
				p.sendMessage(deploy+" 1");
				p.teleport(rebelspawn);
			} else if (randomNumber == 1) {
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy2.locx"),config.getDouble("deploy2.locy"),config.getDouble("deploy2.locz"));
				p.sendMessage(deploy+" 2");
				p.teleport(rebelspawn);
			} else if (randomNumber == 2) {
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy3.locx"),config.getDouble("deploy3.locy"),config.getDouble("deploy3.locz"));
				p.sendMessage(deploy+" 3");
				p.teleport(rebelspawn);
			} else if (randomNumber == 3) {
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy4.locx"),config.getDouble("deploy4.locy"),config.getDouble("deploy4.locz"));
				p.sendMessage(deploy+" 4");
				p.teleport(rebelspawn);
			} else if (randomNumber == 4) {
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy5.locx"),config.getDouble("deploy5.locy"),config.getDouble("deploy5.locz"));
				p.sendMessage(deploy+" 5");
				p.teleport(rebelspawn);
			} else if (randomNumber == 5) {
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy6.locx"),config.getDouble("deploy6.locy"),config.getDouble("deploy6.locz"));
				p.sendMessage(deploy+" 6");
				p.teleport(rebelspawn);
			}
			else{
				Location rebelspawn = new Location(Bukkit.getWorld(worldname), config.getDouble("deploy6.locx"),config.getDouble("deploy6.locy"),config.getDouble("deploy6.locz"));
				p.sendMessage(deploy+" 6");
				p.teleport(rebelspawn);
			}
		}
		}}

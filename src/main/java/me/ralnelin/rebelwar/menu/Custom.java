/*
 * Builds and opens a 54-slot chest menu showing a player's current kit levels, read from a
 * per-player data config keyed by the player's UUID. The constructor must run first: it copies the
 * plugin instance and the data config into static fields, which the static inv2 then reads, and it
 * also loads ten integer values from the plugin's main config into static fields. For each of six
 * gear types (boots, leggings, chestplate, helmet, sword, bow), inv2 picks one of four items from
 * the stored level and places it in a fixed slot with a level, price label and upgrade lore. It
 * then adds a "play!" item in the last slot and shows the menu to the player.
 */
package me.ralnelin.rebelwar.menu;

import java.util.ArrayList;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds all of its state in static fields, so every instance shares one copy, and the most
 * recently constructed instance decides which plugin and data config the static inv2 uses.
 */
public class Custom implements Listener {
	/**
	 * Set by the constructor and shared by all static code in the class.
	 */
	static Main plugin;
	/**
	 * Per-player data store, read with keys of the form "<uuid>.boots", "<uuid>.legging",
	 * "<uuid>.chestplate", "<uuid>.helmet", "<uuid>.sword" and "<uuid>.bow"; inv2 dereferences it
	 * directly, so it must be set before any call to inv2.
	 */
	public static MyConfig userdata;
	/**
	 * These ten values are loaded once from the plugin's main config, when the constructor runs,
	 * and are not refreshed if the config is reloaded later.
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
	 * Assigns the static fields, so creating a second instance replaces the values every existing
	 * caller of inv2 sees.
	 */
	public Custom(Main instance, MyConfig userdata, MyConfig messages) {
		plugin = instance;
		Custom.userdata = userdata;
		// Bukkit's getInt returns 0 for a key that is absent, so a missing entry becomes 0, not
		// null, in these boxed fields.
		Custom.fighter = plugin.getConfig().getInt("fighter");
		Custom.knight = plugin.getConfig().getInt("knight");
		Custom.freak = plugin.getConfig().getInt("freak");
		Custom.lord = plugin.getConfig().getInt("lord");
		Custom.god = plugin.getConfig().getInt("god");
		Custom.bossrank = plugin.getConfig().getInt("bossrank");
		Custom.ultimate = plugin.getConfig().getInt("ultimate");
		Custom.adicted = plugin.getConfig().getInt("adicted");
		Custom.master = plugin.getConfig().getInt("master");
		Custom.king = plugin.getConfig().getInt("king");
	}

	/**
	 * Rebuilds the whole menu on each call from current stored data, so a level changed in
	 * userdata shows up the next time the menu is opened. Armor pieces are chosen by a substring
	 * of a stored string and weapons by a stored integer, and each gear type fills exactly one
	 * slot or leaves it empty.
	 */
	public static void inv2(Player p) {
		// A holderless 54-slot inventory is six rows of nine, indexed 0 to 53. The title is built
		// from the player's name, so two players get menus with different titles.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.RED + p.getName() + "'s Custom Kit");

		// The four checks run in the order leather, chain, iron, diamond, and the first substring
		// match wins. For example "chainmail_boots" contains "chain" and gives the LVL 2 item,
		// while "iron" gives LVL 3. A value matching none of the four leaves slot 46 empty. The
		// stored string is fetched again for each check, up to four lookups.
		if (userdata.getString(p.getUniqueId().toString() + ".boots").contains("leather")) {
			ItemStack sword1 = new ItemStack(Material.LEATHER_BOOTS, 1);
			// Bukkit hands out item meta as a separate object, so name and lore edits only reach
			// the stack through the setItemMeta call below.
			ItemMeta swordMeta = sword1.getItemMeta();
			// The display name carries both the level and a price label; levels 1 to 3 show 200,
			// 600 and 2000, and level 4 shows "Highest LVL" instead of a price.
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 1 boots (200 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "boots");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			// Slot 46 is row 6, column 2 (46 = 5 × 9 + 1), the bottom of a column of armor slots
			// that runs up through 37, 28 and 19. The inventory gets a new stack copied from
			// sword1.
			inv.setItem(46, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".boots").contains("chain")) {
			ItemStack sword1 = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 2 boots (600 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "boots");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(46, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".boots").contains("iron")) {
			ItemStack sword1 = new ItemStack(Material.IRON_BOOTS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 3 boots (2000 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "boots");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(46, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".boots").contains("diamond")) {
			ItemStack sword1 = new ItemStack(Material.DIAMOND_BOOTS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 4 boots (Highest LVL)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "boots");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(46, new ItemStack(sword1));

		}

		// Same four-way substring match as the boots, on the "legging" key. A value such as
		// "diamond_leggings" skips the first three checks and lands in the LVL 4 branch.
		if (userdata.getString(p.getUniqueId().toString() + ".legging").contains("leather")) {
			ItemStack sword1 = new ItemStack(Material.LEATHER_LEGGINGS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 1 legging (200 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "legging");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			// Slot 37 is row 5, column 2 (37 = 4 × 9 + 1), just above the boots.
			inv.setItem(37, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".legging").contains("chain")) {
			ItemStack sword1 = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 2 legging (600 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "legging");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(37, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".legging").contains("iron")) {
			ItemStack sword1 = new ItemStack(Material.IRON_LEGGINGS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 3 legging (2000 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "legging");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(37, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".legging").contains("diamond")) {
			ItemStack sword1 = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 4 legging (Highest LVL)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "legging");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(37, new ItemStack(sword1));
		}
		// Chestplate uses the same leather, chain, iron, diamond order; with no match, slot 28
		// stays empty.
		if (userdata.getString(p.getUniqueId().toString() + ".chestplate").contains("leather")) {
			ItemStack sword1 = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 1 chestplate (200 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "chestplate");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			// Slot 28 is row 4, column 2 (28 = 3 × 9 + 1).
			inv.setItem(28, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".chestplate").contains("chain")) {
			ItemStack sword1 = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 2 chestplate (600 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "chestplate");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(28, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".chestplate").contains("iron")) {
			ItemStack sword1 = new ItemStack(Material.IRON_CHESTPLATE, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 3 chestplate (2000 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "chestplate");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(28, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".chestplate").contains("diamond")) {
			ItemStack sword1 = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 4 chestplate (Highest LVL)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "chestplate");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(28, new ItemStack(sword1));
		}
		// Helmet check, same ordering; its slot sits at the top of the armor column.
		if (userdata.getString(p.getUniqueId().toString() + ".helmet").contains("leather")) {
			ItemStack sword1 = new ItemStack(Material.LEATHER_HELMET, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 1 helmet (200 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "helmet");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			// Slot 19 is row 3, column 2 (19 = 2 × 9 + 1), so the armor column reads helmet,
			// chestplate, leggings, boots from top to bottom.
			inv.setItem(19, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".helmet").contains("chain")) {
			ItemStack sword1 = new ItemStack(Material.CHAINMAIL_HELMET, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 2 helmet (600 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "helmet");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(19, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".helmet").contains("iron")) {
			ItemStack sword1 = new ItemStack(Material.IRON_HELMET, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 3 helmet (2000 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "helmet");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(19, new ItemStack(sword1));
		} else if (userdata.getString(p.getUniqueId().toString() + ".helmet").contains("diamond")) {
			ItemStack sword1 = new ItemStack(Material.DIAMOND_HELMET, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 4 helmet (Highest LVL)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "helmet");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(19, new ItemStack(sword1));
		}
		// Sword level is an integer rather than a material name. The first test is "<= 1", so 0 or
		// any negative value also shows the wooden LVL 1 item, while 2, 3 and 4 match exactly. A
		// value of 5 or more matches nothing and leaves slot 21 empty.
		if (userdata.getInt(p.getUniqueId().toString() + ".sword") <= 1) {
			ItemStack sword1 = new ItemStack(Material.WOOD_SWORD, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 1 sword (200 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "sword");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			// Slot 21 is row 3, column 4 (21 = 2 × 9 + 3), two columns right of the helmet.
			inv.setItem(21, new ItemStack(sword1));
		} else if (userdata.getInt(p.getUniqueId().toString() + ".sword") == 2) {
			ItemStack sword1 = new ItemStack(Material.STONE_SWORD, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 2 sword (600 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "sword");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(21, new ItemStack(sword1));
		} else if (userdata.getInt(p.getUniqueId().toString() + ".sword") == 3) {
			ItemStack sword1 = new ItemStack(Material.IRON_SWORD, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 3 sword (2000 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "sword");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(21, new ItemStack(sword1));
		} else if (userdata.getInt(p.getUniqueId().toString() + ".sword") == 4) {
			ItemStack sword1 = new ItemStack(Material.DIAMOND_SWORD, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 4 sword (Highest LVL)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "sword");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(21, new ItemStack(sword1));
		}
		// The bow keeps the same material at every level, so each level is told apart only by its
		// name and enchantments. As with the sword, values at or below 1 count as level 1 and
		// values above 4 leave slot 30 empty.
		if (userdata.getInt(p.getUniqueId().toString() + ".bow") <= 1) {
			ItemStack sword1 = new ItemStack(Material.BOW, 1);
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 1 bow (200 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "bow");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			// Slot 30 is row 4, column 4 (30 = 3 × 9 + 3), directly under the sword.
			inv.setItem(30, new ItemStack(sword1));
		} else if (userdata.getInt(p.getUniqueId().toString() + ".bow") == 2) {
			ItemStack sword1 = new ItemStack(Material.BOW, 1);
			// addEnchantment uses Bukkit's safe enchanting path, which checks that the enchantment
			// applies to the item and that the level is within range; a bow accepts ARROW_DAMAGE
			// at level 1.
			sword1.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
			// meta is read after enchanting so setItemMeta keeps the enchantment
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 2 bow (600 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "bow");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(30, new ItemStack(sword1));
		} else if (userdata.getInt(p.getUniqueId().toString() + ".bow") == 3) {
			ItemStack sword1 = new ItemStack(Material.BOW, 1);
			sword1.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
			// Enchantments accumulate by level: level 3 has ARROW_DAMAGE and ARROW_KNOCKBACK, and
			// level 4 adds ARROW_FIRE, each at level 1.
			sword1.addEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
			// As in level 2, meta is taken after both enchantments are added, so writing it back
			// keeps them.
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 3 bow (2000 $)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "bow");
			lore2.add(ChatColor.DARK_PURPLE + "");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(30, new ItemStack(sword1));
		} else if (userdata.getInt(p.getUniqueId().toString() + ".bow") == 4) {
			ItemStack sword1 = new ItemStack(Material.BOW, 1);
			sword1.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
			sword1.addEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
			sword1.addEnchantment(Enchantment.ARROW_FIRE, 1);
			// Read after all three enchantments for the same reason; reading it before them would
			// make setItemMeta drop them.
			ItemMeta swordMeta = sword1.getItemMeta();
			swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "LVL 4 bow (Highest LVL)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_PURPLE + "Click me to upgrade your");
			lore2.add(ChatColor.DARK_PURPLE + "bow");
			swordMeta.setLore(lore2);
			sword1.setItemMeta(swordMeta);
			inv.setItem(30, new ItemStack(sword1));
		}

		// Built unconditionally after the gear checks, so the join item is present even when every
		// gear slot was left empty. The local names here do not clash with the branch variables,
		// because those were scoped to their if blocks.
		ItemStack sword1 = new ItemStack(Material.BAKED_POTATO, 1);
		ItemMeta swordMeta = sword1.getItemMeta();
		swordMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "play!");
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add(ChatColor.DARK_PURPLE + "Click me to join the game!");
		lore2.add(ChatColor.DARK_PURPLE + "");
		swordMeta.setLore(lore2);
		sword1.setItemMeta(swordMeta);
		// Slot 53 is the last index of the 54-slot inventory, the bottom-right corner.
		inv.setItem(53, new ItemStack(sword1));

		// Opening the inventory is the last step, so the player sees the menu only after every
		// slot has been filled.
		p.openInventory(inv);
	}
}

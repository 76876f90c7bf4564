/*
 * Builds 27 fixed kit layouts on a live player's inventory and stores a snapshot of each in the
 * kits config. The constructor fills static fields that every static method reads, so an instance
 * must be created before updatekits runs. updatekits first saves the player's own inventory and
 * armor to userdata, then calls kit1 to kit27 in order. Each kit clears the inventory, equips
 * armor, adds weapons and writes the contents and armor arrays under its own pair of keys. Finally
 * the player is emptied and the saved setup is loaded back, and the potion effects the player had
 * before the run replace those applied by the kit methods.
 */
package me.ralnelin.rebelwar.methods;

import java.util.Collection;
import java.util.List;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Updatekits implements Listener {

	/**
	 * Holds each player's saved setup under "<uuid>.inventory-setup" and "<uuid>.armor-setup"
	 * while updatekits overwrites the live inventory.
	 */
	public static MyConfig userdata;
	public static MyConfig config;
	public static MyConfig messages;
	/**
	 * Every kit method writes its two arrays here, under keys that begin with a dot.
	 */
	public static MyConfig kits;
	/**
	 * Static, so the value set by the most recent constructor call is shared by all static
	 * methods.
	 */
	static Main plugin;
	/**
	 * Read once in the constructor from the plugin's own config; if the key is absent, Bukkit's
	 * getString yields null.
	 */
	static String worldname;

	/**
	 * Stores its arguments into static fields rather than instance fields, so constructing a
	 * second instance replaces the configs seen by every later updatekits call.
	 */
	public Updatekits(Main instance, MyConfig userdata, MyConfig config, MyConfig messages,
			MyConfig kits) {
		// Assigns the static plugin field through this, which has the same effect as
		// Updatekits.plugin = instance; it must come before the following line, which dereferences
		// plugin.
		this.plugin = instance;
		Updatekits.userdata = userdata;
		Updatekits.config = config;
		Updatekits.messages = messages;
		Updatekits.kits = kits;
		worldname = plugin.getConfig().getString("worldname");
	}

	// Saves the player's inventory, writes every kit into the kits config,
	// then restores the saved inventory.
	@SuppressWarnings("unchecked")
	public static void updatekits(Player p) {

		PlayerInventory pi = p.getInventory();
		// Written to plugin.kits; the only saveConfig call in this method sits inside the restore
		// branch below.
		plugin.kits.set("version", "2.3.0");
		// The snapshot must be taken before kit1 runs, because every kit method starts by clearing
		// this same inventory and the player's items would otherwise be lost.
		userdata.set(p.getUniqueId().toString() + ".inventory-setup", p
				.getInventory().getContents());
		userdata.set(p.getUniqueId().toString() + ".armor-setup", p
				.getInventory().getArmorContents());
		// Order matters for effects on the player: kit2, kit9 and kit10 add SPEED, kit12 then
		// removes SPEED, and kit25 adds it again; the player's own effects are kept here and put
		// back in place of the kits' ones after the run.
		Collection<PotionEffect> effects = p.getActivePotionEffects();
		kit1(p);
		kit2(p);
		kit3(p);
		kit4(p);
		kit5(p);
		kit6(p);
		kit7(p);
		kit8(p);
		kit9(p);
		kit10(p);
		kit11(p);
		kit12(p);
		kit13(p);
		kit14(p);
		kit15(p);
		kit16(p);
		kit17(p);
		kit18(p);
		kit19(p);
		kit20(p);
		kit21(p);
		kit22(p);
		kit23(p);
		kit24(p);
		kit25(p);
		kit26(p);
		kit27(p);
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}
		p.addPotionEffects(effects);
		// Empties the player so the restore below starts from nothing; armor slots are set to air
		// explicitly next to the clear.
		pi.clear();
		pi.setHelmet(new ItemStack(Material.AIR));
		pi.setLeggings(new ItemStack(Material.AIR));
		pi.setChestplate(new ItemStack(Material.AIR));
		pi.setBoots(new ItemStack(Material.AIR));
		// Reads back the two values written before the kits ran.
		Object a = userdata.get(p.getUniqueId().toString() + ".inventory-setup");
		Object b = userdata.get(p.getUniqueId().toString() + ".armor-setup");

		// If either value is null, nothing is restored, the player is left with the empty
		// inventory from the lines above, and the kits config is not saved.
		if ((a != null) && (b != null)) {
			ItemStack[] inventory = null;
			ItemStack[] armor = null;
			// Accepts either an ItemStack array or a List form of the stored value; any other type
			// leaves inventory as null before setContents.
			if ((a instanceof ItemStack[])) {
				inventory = (ItemStack[]) a;
			} else if ((a instanceof List)) {
				List lista = (List) a;

				// toArray with a zero-length array sizes the result to the list, so a 36-element
				// list becomes a 36-element ItemStack array.
				inventory = (ItemStack[]) lista.toArray(new ItemStack[0]);
			}

			// Same array-or-List handling as above, applied to the armor snapshot.
			if ((b instanceof ItemStack[])) {
				armor = (ItemStack[]) b;
			} else if ((b instanceof List)) {
				List listb = (List) b;

				armor = (ItemStack[]) listb.toArray(new ItemStack[0]);
			}

			// Main inventory and armor are restored as two separate calls because the snapshot was
			// stored under two separate keys.
			p.getInventory().setContents(inventory);
			p.getInventory().setArmorContents(armor);
			// This is the only save of the kits config in the class, so the version key and all 54
			// kit entries reach disk only when both snapshots were found.
			Main.kits.saveConfig();
		}

	}

	/**
	 * Armor goes on first; after the clear, addItem fills the first free slots, so the sword lands
	 * in slot 0, the bow in slot 1, the numeric-id item in slot 2 and the 64 arrows in slot 3.
	 */
	public static void kit1(Player p) {
		PlayerInventory pi = p.getInventory();

		pi.clear();
		pi.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));

		pi.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
		pi.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		// Bukkit's addEnchantment throws IllegalArgumentException when a level exceeds the
		// enchantment's maximum or the item type can't take it; such a throw would stop updatekits
		// before the player's setup is restored.
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		pi.addItem(sword);
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
		pi.addItem(bow);
		// Uses the legacy constructor taking a numeric type id, an amount and a data value.
		p.getPlayer().getInventory()
				.addItem(new ItemStack(373, 2, (short) 16396));
		pi.addItem(new ItemStack(Material.ARROW, 64));
		// The contents and armor arrays are taken after all items are placed, so they reflect the
		// full kit.
		kits.set(".kitadicted", p.getInventory().getContents());
		kits.set(".kitarmoradicted", p.getInventory().getArmorContents());
	}

	public static void kit2(Player p) {
		PlayerInventory pi = p.getInventory();
		p.getPlayer().getInventory().clear();
		ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		ItemStack chestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
		helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setBoots(boots);
		pi.setLeggings(leggings);
		pi.setChestplate(chestplate);
		pi.setHelmet(helmet);
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
		p.getPlayer().getInventory().addItem(bow);
		p.getPlayer()
				.getInventory()
				.addItem(new ItemStack(Material.ARROW, 64));
		p.getPlayer().addPotionEffect(
				new PotionEffect(PotionEffectType.SPEED, 10000, 1));

		// Sends the inventory to the client; the stored arrays are read from the server-side
		// inventory, so they don't depend on this call.
		p.getPlayer().updateInventory();
		kits.set(".kitarcher", p.getInventory().getContents());
		kits.set(".kitarmorarcher", p.getInventory().getArmorContents());
	}

	/**
	 * Two swords, both displayed as "Knive": a Fire Aspect diamond sword in slot 0 and a Knockback
	 * iron sword in slot 1, with a leather armor set.
	 */
	public static void kit3(Player p) {
		p.getPlayer().getInventory().clear();
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		// getItemMeta returns a copy, so the display name only takes effect once setItemMeta
		// writes it back on the next lines.
		ItemMeta swordmeta = sword.getItemMeta();
		swordmeta.setDisplayName("Knive");
		sword.setItemMeta(swordmeta);
		p.getPlayer().getInventory().addItem(sword);
		ItemStack sword2 = new ItemStack(Material.IRON_SWORD);
		sword2.addEnchantment(Enchantment.KNOCKBACK, 1);
		ItemMeta sword2meta = sword2.getItemMeta();
		sword2meta.setDisplayName("Knive");
		sword2.setItemMeta(sword2meta);
		p.getPlayer().getInventory().addItem(sword2);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		p.getPlayer().getInventory().setBoots(boots);
		// The helmet is built here but placed last; since each set call targets its own armor
		// slot, the order of these calls does not change the stored armor array.
		ItemStack helm = new ItemStack(Material.LEATHER_HELMET);
		helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		p.getPlayer().getInventory()
				.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
		p.getPlayer().getInventory()
				.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
		p.getPlayer().getInventory().setHelmet(helm);
		kits.set(".kitassassin", p.getInventory().getContents());
		kits.set(".kitarmorassassin", p.getInventory().getArmorContents());
	}

	/**
	 * Iron armor with Protection II on the helmet and leggings, and a Sharpness II iron sword in
	 * slot 0.
	 */
	public static void kit4(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helm = new ItemStack(Material.IRON_HELMET);
		helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setHelmet(helm);
		pi.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setLeggings(leggings);
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1, 19980));
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		pi.addItem(sword);
		kits.set(".kitbloodweep", p.getInventory().getContents());
		kits.set(".kitarmorbloodweep", p.getInventory().getArmorContents());
	}

	public static void kit5(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.IRON_HELMET));
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setChestplate(chestplate);
		ItemStack legging = new ItemStack(Material.LEATHER_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setLeggings(legging);
		pi.setBoots(new ItemStack(Material.LEATHER_BOOTS));
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		pi.addItem(sword);
		kits.set(".kitboss", p.getInventory().getContents());
		kits.set(".kitarmorboss", p.getInventory().getArmorContents());
	}

	/**
	 * Gold armor with Protection III on the helmet and chestplate and Feather Falling II on the
	 * boots, plus a Sharpness II gold sword.
	 */
	public static void kit6(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
		pi.setHelmet(helmet);
		ItemStack chest = new ItemStack(Material.GOLD_CHESTPLATE);
		chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
		pi.setChestplate(chest);
		pi.setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
		ItemStack boots = new ItemStack(Material.GOLD_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_FALL, 2);
		pi.setBoots(boots);
		ItemStack sword = new ItemStack(Material.GOLD_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		pi.addItem(sword);
		kits.set(".kitcommetfell", p.getInventory().getContents());
		kits.set(".kitarmorcommetfell", p.getInventory().getArmorContents());
	}

	public static void kit7(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.GOLD_HELMET));
		pi.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
		pi.setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
		pi.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		ItemStack sword = new ItemStack(Material.GOLD_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		pi.addItem(sword);
		kits.set(".kitdoombringer", p.getInventory().getContents());
		kits.set(".kitarmordoombringer", p.getInventory().getArmorContents());
	}

	/**
	 * Full gold armor with a Smite II gold sword, using p.getPlayer() for every inventory access
	 * instead of a local variable.
	 */
	public static void kit8(Player p) {
		p.getPlayer().getInventory().clear();
		ItemStack sword = new ItemStack(Material.GOLD_SWORD, 1);
		sword.addEnchantment(Enchantment.DAMAGE_UNDEAD, 2);
		p.getPlayer().getInventory().addItem(sword);
		p.getPlayer().getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS, 1));
		p.getPlayer().getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS, 1));
		p.getPlayer().getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE, 1));
		p.getPlayer().getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET, 1));
		kits.set(".kitfighter", p.getInventory().getContents());
		kits.set(".kitarmorfighter", p.getInventory().getArmorContents());
	}

	/**
	 * Iron sword with Sharpness II in slot 0; the helmet slot takes a numeric-id item rather than
	 * a Material armor piece. Speed is applied for 8000 ticks at amplifier 3, which is Speed IV
	 * for 400 seconds; kit12 later removes it.
	 */
	public static void kit9(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack axe = new ItemStack(Material.IRON_SWORD);
		axe.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		pi.addItem(axe);
		pi.setHelmet(new ItemStack(397, 1, (short) 1));
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		pi.setChestplate(chest);
		ItemStack legging = new ItemStack(Material.IRON_LEGGINGS);
		pi.setLeggings(legging);
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 8000, 3));
		kits.set(".kitfreak", p.getInventory().getContents());
		kits.set(".kitarmorfreak", p.getInventory().getArmorContents());
	}

	/**
	 * Same layout as kit9 but with an unenchanted diamond sword, Protection IV on the chestplate,
	 * Blast Protection III on the leggings and Speed at amplifier 2 (Speed III).
	 */
	public static void kit10(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack axe = new ItemStack(Material.DIAMOND_SWORD);
		pi.addItem(axe);
		pi.setHelmet(new ItemStack(397, 1, (short) 1));
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		pi.setChestplate(chest);
		ItemStack legging = new ItemStack(Material.IRON_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 3);
		pi.setLeggings(legging);
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 8000, 2));
		kits.set(".kitfreakulti", p.getInventory().getContents());
		kits.set(".kitarmorfreakulti", p.getInventory().getArmorContents());
	}

	public static void kit11(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.LEATHER_HELMET));
		pi.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		ItemStack momo = new ItemStack(Material.LEATHER_LEGGINGS);
		momo.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setLeggings(momo);
		pi.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		sword.addEnchantment(Enchantment.KNOCKBACK, 1);
		pi.addItem(sword);
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
		pi.addItem(bow);
		pi.addItem(new ItemStack(Material.ARROW, 64));
		kits.set(".kitgodslayer", p.getInventory().getContents());
		kits.set(".kitarmorgodslayer", p.getInventory().getArmorContents());
	}

	/**
	 * The display name is set before the Knockback II enchantment is added, so the enchantment is
	 * applied to the already renamed item. Slot 0 holds the sword and slot 1 holds 20 of a
	 * numeric-id item.
	 */
	public static void kit12(Player p) {
		p.getPlayer().getInventory().clear();
		ItemStack sword = new ItemStack(Material.STONE_SWORD);
		ItemMeta swordmeta = sword.getItemMeta();
		// ChatColor.GOLD prepends a colour code to the name string.
		swordmeta.setDisplayName(ChatColor.GOLD + "healer");
		sword.setItemMeta(swordmeta);
		sword.addEnchantment(Enchantment.KNOCKBACK, 2);
		p.getPlayer().getInventory().addItem(sword);
		p.getPlayer()
				.getInventory()
				.addItem(
						new ItemStack(373, 20,
								(short) 16389));
		p.getPlayer().getInventory()
				.setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
		p.getPlayer().getInventory()
				.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
		p.getPlayer().getInventory()
				.setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
		p.getPlayer().getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		// Removes these effects from the live player. That includes SPEED added by kit2, kit9 and
		// kit10 during this run, and any of these three effects the player had before updatekits
		// started.
		p.getPlayer().removePotionEffect(PotionEffectType.ABSORPTION);
		p.getPlayer().removePotionEffect(PotionEffectType.SPEED);
		p.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);

		kits.set(".kithealer", p.getInventory().getContents());
		kits.set(".kitarmorhealer", p.getInventory().getArmorContents());
	}

	/**
	 * Iron sword with Sharpness III and Knockback II, plus iron armor with chainmail leggings and
	 * a Protection II chestplate.
	 */
	public static void kit13(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
		sword.addEnchantment(Enchantment.KNOCKBACK, 2);
		pi.addItem(sword);

		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
		chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setChestplate(chest);
		pi.setHelmet(new ItemStack(Material.IRON_HELMET));
		pi.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		kits.set(".kitknight", p.getInventory().getContents());
		kits.set(".kitarmorknight", p.getInventory().getArmorContents());
	}

	/**
	 * Builds exactly the same items as kit13; only the two config keys differ.
	 */
	public static void kit14(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
		sword.addEnchantment(Enchantment.KNOCKBACK, 2);
		pi.addItem(sword);

		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
		chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setChestplate(chest);
		pi.setHelmet(new ItemStack(Material.IRON_HELMET));
		pi.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		kits.set(".kitknightulti", p.getInventory().getContents());
		kits.set(".kitarmorknightulti", p.getInventory().getArmorContents());
	}

	public static void kit15(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setHelmet(helmet);
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setChestplate(chestplate);
		ItemStack legging = new ItemStack(Material.IRON_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setLeggings(legging);
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		pi.addItem(sword);
		// The boots are built before the sword but set after it; addItem never touches armor
		// slots, so the stored result is the same either way.
		pi.setBoots(boots);
		kits.set(".kitlifedrinker", p.getInventory().getContents());
		kits.set(".kitarmorlifedrinker", p.getInventory().getArmorContents());
	}

	/**
	 * Protection IV iron helmet with a bow carrying Infinity, Flame and Power I.
	 */
	public static void kit16(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helm = new ItemStack(Material.IRON_HELMET);
		helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		pi.setHelmet(helm);
		pi.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
		pi.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
		pi.addItem(bow);
		// A single arrow is enough for an Infinity bow to fire, since Infinity doesn't consume it.
		pi.addItem(new ItemStack(Material.ARROW, 1));
		kits.set(".kitlord", p.getInventory().getContents());
		kits.set(".kitarmorlord", p.getInventory().getArmorContents());
	}

	/**
	 * Diamond and chainmail armor, a Sharpness II, Fire Aspect sword in slot 0, a Flame, Power II
	 * bow in slot 1 and 30 arrows in slot 2.
	 */
	public static void kit17(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
		helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setHelmet(helmet);
		ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
		pi.setChestplate(chestplate);
		ItemStack legging = new ItemStack(Material.DIAMOND_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setLeggings(legging);
		ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		pi.setBoots(boots);

		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		pi.addItem(sword);

		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
		pi.addItem(bow);
		pi.addItem(new ItemStack(Material.ARROW, 30));
		kits.set(".kitmaster", p.getInventory().getContents());
		kits.set(".kitarmormaster", p.getInventory().getArmorContents());
	}

	/**
	 * Gold, chainmail and leather armor with a Sharpness IV diamond sword; level 4 is within
	 * Sharpness's maximum, so addEnchantment accepts it.
	 */
	public static void kit18(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.GOLD_HELMET));
		pi.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		ItemStack legging = new ItemStack(Material.GOLD_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setLeggings(legging);
		pi.setBoots(new ItemStack(Material.LEATHER_BOOTS));

		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 4);
		pi.addItem(sword);

		kits.set(".kitmercy", p.getInventory().getContents());
		kits.set(".kitarmormercy", p.getInventory().getArmorContents());
	}

	/**
	 * The gold helmet carries Aqua Affinity (WATER_WORKER) and the chainmail chestplate Protection
	 * II; the diamond sword has Sharpness III.
	 */
	public static void kit19(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helm = new ItemStack(Material.GOLD_HELMET);
		helm.addEnchantment(Enchantment.WATER_WORKER, 1);
		pi.setHelmet(helm);
		ItemStack chest = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setChestplate(chest);
		pi.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		pi.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));

		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
		pi.addItem(sword);

		kits.set(".kitmystery", p.getInventory().getContents());
		kits.set(".kitarmormystery", p.getInventory().getArmorContents());
	}

	/**
	 * The arrow is added before the bow, so the arrow sits in slot 0 and the bow in slot 1, the
	 * reverse of the other bow kits.
	 */
	public static void kit20(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		pi.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
		pi.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
		pi.setBoots(new ItemStack(Material.DIAMOND_BOOTS));

		pi.addItem(new ItemStack(Material.ARROW, 1));
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		pi.addItem(bow);
		kits.set(".kitnightfall", p.getInventory().getContents());
		kits.set(".kitarmornightfall", p.getInventory().getArmorContents());
	}

	/**
	 * Plain chainmail armor, a Knockback II iron sword in slot 0, a bow with Power II, Flame and
	 * Infinity in slot 1 and one arrow in slot 2.
	 */
	public static void kit21(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		pi.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		pi.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		pi.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));

		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.KNOCKBACK, 2);
		pi.addItem(sword);

		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
		bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		pi.addItem(bow);
		pi.addItem(new ItemStack(Material.ARROW, 1));

		kits.set(".kitreaperstoll", p.getInventory().getContents());
		kits.set(".kitarmorreaperstoll", p.getInventory().getArmorContents());
	}

	/**
	 * Protection II on all four armor pieces and an iron sword with Fire Aspect II, the highest
	 * Fire Aspect level addEnchantment allows.
	 */
	public static void kit22(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setHelmet(helmet);
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setChestplate(chestplate);
		ItemStack legging = new ItemStack(Material.IRON_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setLeggings(legging);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setBoots(boots);
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
		pi.addItem(sword);

		// Client refresh only; the arrays saved on the next lines come from the server inventory.
		p.updateInventory();
		kits.set(".kitfuturekit", p.getInventory().getContents());
		kits.set(".kitarmorfuturekit", p.getInventory().getArmorContents());
	}

	/**
	 * Same armor as kit4, with an iron sword carrying both Sharpness II and Fire Aspect II.
	 */
	public static void kit23(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helm = new ItemStack(Material.IRON_HELMET);
		helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setHelmet(helm);

		pi.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		pi.setLeggings(leggings);
		pi.setBoots(new ItemStack(Material.IRON_BOOTS));

		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
		pi.addItem(sword);
		kits.set(".kitskullcrusher", p.getInventory().getContents());
		kits.set(".kitarmorskullcrusher", p.getInventory().getArmorContents());
	}

	/**
	 * Item order is a bow in slot 0, 20 arrows in slot 1 and the Fire Aspect II iron sword in slot
	 * 2, because each addItem takes the next free slot.
	 */
	public static void kit24(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		pi.setHelmet(new ItemStack(Material.LEATHER_HELMET));
		pi.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
		pi.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
		pi.setBoots(new ItemStack(Material.DIAMOND_BOOTS));

		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 2, 19980));

		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
		bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
		pi.addItem(bow);
		pi.addItem(new ItemStack(Material.ARROW, 20));

		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
		pi.addItem(sword);

		kits.set(".kitstormkiller", p.getInventory().getContents());
		kits.set(".kitarmorstormkiller", p.getInventory().getArmorContents());
	}

	public static void kit25(Player p) {
		p.getPlayer().getInventory().clear();

		ItemStack wood = new ItemStack(Material.WOOD_SWORD);
		wood.addEnchantment(Enchantment.KNOCKBACK, 1);
		p.getPlayer().getInventory().addItem(wood);
		

		ItemStack iron = new ItemStack(Material.IRON_SWORD);
		iron.addEnchantment(Enchantment.DAMAGE_ALL, 1);
		p.getPlayer().getInventory().addItem(iron);
		p.getPlayer().addPotionEffect(
				new PotionEffect(PotionEffectType.SPEED, 10000, 1));

		p.getPlayer().getInventory()
				.setBoots(new ItemStack(Material.IRON_BOOTS, 1));
		p.getPlayer().getInventory()
				.setLeggings(new ItemStack(Material.IRON_LEGGINGS, 1));
		p.getPlayer().getInventory()
				.setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
		ItemStack helm = new ItemStack(Material.CHAINMAIL_HELMET);
		helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		p.getPlayer().getInventory().setHelmet(helm);
		kits.set(".kitswordfighter", p.getInventory().getContents());
		kits.set(".kitarmorswordfighter", p.getInventory().getArmorContents());
	}

	public static void kit26(Player p) {
		PlayerInventory pi = p.getInventory();
		pi.clear();
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setHelmet(helmet);
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setChestplate(chestplate);
		ItemStack legging = new ItemStack(Material.IRON_LEGGINGS);
		legging.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setLeggings(legging);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		pi.setBoots(boots);
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
		pi.addItem(sword);
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
		pi.addItem(bow);
		pi.addItem(new ItemStack(Material.ARROW, 64));
		kits.set(".kitultimate", p.getInventory().getContents());
		kits.set(".kitarmorultimate", p.getInventory().getArmorContents());
	}

	/**
	 * Uses setItem to target slot 0 directly instead of the first free slot; after the clear both
	 * give the same position.
	 */
	public static void kit27(Player p) {
		p.getPlayer().getInventory().clear();
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
		p.getPlayer().getInventory().setItem(0, sword);
		p.getPlayer().getInventory()
				.setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
		p.getPlayer().getInventory()
				.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
		p.getPlayer().getInventory()
				.setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
		p.getPlayer().getInventory()
				.setHelmet(new ItemStack(Material.LEATHER_HELMET, 1));

		// This is the last kit write; updatekits clears the player and restores the saved setup
		// right after this method returns.
		kits.set(".kitwarrior", p.getInventory().getContents());
		kits.set(".kitarmorwarrior", p.getInventory().getArmorContents());
	}

}

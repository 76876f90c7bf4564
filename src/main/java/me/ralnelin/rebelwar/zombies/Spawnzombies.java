/*
 * Spawns one armored, named zombie near a player and picks its tier at random. The constructor
 * fills static fields (plugin, two configs, world name) that the static spawnzombies method reads,
 * so an instance must be built before spawnzombies is called. spawnzombies picks a random column
 * next to the player and scans it upward, toggling the player in Main.done at each non-air block.
 * On the toggles that add the player, and only when the player is far enough from the configured
 * center, it calls one zomlvl helper. Each helper spawns a zombie at the given location, gives it
 * gear that does not drop on death, and names it by tier.
 */
package me.ralnelin.rebelwar.zombies;

import java.util.Random;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Spawnzombies implements Listener {

	/**
	 * Per-player data, read under keys of the form "<uuid>.lvl" to choose the spawn odds; taken
	 * from the constructor's first MyConfig.
	 */
	public static MyConfig userdata;
	/**
	 * Supplies locx and locz, the center of the square inside which no zombie is spawned; taken
	 * from the constructor's second MyConfig.
	 */
	public static MyConfig config;
	static Main plugin = null;
	/**
	 * World every spawn location is built in; if no world of this name is loaded, Bukkit.getWorld
	 * returns null and the helpers' loc.getWorld() calls fail.
	 */
	static String worldname;

	/**
	 * The parameter named config is stored as userdata and config2 as config, so argument order
	 * decides which file plays which role.
	 */
	public Spawnzombies(Main plugin, MyConfig config, MyConfig config2,
			MyConfig messages) {
		Spawnzombies.plugin = plugin;
		userdata = config;
		Spawnzombies.config = config2;
		// Read once here, so a later change to worldname in the plugin config is seen only by a
		// newly built instance.
		worldname = plugin.getConfig().getString("worldname");
	}

	public static void spawnzombies(Player p) {

		Random r = new Random();
		// nextInt(20) gives 0 to 19, so the column lies 0 to 19 blocks toward +X and +Z only; a
		// player at x=100 gets x in 100..119.
		int num = r.nextInt(20);

		Integer ran1 = p.getLocation().getBlockX() + num;
		Random r1 = new Random();
		int num1 = r1.nextInt(20);
		Integer ran2 = p.getLocation().getBlockZ() + num1;
		// Scanning starts one block below the player's feet and climbs to y=264.
		Integer intt = p.getLocation().getBlockY() - 1;
		for (int iii = intt; iii < 265; iii++) {
			// At the top of the scan the player is cleared from Main.done, so the next call starts
			// in the not-done state.
			if (iii == 264) {
				Main.done.remove(p);

			}

			Location l2 = new Location(Bukkit.getWorld(worldname), ran1, iii,
					ran2);
			// Every non-air block in the column flips the player's membership in Main.done, so
			// with three solid blocks the toggles go add, remove, add and two zombies are spawned.
			if (!l2.getBlock().getType().equals(Material.AIR)) {

				if (Main.done.contains(p)) {
					Main.done.remove(p);
				} else {
					Main.done.add(p);
					// The zombie appears three blocks above the solid block that triggered it.
					Location loc = new Location(Bukkit.getWorld(worldname),
							ran1, iii + 3, ran2);

					Random r4 = new Random();
					// nextInt(7) gives 0 to 6 and selects the zombie variant below.
					int num4 = r4.nextInt(7);

					// Spawning happens only when the player is at least 40 blocks from the center
					// on X or Z; with locx=100 and the player's z inside the square, x=140 spawns
					// and x=139 does not.
					if (p.getLocation().getBlockX() <= config
							.getInt("locx") - 40
							|| p.getLocation().getBlockX() >= config
									.getInt("locx") + 40
							|| p.getLocation().getBlockZ() <= config
									.getInt("locz") - 40
							|| p.getLocation().getBlockZ() >= config
									.getInt("locz") + 40) {

						// With smartzombie on, the player's level chooses the tier odds; otherwise
						// all seven num4 outcomes are equally likely.
						if (plugin.getConfig().getBoolean("smartzombie")) {
							// One draw in [0,1) chooses between a LVL1 variant, LVL2 and the boss.
							double d = Math.random();
							// Bands are tested in order freak, ultimate, king, and the first whose
							// threshold exceeds the level wins.
							if (userdata.getInt(p.getUniqueId()
									.toString()
									+ ".lvl") < plugin.getConfig()
									.getInt("freak")) {
								if (d < 0.9) {
									// Within LVL1, 3 to 6 map to variants 1_5, 1_4, 1_3 and 1_2,
									// and 0 to 2 fall to zomlvl1_1, which therefore comes up 3
									// times in 7.
									if (num4 == 3) {
										zomlvl1_5(loc);
									} else if (num4 == 4) {
										zomlvl1_4(loc);
									} else if (num4 == 5) {
										zomlvl1_3(loc);
									} else if (num4 == 6) {
										zomlvl1_2(loc);
									} else if (num4 > 6) {
										zomlvl1_1(loc);
									} else if (num4 < 6) {
										zomlvl1_1(loc);
									}
								} else if (d < 0.95) {
									zomlvl2_1(loc);
								} else {
									zomlvlboss_1(loc);
								}
							} else if (userdata.getInt(p.getUniqueId()
									.toString()
									+ ".lvl") < plugin.getConfig().getInt(
									"ultimate")) {
								// Below ultimate the split is 50% LVL1, 30% LVL2 and 20% boss.
								if (d < 0.5) {
									if (num4 == 3) {
										zomlvl1_5(loc);
									} else if (num4 == 4) {
										zomlvl1_4(loc);
									} else if (num4 == 5) {
										zomlvl1_3(loc);
									} else if (num4 == 6) {
										zomlvl1_2(loc);
									} else if (num4 > 6) {
										zomlvl1_1(loc);
									} else if (num4 < 6) {
										zomlvl1_1(loc);
									}
								} else if (d < 0.8) {
									zomlvl2_1(loc);
								} else {
									zomlvlboss_1(loc);
								}
							} else if (userdata.getInt(p
									.getUniqueId().toString()
									+ ".lvl") < plugin.getConfig().getInt(
									"king")) {
								// Below king and at or above king the split is the same: 30% LVL1,
								// 50% LVL2 and 20% boss.
								if (d < 0.3) {
									if (num4 == 3) {
										zomlvl1_5(loc);
									} else if (num4 == 4) {
										zomlvl1_4(loc);
									} else if (num4 == 5) {
										zomlvl1_3(loc);
									} else if (num4 == 6) {
										zomlvl1_2(loc);
									} else if (num4 > 6) {
										zomlvl1_1(loc);
									} else if (num4 < 6) {
										zomlvl1_1(loc);
									}
								} else if (d < 0.8) {
									zomlvl2_1(loc);
								} else {
									zomlvlboss_1(loc);
								}
							} else if (userdata.getInt(p
									.getUniqueId().toString()
									+ ".lvl") >= plugin.getConfig().getInt(
									"king")) {
								if (d < 0.3) {
									if (num4 == 3) {
										zomlvl1_5(loc);
									} else if (num4 == 4) {
										zomlvl1_4(loc);
									} else if (num4 == 5) {
										zomlvl1_3(loc);
									} else if (num4 == 6) {
										zomlvl1_2(loc);
									} else if (num4 > 6) {
										zomlvl1_1(loc);
									} else if (num4 < 6) {
										zomlvl1_1(loc);
									}
								} else if (d < 0.8) {
									zomlvl2_1(loc);
								} else {
									zomlvlboss_1(loc);
								}
							}
						} else {
							// Each value 0 to 6 leads to a different helper, so boss, LVL2 and
							// each LVL1 variant have a 1 in 7 chance apiece.
							if (num4 < 1) {
								zomlvlboss_1(loc);
							} else if (num4 == 1) {
								zomlvl2_1(loc);
							} else if (num4 == 2) {
								zomlvl1_6(loc);
							} else if (num4 == 3) {
								zomlvl1_5(loc);
							} else if (num4 == 4) {
								zomlvl1_4(loc);
							} else if (num4 == 5) {
								zomlvl1_3(loc);
							} else if (num4 == 6) {
								zomlvl1_2(loc);
							} else if (num4 > 6) {
								zomlvl1_1(loc);
							}

						}

					}
				}
			}
		}

	}

	/**
	 * Builds the basic LVL1 zombie: gold boots and chestplate, diamond leggings and helmet, and no
	 * weapon.
	 */
	public static void zomlvl1_1(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(
				new ItemStack(Material.GOLD_CHESTPLATE));
		zombie.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		// A drop chance of 0 means none of this gear drops when the zombie dies; every helper sets
		// all five slots this way.
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		// The name carries the tier; all six LVL1 variants share the same label.
		zombie.setCustomName(ChatColor.RED + "Zombie LVL1");
	}

	/**
	 * Same outfit and name as zomlvl1_1.
	 */
	public static void zomlvl1_2(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(
				new ItemStack(Material.GOLD_CHESTPLATE));
		zombie.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie LVL1");
	}

	/**
	 * LVL1 variant in leather with diamond leggings, holding a gold sword.
	 */
	public static void zomlvl1_3(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.getEquipment().setBoots(new ItemStack(Material.LEATHER_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(
				new ItemStack(Material.LEATHER_CHESTPLATE));
		zombie.getEquipment().setHelmet(
				new ItemStack(Material.LEATHER_HELMET));
		zombie.getEquipment().setItemInHand(
				new ItemStack(Material.GOLD_SWORD));
		// 10000 ticks is about 500 seconds at 20 ticks per second; amplifier 1 is Speed II.
		zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10000,
				1));
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie LVL1");
	}

	/**
	 * LVL1 variant with iron boots, leather leggings and a skull on the head.
	 */
	public static void zomlvl1_4(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.LEATHER_LEGGINGS));
		// Protection II chestplate; the enchanted stack is built before it is equipped.
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		chestplate
				.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		zombie.getEquipment().setChestplate(chestplate);
		zombie.getEquipment().setHelmet(new ItemStack(Material.SKULL));
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie LVL1");
	}

	/**
	 * Same gear as zomlvl1_1 but spawned as a baby.
	 */
	public static void zomlvl1_5(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.setBaby(true);
		zombie.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(
				new ItemStack(Material.GOLD_CHESTPLATE));
		zombie.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie LVL1");
	}

	/**
	 * Same outfit and name as zomlvl1_1; only the unsmart roll of 2 reaches it.
	 */
	public static void zomlvl1_6(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(
				new ItemStack(Material.GOLD_CHESTPLATE));
		zombie.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie LVL1");
	}

	/**
	 * LVL2 zombie: iron armor, a Protection II diamond chestplate, and a wooden sword with
	 * Sharpness IV and Fire Aspect II.
	 */
	public static void zomlvl2_1(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		zombie.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));
		zombie.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
		chestplate
				.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
		zombie.getEquipment().setChestplate(chestplate);
		zombie.getEquipment().setHelmet(
				new ItemStack(Material.IRON_HELMET));
		ItemStack sword = new ItemStack(Material.WOOD_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 4);
		sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
		zombie.getEquipment().setItemInHand(sword);
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie LVL2");
	}

	/**
	 * Boss zombie in full diamond armor with an iron sword.
	 */
	public static void zomlvlboss_1(Location loc) {
		Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc,
				EntityType.ZOMBIE);
		// Amplifier 3 is Speed IV for 10000 ticks, faster than the Speed II given to the
		// gold-sword variant.
		zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10000,
				3));
		zombie.getEquipment().setItemInHand(
				new ItemStack(Material.IRON_SWORD));
		zombie.getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		zombie.getEquipment().setLeggings(
				new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(
				new ItemStack(Material.DIAMOND_CHESTPLATE));
		zombie.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		zombie.getEquipment().setBootsDropChance(0.0f);
		zombie.getEquipment().setLeggingsDropChance(0.0f);
		zombie.getEquipment().setChestplateDropChance(0.0f);
		zombie.getEquipment().setHelmetDropChance(0.0f);
		zombie.getEquipment().setItemInHandDropChance(0.0f);
		zombie.setCustomName(ChatColor.RED + "Zombie Boss");

	}

}

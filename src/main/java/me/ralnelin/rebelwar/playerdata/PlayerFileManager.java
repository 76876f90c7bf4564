/*
 * Keeps one in-memory PlayerFile per online player, keyed by UUID and backed by one YAML file per
 * player in the data folder's players directory. init creates that directory. loadPlayerFile
 * either reads an existing file or builds a fresh one from the live player and the ranks config,
 * and for a new player also hands out default kits. unloadPlayerFile saves the entry and drops it,
 * and getPlayerFile returns null for a player who was never loaded.
 */
package me.ralnelin.rebelwar.playerdata;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.kits.CheckDefaultKits;
import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerFileManager {

	private Rebelwar plugin;
	/**
	 * An entry exists from loadPlayerFile until unloadPlayerFile for the same UUID.
	 */
	private Map<UUID, PlayerFile> files = new HashMap<>();

	public PlayerFileManager(Rebelwar plugin) {
		this.plugin = plugin;
	}

	public void init() {
		new File(plugin.getDataFolder(), "players").mkdirs();
	}

	public boolean loadPlayerFile(Player p) {
		// A second load for an already loaded player is ignored and returns false, so the live
		// state is not replaced by the older copy on disk.
		if (files.containsKey(p.getUniqueId())) {
			return false;
		}
		File file = new File(plugin.getDataFolder() + "/players", p.getUniqueId().toString() + ".yml");
		boolean exists = file.exists();
		PlayerFile pf = exists ? readPlayerFile(p, file) : newPlayerFile(p);
		files.put(p.getUniqueId(), pf);
		// Default kits are set only when no file existed, and only after the new entry is in the
		// map, so getPlayerFile already returns it during that call.
		if (!exists) {
			new CheckDefaultKits(plugin).setDefaultKits(p);
		}
		if (!pf.getTeam().equals("none")) {
			plugin.getTeamManager().loadTeam(p);
		}
		return true;
	}

	private PlayerFile readPlayerFile(Player p, File file) {
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(file);
		// Bukkit.getWorld gives null when the saved world is not loaded, which leaves the previous
		// location without a world.
		Location prevLocation = new Location(Bukkit.getWorld(yaml.getString(".PrevLocation.World")), yaml.getDouble(".PrevLocation.X"),
				yaml.getDouble(".PrevLocation.Y"), yaml.getDouble(".PrevLocation.Z"));
		return new PlayerFile(p, yaml.getString(".Name"), yaml.getInt(".Lvl"), yaml.getString(".Rank"), yaml.getInt(".Kills"), yaml.getInt(".Zkills"),
				yaml.getInt(".Deaths"), yaml.getInt(".Credits"), yaml.getString(".Team"), prevLocation, yaml.getBoolean(".Playing"), yaml.getInt(".KitPowerMax"),
				yaml.getInt(".KitPowerUsed"), yaml.getString(".SelectedKit.helmet"), yaml.getString(".SelectedKit.chestplate"),
				yaml.getString(".SelectedKit.legging"), yaml.getString(".SelectedKit.boots"), new ArrayList<>(yaml.getStringList(".SelectedKit.items")),
				yaml.getInt(".currentMenu"), yaml.getBoolean(".teamChat"), yaml.getInt(".deployname"), plugin, toItems(yaml.getList(".armor")),
				toItems(yaml.getList(".inventory")));
	}

	private PlayerFile newPlayerFile(Player p) {
		FileConfiguration ranks = new Data(plugin).getRanks();
		String rank = "";
		int maxKitPower = 0;
		// Picks a rank whose lvlUnlock is 0 or lower. If several match, the last one iterated
		// wins; if none matches, the rank stays empty and the kit power stays 0.
		for (String name : ranks.getKeys(false)) {
			ConfigurationSection cs = ranks.getConfigurationSection(name);
			if (cs.getInt(".lvlUnlock") <= 0) {
				rank = name;
				maxKitPower = cs.getInt(".maxKitPower");
			}
		}
		// A new file starts at level 0 with team "none" and no kit pieces. It uses the current
		// location and the player's current armor and inventory as the stored copies.
		return new PlayerFile(p, p.getName(), 0, rank, 0, 0, 0, 0, "none", p.getLocation(), false, maxKitPower, 0, "none", "none", "none", "none",
				new ArrayList<>(), 1, false, 0, plugin, p.getInventory().getArmorContents(), p.getInventory().getContents());
	}

	/**
	 * A missing list yields an empty array; toArray throws ArrayStoreException if any element is
	 * not an ItemStack.
	 */
	private ItemStack[] toItems(List<?> list) {
		if (list == null) {
			return new ItemStack[0];
		}
		return list.toArray(new ItemStack[0]);
	}

	public PlayerFile getPlayerFile(Player p) {
		return files.get(p.getUniqueId());
	}

	/**
	 * Assumes the player was loaded. The file is saved before its entry is removed, so the data is
	 * written out first.
	 */
	public void unloadPlayerFile(Player p) {
		files.get(p.getUniqueId()).save(p);
		files.remove(p.getUniqueId());
	}

}

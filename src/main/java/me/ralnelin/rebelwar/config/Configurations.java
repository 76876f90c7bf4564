/*
 * Reads the plugin's YAML files by fixed name from the folder passed in, with one static method
 * per file: data, kit items, ranks, zombies and messages. Each call parses its file from disk
 * again and returns a fresh configuration, so nothing is cached and a change on disk shows up at
 * the next call.
 */
package me.ralnelin.rebelwar.config;

import java.io.File;

import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configurations {
	
	Rebelwar plugin;
	
	public Configurations(Rebelwar plugin) {
		this.plugin = plugin;
	}
	
	public static FileConfiguration returnData(File datafolder) {
		return YamlConfiguration.loadConfiguration(new File(datafolder, "data.yml"));
	}
	
	public static FileConfiguration returnKits(File datafolder) {
		return YamlConfiguration.loadConfiguration(new File(datafolder, "kitItems.yml"));
	}
	
	public static FileConfiguration returnRanks(File datafolder) {
		return YamlConfiguration.loadConfiguration(new File(datafolder, "ranks.yml"));
	}
	
	public static FileConfiguration returnZombies(File datafolder) {
		return YamlConfiguration.loadConfiguration(new File(datafolder, "zombies.yml"));
	}
	
	public static FileConfiguration returnMessages(File datafolder) {
		return YamlConfiguration.loadConfiguration(new File(datafolder, "messages.yml"));
	}

}

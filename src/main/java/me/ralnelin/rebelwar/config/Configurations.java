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
		FileConfiguration data = YamlConfiguration.loadConfiguration(new File(datafolder, "data.yml"));
		return data;
	}
	
	public static FileConfiguration returnKits(File datafolder) {
		FileConfiguration data = YamlConfiguration.loadConfiguration(new File(datafolder, "kitItems.yml"));
		return data;
	}
	
	public static FileConfiguration returnRanks(File datafolder) {
		FileConfiguration data = YamlConfiguration.loadConfiguration(new File(datafolder, "ranks.yml"));
		return data;
	}
	
	public static FileConfiguration returnZombies(File datafolder) {
		FileConfiguration data = YamlConfiguration.loadConfiguration(new File(datafolder, "zombies.yml"));
		return data;
	}
	
	public static FileConfiguration returnMessages(File datafolder) {
		FileConfiguration data = YamlConfiguration.loadConfiguration(new File(datafolder, "messages.yml"));
		return data;
	}

}

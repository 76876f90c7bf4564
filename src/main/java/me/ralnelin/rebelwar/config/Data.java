/*
 * Gives access to the plugin's YAML files through its data folder and answers questions about the
 * deploy points and ranks kept there. Every getter goes through Configurations, so each call
 * rereads its file. The deploy methods work on the Deploy section of data.yml, whose child keys
 * are the deploy ids.
 */
package me.ralnelin.rebelwar.config;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.team.Rank;
import me.ralnelin.rebelwar.team.Team;
import me.ralnelin.rebelwar.team.TeamManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Data {
	
	private final Rebelwar plugin;
	
	public Data(Rebelwar main) {
		this.plugin = main;
	}
	
	public FileConfiguration getMessages(){
		return Configurations.returnMessages(plugin.getDataFolder());
	}
	
	public FileConfiguration getData(){
		return Configurations.returnData(plugin.getDataFolder());
	}
	
	public FileConfiguration getKits() {
		return Configurations.returnKits(plugin.getDataFolder());
	}
	
	public FileConfiguration getRanks() {
		return Configurations.returnRanks(plugin.getDataFolder());
	}
	
	public FileConfiguration getZombies() {
		return Configurations.returnZombies(plugin.getDataFolder());
	}
	
	/**
	 * Sends the player one formatted DeployList message per child of Deploy, with %id% set to the
	 * key and %name% set to that point's name. With no Deploy section, nothing is sent.
	 */
	public void findDeployPoints(Player p) {
		FileConfiguration data = getData();
		ConfigurationSection cs = data.getConfigurationSection("Deploy");
		if (cs == null) {
			return;
		}
		for (String deployId : cs.getKeys(false)) {
			ConfigurationSection deploy = cs.getConfigurationSection(deployId);
			String s = getMessages().getString("DeployList");
			String finalstring = s.replace("%id%", deployId).replace("%name%", deploy.getString(".name"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', finalstring));
		}
	}
	
	public void listRanks(Player p) {
		TeamManager tm = plugin.getTeamManager();
		Team team = tm.getTeam(p);
		// Numbering starts at 1 because the counter goes up before its first use, so the first
		// rank is sent with %id% 1.
		int i = 0;
		for(Rank r : team.getRanks()) {
			i++;
			String s = getMessages().getString("RankList");
			String finalstring = s.replace("%id%", i+"").replace("%name%", r.getName());
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', finalstring));
		}
	}
	
	public int DeployListLength() {
		int length = 0;
		// A missing Deploy section leaves cs null, and the exception this causes in the loop is
		// caught, so the count stays 0.
		try {
		FileConfiguration data = getData();
		ConfigurationSection cs = data.getConfigurationSection("Deploy");
		for (String deployId : cs.getKeys(false)) {
			length++;
		}
		} catch (Exception e) {}
		return length;
	}
	
	public Boolean alreadyExists(String name){
		FileConfiguration data = getData();
		ConfigurationSection cs = data.getConfigurationSection("Deploy");
		try {
			for (String deployId : cs.getKeys(false)) {
				ConfigurationSection deploy = cs.getConfigurationSection(deployId);
				// The match is exact and case-sensitive. Any exception, such as one from a missing
				// Deploy section, ends the search with false.
				if(deploy.getString("name").equals(name)){
					return true;
				}
			}
		} catch(Exception e) {}
		return false;
	}

}

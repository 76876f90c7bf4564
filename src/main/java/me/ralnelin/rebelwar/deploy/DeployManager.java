/*
 * Keeps the deploy points from the Deploy section of data.yml in memory as Deploy objects. The
 * list is empty until init loads it, and each later init replaces it rather than merging. Lookups
 * by id scan that list.
 */
package me.ralnelin.rebelwar.deploy;

import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class DeployManager {
	
	private Rebelwar plugin;
	
	private List<Deploy> list = new ArrayList<>();
	
	public DeployManager(Rebelwar plugin) {
		this.plugin = plugin;
	}
	
	private List<Deploy> loadDeployPoints(){
		List<Deploy> list = new ArrayList<>();
		FileConfiguration data = plugin.getData().getData();
		ConfigurationSection cs = data.getConfigurationSection("Deploy");
		if (cs == null) {
			return list;
		}
		for (String deployId : cs.getKeys(false)) {
			ConfigurationSection deploy = cs.getConfigurationSection(deployId);
			double x = deploy.getDouble("x");
			double y = deploy.getDouble("y");
			double z = deploy.getDouble("z");
			int playercount = deploy.getInt("Playercount");
			String world = deploy.getString("world");
			String name = deploy.getString("name");
			String item = deploy.getString("item");
			// Each child key under Deploy must be an integer, because Integer.parseInt throws on
			// any other key and that aborts the whole load.
			Deploy de = new Deploy(Integer.parseInt(deployId), x, y, z, playercount, world, item, name, plugin);
			list.add(de);
		}
		return list;
	}
	
	public void init() {
		list = loadDeployPoints();
	}
	
	public List<Deploy> getDeployPoints(){
		return list;
	}
	
	public Deploy getDeployPoint(int deployId){
		// Returns null when no point has the id.
		return getDeployPoints().stream().filter(d -> d.getDeployId() == deployId).findFirst().orElse(null);
	}

}

/*
 * Copies the plugin's bundled default config and YAML resources into its data folder; each create
 * method except createConfig goes through create, which copies a resource only when no file of
 * that name exists yet.
 */
package me.ralnelin.rebelwar.config;

import java.io.File;

import me.ralnelin.rebelwar.main.Rebelwar;

public class CheckConfig {

	Rebelwar plugin;

	public CheckConfig(Rebelwar plugin) {
		this.plugin = plugin;
	}

	public void createConfig() {
		plugin.saveDefaultConfig();
	}

	public void createMessages() {
		create("messages.yml");
	}

	public void createData() {
		create("data.yml");
	}

	public void createKits() {
		create("kitItems.yml");
	}

	public void createRanks() {
		create("ranks.yml");
	}

	public void createZombies() {
		create("zombies.yml");
	}

	public void createShop() {
		create("shop.yml");
	}

	public void createWorlds() {
		create("worlds.yml");
	}

	/**
	 * Skipping existing files keeps a server owner's edits, and saveResource is also called with
	 * replace set to false.
	 */
	private void create(String name) {
		if (!new File(plugin.getDataFolder(), name).exists()) {
			plugin.saveResource(name, false);
		}
	}

}

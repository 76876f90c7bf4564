/*
 * Holds one player's game state in memory: stats, team, kit selection, saved inventory and armor,
 * plus transient state such as the active shop item, a countdown timer, a cooldown and a personal
 * boss bar. Values arrive through the constructor and the setters, and save writes the persistent
 * part to a per-player YAML file under the plugin's data folder. The shop item, timers, boss bar
 * and no-damage flag are never written by save. The boss bar is shown only through
 * setBossbarEnabled, which adds or removes the held player on the current bar.
 */
package me.ralnelin.rebelwar.playerdata;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.shop.ShopItem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerFile {
	Rebelwar plugin;

	private Player p;
	private String name;
	private int lvl;
	private String rank;
	private int kills;
	private int Zkills;
	private int Deaths;
	private int credits;
	private String team;
	private Location prevLocation;
	private boolean playing;
	private int kitPowerMax;
	private int kitPowerUsed;
	private String helmet;
	private String chestplate;
	private String legging;
	private String Boots;
	private List<String> items;
	private int currentMenu;
	private boolean teamChat;
	/**
	 * Stored by save under the key "deployname", not under a key matching this field's name.
	 */
	private int deployId = 0;

	private ItemStack[] armor;
	private ItemStack[] inventoryItems;

	private ShopItem shopItem;
	/**
	 * Counts down by one per scoreboard tick through decrementTimeRemaining; SetScoreboard shows
	 * the timer line only while this is at least 1.
	 */
	private int timeRemaining = 0;
	/**
	 * Refresh lowers this by one on every scoreboard tick of a playing player.
	 */
	private int cooldown = 0;
	/**
	 * Each instance creates its own bar at construction; nobody sees it until
	 * setBossbarEnabled(true) adds the player.
	 */
	private BossBar bar = Bukkit.createBossBar("test", BarColor.RED, BarStyle.SOLID, BarFlag.CREATE_FOG);
	private boolean noDamage = false;
	private boolean bossbarEnabled = false;

	/**
	 * The Boolean arguments for playing and teamChat are unboxed into primitive fields, so passing
	 * null for either throws NullPointerException.
	 */
	public PlayerFile(Player p, String name, int lvl, String rank, int kills, int zkills, int deaths, int credits, String team, Location prevLocation,
			Boolean playing, int kitPowerMax, int kitPowerUsed, String helmet, String chestplate, String legging, String boots, List<String> items,
			int currentMenu, Boolean teamChat, int deployId, Rebelwar plugin, ItemStack[] armor, ItemStack[] inventoryItems) {
		/**
		 * this is the file every player has, for each player one, all data
		 * about this is stored in this file
		 */
		this.p = p;
		this.name = name;
		this.lvl = lvl;
		this.rank = rank;
		this.kills = kills;
		Zkills = zkills;
		Deaths = deaths;
		this.credits = credits;
		this.team = team;
		this.prevLocation = prevLocation;
		this.playing = playing;
		this.kitPowerMax = kitPowerMax;
		this.kitPowerUsed = kitPowerUsed;
		this.helmet = helmet;
		this.chestplate = chestplate;
		this.legging = legging;
		Boots = boots;
		this.items = items;
		this.currentMenu = currentMenu;
		this.teamChat = teamChat;
		this.deployId = deployId;
		this.plugin = plugin;
		this.armor = armor;
		this.inventoryItems = inventoryItems;
	}

	public String getName() {
		return name;
	}

	public int getLvl() {
		return lvl;
	}

	public String getRank() {
		return rank;
	}

	public int getKills() {
		return kills;
	}

	public Player getP() {
		return p;
	}

	public int getZkills() {
		return Zkills;
	}

	public int getDeaths() {
		return Deaths;
	}

	public int getCredits() {
		return credits;
	}

	public String getTeam() {
		return team;
	}

	public Location getPrevLocation() {
		return prevLocation;
	}

	/**
	 * Boxes the primitive field; callers such as Refresh unbox it directly in their if conditions.
	 */
	public Boolean getPlaying() {
		return playing;
	}

	public int getKitPowerMax() {
		return kitPowerMax;
	}

	public int getKitPowerUsed() {
		return kitPowerUsed;
	}

	public String getHelmet() {
		return helmet;
	}

	public String getChestplate() {
		return chestplate;
	}

	public String getBoots() {
		return Boots;
	}

	public List<String> getItems() {
		return items;
	}

	public int getCurrentMenu() {
		return currentMenu;
	}

	public Boolean getTeamChat() {
		return teamChat;
	}

	public int getDeployId() {
		return deployId;
	}

	public void setP(Player p) {
		this.p = p;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLvl(int lvl) {
		this.lvl = lvl;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setKills(int kills) {
		this.kills = kills;
	}

	public void setZkills(int zkills) {
		Zkills = zkills;
	}

	public void setDeaths(int deaths) {
		Deaths = deaths;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public void setPrevLocation(Location prevLocation) {
		this.prevLocation = prevLocation;
	}

	public void setKitPowerMax(int kitPowerMax) {
		this.kitPowerMax = kitPowerMax;
	}

	public void setKitPowerUsed(int kitPowerUsed) {
		this.kitPowerUsed = kitPowerUsed;
	}

	public void setHelmet(String helmet) {
		this.helmet = helmet;
	}

	public void setChestplate(String chestplate) {
		this.chestplate = chestplate;
	}

	public void setBoots(String boots) {
		Boots = boots;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public void setCurrentMenu(int currentMenu) {
		this.currentMenu = currentMenu;
	}

	public void setDeployId(int deployId) {
		this.deployId = deployId;
	}

	public Rebelwar getPlugin() {
		return plugin;
	}

	public void setPlugin(Rebelwar plugin) {
		this.plugin = plugin;
	}

	public String getLegging() {
		return legging;
	}

	public void setLegging(String legging) {
		this.legging = legging;
	}

	public ItemStack[] getArmor() {
		return armor;
	}

	public void setArmor(ItemStack[] armor) {
		this.armor = armor;
	}

	public ItemStack[] getInventoryItems() {
		return inventoryItems;
	}

	public void setInventoryItems(ItemStack[] inventoryItems) {
		this.inventoryItems = inventoryItems;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setTeamChat(boolean teamChat) {
		this.teamChat = teamChat;
	}

	public ShopItem getShopItem() {
		return shopItem;
	}

	public void setShopItem(ShopItem shopItem) {
		this.shopItem = shopItem;
	}

	public int getTimeRemaining() {
		return timeRemaining;
	}

	public void setTimeRemaining(int timeRemaining) {
		this.timeRemaining = timeRemaining;
	}

	/**
	 * Stops at zero: a value of 1 becomes 0, and later calls leave it at 0 instead of going
	 * negative.
	 */
	public void decrementTimeRemaining() {
		if (timeRemaining >= 1)
			timeRemaining--;
	}

	public int getCooldown() {
		return cooldown;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public BossBar getBar() {
		return bar;
	}

	/**
	 * The old bar is removed from the player before the swap so it does not stay on screen, and
	 * the new bar is always shown afterwards even if the bar was disabled before.
	 */
	public void setBar(BossBar bar) {
		setBossbarEnabled(false); // Remove the old bar
		this.bar = bar;
		setBossbarEnabled(true); // Enable the new bar
	}

	public boolean isBossbarEnabled() {
		return bossbarEnabled;
	}

	/**
	 * Acts on whatever bar and player the fields hold at the time of the call, so p must already
	 * be set and the flag only records the last call.
	 */
	public void setBossbarEnabled(boolean bossbarEnabled) {
		if (bossbarEnabled)
			bar.addPlayer(p);
		else
			bar.removePlayer(p);
		this.bossbarEnabled = bossbarEnabled;
	}

	/**
	 * The Player argument only chooses the file, by its UUID; every saved value comes from this
	 * object's fields. The existing file is loaded first, so keys this method does not set are
	 * kept on rewrite.
	 */
	@SuppressWarnings("deprecation")
	public void save(Player p) {
		File file = new File(plugin.getDataFolder() + "/players", p.getUniqueId().toString() + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(file);
		yaml.set(".Name", name);
		yaml.set(".Lvl", lvl);
		yaml.set(".Rank", rank);
		yaml.set(".Kills", kills);
		yaml.set(".Zkills", Zkills);
		yaml.set(".Deaths", Deaths);
		yaml.set(".Credits", credits);
		yaml.set(".Team", team);
		// prevLocation must be non-null and have a world; only X, Y, Z and the world name are
		// stored, not yaw or pitch.
		yaml.set(".PrevLocation.X", prevLocation.getX());
		yaml.set(".PrevLocation.Y", prevLocation.getY());
		yaml.set(".PrevLocation.Z", prevLocation.getZ());
		yaml.set(".PrevLocation.World", prevLocation.getWorld().getName().toString());
		yaml.set(".Playing", playing);
		yaml.set(".KitPowerMax", kitPowerMax);
		yaml.set(".KitPowerUsed", kitPowerUsed);
		yaml.set(".SelectedKit.helmet", helmet);
		yaml.set(".SelectedKit.chestplate", chestplate);
		yaml.set(".SelectedKit.legging", legging);
		yaml.set(".SelectedKit.boots", Boots);

		yaml.set(".SelectedKit.items", items);
		yaml.set(".currentMenu", currentMenu);
		yaml.set(".teamChat", teamChat);

		// The ItemStack arrays are handed to the YAML configuration as they are, including null
		// slots.
		yaml.set(".inventory", inventoryItems);
		yaml.set(".armor", armor);
		yaml.set(".deployname", deployId);

		// A failed write is only printed; the in-memory values stay and the next save call tries
		// again.
		try {
			yaml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isNoDamage() {
		return noDamage;
	}

	public void setNoDamage(boolean noDamage) {
		this.noDamage = noDamage;
	}

}

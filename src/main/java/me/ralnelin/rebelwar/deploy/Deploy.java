/*
 * Holds one deploy point, made of a position in a named world, an item material name and a display
 * name, and turns it into a teleport target or a menu icon. The headcount is not kept from the
 * constructor. getPlayercount recomputes it from online players and also refills the list of their
 * names that getItem and getPlayers read.
 */
package me.ralnelin.rebelwar.deploy;

import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Deploy {

	Rebelwar plugin;
	
	private int deployId;
	private double x;
	private double y;
	private double z;
	private int playercount;
	private String world;
	private String item;
	private String name;
	private List<String> players;
	
	public Deploy(int deployId, double x, double y, double z, int playercount, String world, String item, String name, Rebelwar plugin){
		this.deployId = deployId;
		this.x = x;
		this.y = y;
		this.z = z;
		this.playercount = playercount;
		this.world = world;
		this.item = item;
		this.name = name;
		this.plugin = plugin;		
	}
	
	public void teleport(Player p){
		p.teleport(getLocation());
	}
	
	public Location getLocation(){
		return new Location(Bukkit.getWorld(world), x, y, z);
	}
	
	public void incrementPlayerCount(){
	}
	
	public void decrementPlayerCount(){
	}
	
	/**
	 * Overwrites the stored count and replaces the name list on every call. The value given to the
	 * constructor is discarded here, and getPlayers returns null until this has run once.
	 */
	public int getPlayercount() {
		playercount = 0;
		players = new ArrayList<>();
		int range = plugin.getConfig().getInt("DeployMenu.playercountRange");
		for(Player other : Bukkit.getOnlinePlayers()) {
			// players in other worlds cannot be measured against this point
			if (other.getWorld().equals(getLocation().getWorld()) && other.getLocation().distance(getLocation()) <= range) {
				playercount++;
				players.add(other.getName());
			}
		}
		return playercount;
	}
	
	public ItemStack getItem() {
		ItemStack itemStack = new ItemStack(Material.getMaterial(item), 1);
	    ItemMeta itemMeta = itemStack.getItemMeta();
	    itemMeta.setDisplayName(getName());
	    
	    ArrayList<String> lore = new ArrayList<>();
	    // getPlayercount must run here, before the loop below, because it fills the players list
	    // that the loop reads.
	    lore.add(ChatColor.RED + "Players: " + getPlayercount());
	    for(String player : players){
	    	lore.add(ChatColor.GRAY + player);
	    }
	    itemMeta.setLore(lore);
	    
	    itemStack.setItemMeta(itemMeta);
	    
	    return itemStack;
	}
	
	public String getName(){
		return name;
	}
	
	public int getDeployId() {
		return deployId;
	}
	
	public List<String> getPlayers() {
		return players;
	}
}

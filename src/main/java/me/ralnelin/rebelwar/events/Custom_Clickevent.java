/*
 * Handles clicks in the loadout menu, meaning any inventory whose title contains "Custom". A
 * "play!" button equips the player from their stored gear levels and sends them on, and "LVL n"
 * buttons buy the next tier of one gear piece with coins. Config values and translated messages
 * are read once in the constructor into static fields, so every instance shares them and the last
 * one constructed wins. Per-player state lives in userdata under keys prefixed by the player's
 * UUID: string tiers for the four armor pieces, integer levels for sword and bow, and an integer
 * money balance. Each purchase branch checks getcoins before calling removecoins, then reopens the
 * menu with Custom.inv2 so it reflects the new levels.
 */
package me.ralnelin.rebelwar.events;

import java.util.ArrayList;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Custom;
import me.ralnelin.rebelwar.menu.Deploy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class Custom_Clickevent implements Listener {
	/**
	 * Static, so the plugin, messages and world name set by the most recent constructor call are
	 * what every instance and static caller sees.
	 */
	static Main plugin;
	static String prefix;
	static String maxlvl;
	static String notenoughmoney;
	static String worldname;
	/**
	 * Per-player store shared statically; keys look like "<uuid>.boots", "<uuid>.sword" or
	 * "<uuid>.money".
	 */
	public static MyConfig userdata;
	public MyConfig config;
	
	/**
	 * Integers loaded in the constructor from the plugin config key with the same name.
	 */
	static Integer fighter;
	static Integer knight;
	static Integer freak;
	static Integer lord;
	static Integer god;
	static Integer bossrank;
	static Integer ultimate;
	static Integer adicted;
	static Integer master;
	static Integer king;
	
	/**
	 * Translated "deploy" message text, loaded with the other messages in the constructor.
	 */
	static String deploy;

	/**
	 * Fills the static fields from the plugin config and the messages file, so this must run
	 * before any click is handled. translateAlternateColorCodes turns '&' codes into chat colors,
	 * e.g. "&cNo" becomes "No" in red.
	 */
	public Custom_Clickevent(Main instance, MyConfig userdata, MyConfig config, MyConfig messages)
	{
		plugin = instance;
		Custom_Clickevent.userdata = userdata;
		this.config = config;
		
		// get all custom info
		fighter =  plugin.getConfig().getInt("fighter");
		knight =  plugin.getConfig().getInt("knight");
		freak =  plugin.getConfig().getInt("freak");
		lord =  plugin.getConfig().getInt("lord");
		god =  plugin.getConfig().getInt("god");
		bossrank=  plugin.getConfig().getInt("bossrank");
		ultimate =  plugin.getConfig().getInt("ultimate");
		adicted =  plugin.getConfig().getInt("adicted");
		master =  plugin.getConfig().getInt("master");
		king =  plugin.getConfig().getInt("king");

		deploy =  ChatColor.translateAlternateColorCodes('&', messages.getString("deploy"));
		prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("prefix"));
		maxlvl = ChatColor.translateAlternateColorCodes('&', messages.getString("maxlvl"));
		notenoughmoney =  ChatColor.translateAlternateColorCodes('&', messages.getString("notenoughmoney"));
		worldname = plugin.getConfig().getString("worldname");
		

	}
	
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player; getWhoClicked only promises a HumanEntity.
		Player p = (Player) e.getWhoClicked();
		PlayerInventory pi = e.getWhoClicked().getInventory();
		// Clicks on empty slots carry no item, so there is nothing to match.
		if (e.getCurrentItem() == null){
			return;
		}
		// Substring match on the title, so any inventory whose name contains "Custom" is handled
		// here, not only one exact menu.
		if (!e.getInventory().getName().contains("Custom")){
			return;
		}
		// Plain items without meta or without a display name are ignored. This guard must stay
		// before every getDisplayName call below.
		if (e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName()){
			return;
		}
		// The branches below are independent ifs, not else-ifs, so each one tests the same clicked
		// name. Only clicks that match a branch are cancelled; other named items in the menu can
		// still be moved.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"play!")){
			e.setCancelled(true);
			// Clearing first means the loadout built below replaces whatever the player carried
			// instead of adding to it.
			p.getInventory().clear();
			p.closeInventory();

			// Armor tiers are matched by substring in the order leather, chain, iron, diamond, and
			// the first match wins. A stored value containing none of these words leaves that
			// armor slot empty.
			if (userdata.getString(p.getUniqueId().toString()+".boots").contains("leather")){
				pi.setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
			}  else if (userdata.getString(p.getUniqueId().toString()+".boots").contains("chain")){
				pi.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS, 1));
			}else if (userdata.getString(p.getUniqueId().toString()+".boots").contains("iron")){
				pi.setBoots(new ItemStack(Material.IRON_BOOTS, 1));
			}else if (userdata.getString(p.getUniqueId().toString()+".boots").contains("diamond")){
				pi.setBoots(new ItemStack(Material.DIAMOND_BOOTS, 1));
			}
			
			if (userdata.getString(p.getUniqueId().toString()+".legging").contains("leather")){
				pi.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
			}  else if (userdata.getString(p.getUniqueId().toString()+".legging").contains("chain")){
				pi.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
			}else if (userdata.getString(p.getUniqueId().toString()+".legging").contains("iron")){
				pi.setLeggings(new ItemStack(Material.IRON_LEGGINGS, 1));
			}else if (userdata.getString(p.getUniqueId().toString()+".legging").contains("diamond")){
				pi.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS, 1));
			}
			
			
			if (userdata.getString(p.getUniqueId().toString()+".chestplate").contains("leather")){
				pi.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
			}  else if (userdata.getString(p.getUniqueId().toString()+".chestplate").contains("chain")){
				pi.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
			}else if (userdata.getString(p.getUniqueId().toString()+".chestplate").contains("iron")){
				pi.setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
			}else if (userdata.getString(p.getUniqueId().toString()+".chestplate").contains("diamond")){
				pi.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
			}


			if (userdata.getString(p.getUniqueId().toString()+".helmet").contains("leather")){
				pi.setHelmet(new ItemStack(Material.LEATHER_HELMET));
			}  else if (userdata.getString(p.getUniqueId().toString()+".helmet").contains("chain")){
				pi.setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
			}else if (userdata.getString(p.getUniqueId().toString()+".helmet").contains("iron")){
				pi.setHelmet(new ItemStack(Material.IRON_HELMET));
			}else if (userdata.getString(p.getUniqueId().toString()+".helmet").contains("diamond")){
				pi.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
			}
			
			// Sword level 1 or lower, including 0, gives a wooden sword; 2 gives stone, 3 iron and
			// 4 diamond. Any other value gives no sword.
			if (userdata.getInt(p.getUniqueId().toString()+".sword")<=1){
				pi.addItem(new ItemStack(Material.WOOD_SWORD, 1));
			}else if (userdata.getInt(p.getUniqueId().toString()+".sword")==2){
				pi.addItem(new ItemStack(Material.STONE_SWORD, 1));


			}else if (userdata.getInt(p.getUniqueId().toString()+".sword")==3){
				pi.addItem(new ItemStack(Material.IRON_SWORD, 1));
			}else if (userdata.getInt(p.getUniqueId().toString()+".sword")==4){
				pi.addItem(new ItemStack(Material.DIAMOND_SWORD, 1));
			}
			
			
			
			
			//bow
			
			
			if (userdata.getInt(p.getUniqueId().toString()+".bow")<=1){
				ItemStack sword1 = new ItemStack(Material.BOW,1);
				ItemMeta swordMeta = sword1.getItemMeta();
			    swordMeta.setDisplayName(""+ChatColor.RED+ChatColor.BOLD+"LVL 1 bow");
			    ArrayList<String> lore2 = new ArrayList<String>();
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				swordMeta.setLore(lore2);
				sword1.setItemMeta(swordMeta);
				
				pi.addItem( new ItemStack(sword1));
				pi.addItem(new ItemStack(Material.ARROW, 8));
			}else if (userdata.getInt(p.getUniqueId().toString()+".bow")==2){
				ItemStack sword1 = new ItemStack(Material.BOW,1);
				// Enchantments go on the stack before getItemMeta, so the meta copy already holds
				// them. setItemMeta then writes the name and lore back without dropping the
				// enchantment.
				sword1.addEnchantment(Enchantment.ARROW_DAMAGE,1);
				ItemMeta swordMeta = sword1.getItemMeta();
			    swordMeta.setDisplayName(""+ChatColor.RED+ChatColor.BOLD+"LVL 2 bow");
			    ArrayList<String> lore2 = new ArrayList<String>();
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				swordMeta.setLore(lore2);
				sword1.setItemMeta(swordMeta);
				pi.addItem( new ItemStack(sword1));
				pi.addItem(new ItemStack(Material.ARROW, 16));

			}else if (userdata.getInt(p.getUniqueId().toString()+".bow")==3){
				ItemStack sword1 = new ItemStack(Material.BOW,1);
				sword1.addEnchantment(Enchantment.ARROW_DAMAGE,1);
				sword1.addEnchantment(Enchantment.ARROW_KNOCKBACK,1);
				ItemMeta swordMeta = sword1.getItemMeta();
			    swordMeta.setDisplayName(""+ChatColor.RED+ChatColor.BOLD+"LVL 3 bow");
			    ArrayList<String> lore2 = new ArrayList<String>();
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				swordMeta.setLore(lore2);
				sword1.setItemMeta(swordMeta);
				
				pi.addItem( new ItemStack(sword1));
	
				pi.addItem(new ItemStack(Material.ARROW, 32));
			}else if (userdata.getInt(p.getUniqueId().toString()+".bow")==4){
				ItemStack sword1 = new ItemStack(Material.BOW,1);
				sword1.addEnchantment(Enchantment.ARROW_DAMAGE,1);
				sword1.addEnchantment(Enchantment.ARROW_KNOCKBACK,1);
				sword1.addEnchantment(Enchantment.ARROW_FIRE,1);
				ItemMeta swordMeta = sword1.getItemMeta();
			    swordMeta.setDisplayName(""+ChatColor.RED+ChatColor.BOLD+"LVL 4 bow");
			    ArrayList<String> lore2 = new ArrayList<String>();
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				lore2.add(""+ChatColor.DARK_PURPLE + "");
				swordMeta.setLore(lore2);
				sword1.setItemMeta(swordMeta);
				// At level 4 the arrows are added before the bow, so the arrow stack takes the
				// first free slot ahead of the bow.
				pi.addItem( new ItemStack(Material.ARROW, 64));
				pi.addItem( new ItemStack(sword1));
			}
			
			// Runs only after all gear is placed; it adds the back item and then chooses where the
			// player goes.
			stuff(p);

		}
		// A button labelled "LVL n" shows the current tier, and buying it stores the next tier.
		// For example, a player with 650 coins clicks "LVL 2 boots": 650 is not below 600, so
		// boots become "iron" and money drops to 50. The prices are 200, 600 and 2000 for levels
		// 1, 2 and 3.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 1 boots")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<200){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".boots","chain");
				removecoins(p, 200);
			}
			// The menu reopens whether or not the purchase went through, so the player stays in
			// the shop after either outcome.
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 2 boots")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<600){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".boots","iron");
				removecoins(p, 600);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 3 boots")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<2000){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".boots","diamond");
				removecoins(p, 2000);
			}
			Custom.inv2(p);
		}
		// Level 4 is the top tier: nothing is charged or stored, and only the max-level message is
		// sent.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 4 boots")){
			e.setCancelled(true);
			p.closeInventory();
			p.sendMessage(prefix+maxlvl);
			Custom.inv2(p);
		}
		
		// Same price ladder as the boots, written to the ".legging" key that the play branch
		// reads.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 1 legging")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<200){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".legging","chain");
				removecoins(p, 200);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 2 legging")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<600){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".legging","iron");
				removecoins(p, 600);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 3 legging")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<2000){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".legging","diamond");
				removecoins(p, 2000);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 4 legging")){
			e.setCancelled(true);
			p.closeInventory();
			p.sendMessage(prefix+maxlvl);
			Custom.inv2(p);
		}
		
		// Same ladder for the ".chestplate" key.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 1 chestplate")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<200){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".chestplate","chain");
				removecoins(p, 200);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 2 chestplate")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<600){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".chestplate","iron");
				removecoins(p, 600);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 3 chestplate")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<2000){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".chestplate","diamond");
				removecoins(p, 2000);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 4 chestplate")){
			e.setCancelled(true);
			p.closeInventory();
			p.sendMessage(prefix+maxlvl);
			Custom.inv2(p);
		}
		
		// Same ladder for the ".helmet" key.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 1 helmet")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<200){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".helmet","chain");
				removecoins(p, 200);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 2 helmet")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<600){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".helmet","iron");
				removecoins(p, 600);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 3 helmet")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<2000){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".helmet","diamond");
				removecoins(p, 2000);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 4 helmet")){
			e.setCancelled(true);
			p.closeInventory();
			p.sendMessage(prefix+maxlvl);
			Custom.inv2(p);
		}
		
		//sword
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 1 sword")){
			// Sword upgrades store integer levels 2, 3 and 4, which match the integer comparisons
			// in the play branch.
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<200){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".sword",2);
				removecoins(p, 200);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 2 sword")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<600){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".sword",3);
				removecoins(p, 600);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 3 sword")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<2000){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".sword",4);
				removecoins(p, 2000);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 4 sword")){
			e.setCancelled(true);
			p.closeInventory();
			p.sendMessage(prefix+maxlvl);
			Custom.inv2(p);
		}
		
		
		//bow
		
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 1 bow")){
			// Bow upgrades store levels 2 to 4 on ".bow", which the play branch turns into extra
			// enchantments and larger arrow stacks.
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<200){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".bow",2);
				removecoins(p, 200);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 2 bow")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<600){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".bow",3);
				removecoins(p, 600);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 3 bow")){
			e.setCancelled(true);
			p.closeInventory();
			if (getcoins(p)<2000){
				p.sendMessage(prefix+notenoughmoney);
			}else{
				userdata.set(p.getUniqueId().toString()+".bow",4);
				removecoins(p, 2000);
			}
			Custom.inv2(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED+""+ChatColor.BOLD+"LVL 4 bow")){
			e.setCancelled(true);
			p.closeInventory();
			p.sendMessage(prefix+maxlvl);
			Custom.inv2(p);
		}

		}
	

	/**
	 * Finishes a loadout: puts the back item in the hotbar, clears the health boost, then either
	 * teleports the player to the event point or opens the deploy menu.
	 */
	public void stuff(Player p) {
		PlayerInventory pi = p.getInventory();

		
	    ItemStack back = new ItemStack(Material.NETHER_STAR,1);
	    ItemMeta backMeta = back.getItemMeta();
	    backMeta.setDisplayName(""+ChatColor.GREEN+ChatColor.BOLD+"BACK/SUICIDE");
	    ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add(ChatColor.DARK_PURPLE+"Go back to");
		lore2.add(ChatColor.DARK_PURPLE+"Spawn");
		backMeta.setLore(lore2);
		back.setItemMeta(backMeta);
		
		// Slot 8 is the last hotbar slot, so this item sits at the right edge of the hotbar.
		pi.setItem(8,back);
		// Resends the inventory so the client shows the items placed during this click at once.
		p.getPlayer().updateInventory();
		p.updateInventory();
		p.getPlayer().removePotionEffect(PotionEffectType.HEALTH_BOOST);
		// Concatenating the UUID gives the same string as toString(), so this reads the same
		// per-player key prefix as the rest of the class.
		if (userdata.getBoolean(p.getUniqueId()+".event")){
			// The world is looked up by the configured name, and the whole-number coordinates come
			// from Main.config; e.g. eventx 100 gives x = 100.0.
			Location loc = new Location(Bukkit.getWorld(worldname),Main.config.getInt("server.eventx"),Main.config.getInt("server.eventy"), Main.config.getInt("server.eventz"));
			p.teleport(loc);
		}else{
			// Players without the event flag go to the deploy menu instead of being teleported.
			Deploy.menu3(p);	
		}

		
	}
	
	
	
	
	
	
	
	/**
	 * Reads the balance straight from userdata on each call; nothing is cached, so it reflects the
	 * latest removecoins or addcoins.
	 */
	public Integer getcoins(Player p){
		Integer intt = userdata.getInt(p.getUniqueId().toString()+".money");
		
		
		return intt;
	}
	/**
	 * Read-modify-write on the ".money" key; e.g. a balance of 50 plus 200 stores 250.
	 */
	public void addcoins(Player p, Integer amount){
		userdata.set(p.getUniqueId().toString()+".money", userdata.getInt(p.getUniqueId().toString()+".money") + amount);
	}
	/**
	 * Subtracts with no lower bound. The calls in onInventoryClick only happen after getcoins is
	 * at least the amount, so those paths leave the balance at zero or above.
	 */
	public void removecoins(Player p, Integer amount){
		userdata.set(p.getUniqueId().toString()+".money", userdata.getInt(p.getUniqueId().toString()+".money") - amount);
	}
}

/*
 * Handles inventory clicks made in the selected world once setup is complete, and tells the deploy
 * menu and the numbered kit upgrade menu apart by their titles. In the deploy menu, clicking a
 * deploy point teleports the player there, records the deploy id and refills the inventory from
 * the kit config, while other buttons open the kit editor or the shop. In the kit menu, clicking a
 * kit toggles it through selectKit or deSelectKit, which change kit power and the player file's
 * item and armour slots. The menu is then reopened so that its title shows the new power. The
 * fields pf and data are set again on every click and shared with the helpers, so menuName and
 * deSelectKit depend on onInventoryClick having set pf first.
 */
package me.ralnelin.rebelwar.listener;

import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.deploy.Deploy;
import me.ralnelin.rebelwar.kits.KitEditorMenu;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.CheckKitPower;
import me.ralnelin.rebelwar.methods.DeployHandler;
import me.ralnelin.rebelwar.methods.DeployMenu;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.shop.ShopMenu;
import me.ralnelin.rebelwar.worlds.World;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClick implements Listener{
	Rebelwar plugin;
	FileConfiguration messages;
	FileConfiguration data;
	/**
	 * Holds the file of the player behind the latest click; menuName and deSelectKit read it
	 * without loading it again.
	 */
	PlayerFile pf;
	PlayerFileManager pfm;
	public InventoryClick(Rebelwar plugin){
		this.plugin = plugin;
		messages = new Data(plugin).getMessages();
		pfm = plugin.getPlayerFileManager();
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		World world = this.plugin.getWorldManager().getSelectedWorld();
		if(!e.getWhoClicked().getLocation().getWorld().getName().equals(world.getName())){
			return;
		}
		data = plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
			return;
		}
		Player p = (Player) e.getWhoClicked();
		pf = pfm.getPlayerFile(p);
		Inventory inv = Bukkit.createInventory(null, 36, "");
		if(e.getCurrentItem() == null){
			return;
		}
		// menuid is the player's current kit page and is appended to the kit menu title, for
		// example the UpgradeKitsMenu text with used 3 and max 10 followed by " 2" for page 2.
		int menuid = pf.getCurrentMenu();
		String name = messages.getString("UpgradeKitsMenu").replace("%used%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax())) + " " + menuid;
		if(e.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', messages.getString("DeployMenuName")))){
			if(e.getCurrentItem().getItemMeta() == null){
				return;
			}
			
			// If any step of the lookup throws, such as a missing Deploy section or a key that is
			// not a number, the trace is printed and the click falls through to the button checks
			// below.
			try{
				ConfigurationSection cs = data.getConfigurationSection("Deploy");
				for(String deployId : cs.getKeys(false)){
					ConfigurationSection deploy = cs.getConfigurationSection(deployId);
					// The display name must equal the raw configured deploy name exactly; unlike
					// the kit names further down, this value is not colour-translated first.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equals(deploy.getString("name"))){
						e.setCancelled(true);
						e.getWhoClicked().closeInventory();
						DeployHandler dh = new DeployHandler(this.plugin);
						// Deploy section keys are parsed as ints, so they must be numeric.
						Deploy dp = this.plugin.getDeployManager().getDeployPoint(Integer.parseInt(deployId));
						dp.teleport(p);
						dp.incrementPlayerCount();
						pf.setDeployId(Integer.parseInt(deployId));
						String message = messages.getString("TeleportedToDeploy").replace("%name%", deploy.getString("name"));
						String prefix = messages.getString("name");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
						FileConfiguration kits = new Data(plugin).getKits();
						// The inventory is cleared before the kits are applied, and setKit is
						// called with every top-level kit section; no filtering by selection
						// happens here.
						p.getInventory().clear();
						for(String itemName : kits.getKeys(false)){
							ConfigurationSection kitName = kits.getConfigurationSection(itemName);
							dh.setKit(p, kitName);
						}
						// Returning here stops the button checks below from also acting on a click
						// that picked a deploy point.
						return;
					}
				}	
			}catch(Exception ex){
				ex.printStackTrace();
			}
			// Buttons are matched with contains, so a display name that carries extra text around
			// the label still counts.
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains(org.bukkit.ChatColor.translateAlternateColorCodes('&', messages.getString("ChangeKitName")))){
				e.setCancelled(true);
		    	e.getWhoClicked().closeInventory();
		    	inv = new KitEditorMenu(this.plugin).openMenu(menuid, name, p);
		    	p.openInventory(inv);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains(org.bukkit.ChatColor.translateAlternateColorCodes('&', messages.getString("ShopMenuName")))){
				e.setCancelled(true);
		    	e.getWhoClicked().closeInventory();
		    	new ShopMenu(this.plugin).openShopMenu(p);
			}
			
		}
		
		// The inventory title must equal the one rebuilt from the player's current power and page,
		// which is why the menu is reopened with a fresh title after each toggle below.
		if(e.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', menuName(menuid)))){
			if(e.getCurrentItem().getItemMeta() == null){
				return;
			}
			try{
				FileConfiguration kits = new Data(plugin).getKits();
				for(String itemName : kits.getKeys(false)){
					ConfigurationSection kitName = kits.getConfigurationSection(itemName);
					// Kit names are colour-translated before they are compared, and keys are read
					// with a leading dot, such as ".name".
					if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', kitName.getString(".name")))){
						e.setCancelled(true);
						// checkSelected decides the direction of the toggle, so a second click on
						// the same kit undoes the first.
						if(new KitEditorMenu(plugin).checkSelected(kitName, p)){
							deSelectKit(p, kitName.getInt(".kitId"), kitName);
						}else{
							selectKit(p, kitName.getInt(".kitId"), kitName);
						}
						// The title is rebuilt after the toggle because the power used has
						// changed; the reopened menu then still matches the check at 106 on the
						// next click.
						name = messages.getString("UpgradeKitsMenu").replace("%used%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax())) + " " + menuid;
						inv = new KitEditorMenu(this.plugin).openMenu(menuid, name, p);
				    	p.openInventory(inv);
				    	return;
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains(org.bukkit.ChatColor.translateAlternateColorCodes('&', messages.getString("BackToMenu")))){
				e.setCancelled(true);
		    	e.getWhoClicked().closeInventory();
		    	new DeployMenu(this.plugin).OpenDeployMenu(p,  messages.getString("DeployMenuName"));
		    	
			}   	
		    	// Next opens page menuid + 1 with no upper bound checked here.
		    	if(e.getCurrentItem().getItemMeta().getDisplayName().contains(org.bukkit.ChatColor.translateAlternateColorCodes('&', messages.getString("GoToNext")))){
		    		e.setCancelled(true);
			    	e.getWhoClicked().closeInventory();
			    	inv = new KitEditorMenu(this.plugin).openMenu(menuid + 1, menuName(menuid + 1), p);
			    	p.openInventory(inv);
		    	}
		    	if(e.getCurrentItem().getItemMeta().getDisplayName().contains(org.bukkit.ChatColor.translateAlternateColorCodes('&', messages.getString("BackToPrevious")))){
		    		e.setCancelled(true);
		    		// Pressing Previous on page 1 or lower only cancels the click and leaves the
		    		// menu open.
		    		if(menuid < 2){
		    			return;
		    		}
			    	e.getWhoClicked().closeInventory();
			    	inv = new KitEditorMenu(this.plugin).openMenu(menuid - 1, menuName(menuid - 1), p);
			    	p.openInventory(inv);
		    	}
		    	
			
		}
	}
	/**
	 * Builds the kit menu title for any page from pf's current used and max power, in the same
	 * format as the name built in onInventoryClick.
	 */
	String menuName(int menuid){
		return messages.getString("UpgradeKitsMenu").replace("%used%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax())) + " " + menuid;
	}
	/**
	 * If checkPower fails, the player gets NotEnoughPower and nothing is changed. Otherwise items
	 * are appended to the item list, and an armour kit replaces the piece in its slot. This method
	 * only releases the replaced piece's power; it does not add the new kit's power itself. A type
	 * that matches none of the five branches stores nothing but still sends KitSelected.
	 */
	public void selectKit(Player p, int kitId, ConfigurationSection kitName){
		pf = pfm.getPlayerFile(p);
		if(!new CheckKitPower(plugin).checkPower(p, kitName.getInt(".kitPower"))){
			String message = messages.getString("NotEnoughPower").replace("%current%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax()));
			String prefix = messages.getString("name");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			return;
		}
		String type = kitName.getString(".type");
		FileConfiguration kits = new Data(plugin).getKits();
		if(type.equals("item")){
			List<String> items = pf.getItems();
			// No duplicate check is made, so the list can hold the same name twice.
			items.add(kitName.getString(".name"));
			pf.setItems(items);
		}
		if(type.equals("helmet")){
			// "none" marks an empty slot. The loop finds the replaced piece's kitPower by name,
			// and the last match wins; if no kit matches, 0 is removed.
			if(!pf.getHelmet().equals("none")){
				int kitpower = 0;
				for(String name : kits.getKeys(false)){
					ConfigurationSection cs = kits.getConfigurationSection(name);
					if(cs.getString(".name").equals(pf.getHelmet())){
						kitpower = kits.getInt(name + ".kitPower");
					}
				}
				new CheckKitPower(plugin).removePower(p,kitpower);
			}
			pf.setHelmet(kitName.getString(".name"));
		}
		if(type.equals("chestplate")){
			if(!pf.getChestplate().equals("none")){
				int kitpower = 0;
				for(String name : kits.getKeys(false)){
					ConfigurationSection cs = kits.getConfigurationSection(name);
					if(cs.getString(".name").equals(pf.getChestplate())){
						kitpower = kits.getInt(name + ".kitPower");
					}
				}
				new CheckKitPower(plugin).removePower(p,kitpower);
			}
			pf.setChestplate(kitName.getString(".name"));
		}
		if(type.equals("legging")){
			if(!pf.getLegging().equals("none")){
				int kitpower = 0;
				for(String name : kits.getKeys(false)){
					ConfigurationSection cs = kits.getConfigurationSection(name);
					if(cs.getString(".name").equals(pf.getLegging())){
						kitpower = kits.getInt(name + ".kitPower");
					}
				}
				new CheckKitPower(plugin).removePower(p,kitpower);
			}
			pf.setLegging(kitName.getString(".name"));
		}
		if(type.equals("boots")){
			if(!pf.getBoots().equals("none")){
				int kitpower = 0;
				for(String name : kits.getKeys(false)){
					ConfigurationSection cs = kits.getConfigurationSection(name);
					if(cs.getString(".name").equals(pf.getBoots())){
						kitpower = kits.getInt(name + ".kitPower");
					}
				}
				new CheckKitPower(plugin).removePower(p,kitpower);
			}
			pf.setBoots(kitName.getString(".name"));
		}
		String message = messages.getString("KitSelected").replace("%name%", kitName.getString("name")).replace("%current%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax()));
		String prefix = messages.getString("name");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		
	}
	/**
	 * The kit's power is removed whatever its type, then the matching slot is emptied. pf is used
	 * as last set by onInventoryClick and is not loaded again here.
	 */
	public void deSelectKit(Player p, int kitId, ConfigurationSection kitName){
		new CheckKitPower(plugin).removePower(p, kitName.getInt(".kitPower"));
		String type = kitName.getString(".type");
		if(type.equals("item")){
			List<String> items = pf.getItems();
			// List.remove(Object) removes only the first occurrence, so a name added twice leaves
			// one copy behind.
			items.remove(kitName.getString(".name"));
			pf.setItems(items);
		}
		if(type.equals("helmet")){
			pf.setHelmet("none");
		}
		if(type.equals("chestplate")){
			pf.setChestplate("none");
		}
		if(type.equals("legging")){
			pf.setLegging("none");
		}
		if(type.equals("boots")){
			pf.setBoots("none");
		}
		String message = messages.getString("KitDeSelected").replace("%name%", kitName.getString("name")).replace("%current%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax()));
		String prefix = messages.getString("name");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
	}
	
	
	
}

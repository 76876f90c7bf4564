package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.RespawnHandler;
import me.ralnelin.rebelwar.methods.Zombies;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.shop.Abilitys;
import me.ralnelin.rebelwar.worlds.World;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamage implements Listener{
	Rebelwar plugin;
	FileConfiguration d;
	public PlayerDamage(Rebelwar main){
		this.plugin = main;
		this.d = new Data(plugin).getMessages();
	}

	
	@EventHandler
	   public void onPlayerdamage(EntityDamageEvent e){
		FileConfiguration data = plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
	    	   return;
	       }
		if(e.getEntity() instanceof Player){
			Entity killed = e.getEntity();
			Player kil = (Player) killed;
			World world = this.plugin.getWorldManager().getSelectedWorld();
			if(!killed.getLocation().getWorld().getName().equals(world.getName())){
				return;
			}
			PlayerFileManager pfm = plugin.getPlayerFileManager();
			PlayerFile pf = pfm.getPlayerFile(kil);
			if(pf != null && pf.isNoDamage() && e.getCause() == EntityDamageEvent.DamageCause.FALL){
				e.setCancelled(true);
				pf.setNoDamage(false);
			}	
		}
		
	}
	@EventHandler
		public void ondamage(EntityDamageByEntityEvent e){
		FileConfiguration data = plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
	    	   return;
	       }
			if(e.getEntity() instanceof Player){
				Entity killed = e.getEntity();
				Player kil = (Player) killed;
				World world = this.plugin.getWorldManager().getSelectedWorld();
				if(!killed.getLocation().getWorld().getName().equals(world.getName())){
					return;
				}
				PlayerFileManager pfm = plugin.getPlayerFileManager();
				PlayerFile pf = pfm.getPlayerFile(kil);
				if(((Player) e.getEntity()).getHealth() - e.getFinalDamage() <= 0){
					e.setCancelled(true);
					if(pf != null) pf.setDeaths(pf.getDeaths() + 1);
					kil.setHealth(20);
					if(pf == null || !pf.getPlaying()){
						return;
					}
					if(e.getDamager() instanceof Player){
						Player killer = (Player) e.getDamager();
						PlayerFile pf1 = pfm.getPlayerFile(killer);
						if(pf1 != null){
							pf1.setKills(pf1.getKills() + 1);
							int lvlToAdd = this.plugin.getConfig().getInt("PlayerKill.Lvl");
							int multiplier = 1;
							if(pf1.getTimeRemaining() > 1 && pf1.getShopItem().getOption().hasAbility(Abilitys.XP)){
								multiplier = pf1.getShopItem().getOption().getMultiplier();
							}
							pf1.setLvl((lvlToAdd*multiplier) + pf1.getLvl());
							int creditsToAdd = this.plugin.getConfig().getInt("PlayerKill.Credits");
							pf1.setCredits(creditsToAdd + pf1.getCredits());
						}
						sendKilled((Player) killed, killer);
						sendKiller(killer, (Player) killed);
					}
					if(e.getDamager() instanceof Zombie){
						int lvl = new Zombies(plugin).getZombieLvl(e.getDamager().getCustomName());
						sendKilledBy(kil, "zombie", lvl);
					}
					if(!(e.getDamager() instanceof Zombie) && !(e.getDamager() instanceof Player)){
						sendKilledBy(kil, "other", 0);
					}
					kil.getInventory().clear();
					kil.getInventory().setArmorContents(null);
					new RespawnHandler(plugin).respawnHandler(kil);
				}
			}
		}
		void sendKilled(Player p, Player killer){
			String message = d.getString("PlayerKilledBy").replace("%killer%", killer.getName());
			String prefix = d.getString("name");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
		void sendKiller(Player p, Player killed){
			String message = d.getString("PlayerKilled").replace("%killed%", killed.getName());
			String prefix = d.getString("name");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
		void sendKilledBy(Player killed, String type, int lvl){
			if(type.equals("zombie")){
				String message = d.getString("KilledByZombie").replace("%lvl%", lvl + "");
				String prefix = d.getString("name");
				killed.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			}
			if(type.equals("other")){
				String message = d.getString("KilledByUnknown");
				String prefix = d.getString("name");
				killed.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			}
		}
}

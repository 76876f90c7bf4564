/*
 * Watches damage to players in the selected world once setup is complete. One fall is cancelled
 * while the player file's no-damage flag is set, and the flag is then cleared. An entity hit that
 * would kill is cancelled and handled here instead: health is reset to 20, the death is counted,
 * and a player killer earns kills, levels and credits. Messages go out, inventory and armour are
 * cleared, and RespawnHandler takes over. Because of this, such hits never cause a real death.
 */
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
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamage implements Listener{
	Rebelwar plugin;
	FileConfiguration messages;
	public PlayerDamage(Rebelwar main){
		this.plugin = main;
		this.messages = new Data(plugin).getMessages();
	}

	
	@EventHandler
	   public void onPlayerdamage(EntityDamageEvent e){
		FileConfiguration data = plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
	    	   return;
	       }
		if(e.getEntity() instanceof Player){
			Player damaged = (Player) e.getEntity();
			World world = this.plugin.getWorldManager().getSelectedWorld();
			if(!damaged.getLocation().getWorld().getName().equals(world.getName())){
				return;
			}
			PlayerFileManager pfm = plugin.getPlayerFileManager();
			PlayerFile pf = pfm.getPlayerFile(damaged);
			// The flag is used up by the first fall only; other damage causes leave it set.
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
				Player killed = (Player) e.getEntity();
				World world = this.plugin.getWorldManager().getSelectedWorld();
				if(!killed.getLocation().getWorld().getName().equals(world.getName())){
					return;
				}
				PlayerFileManager pfm = plugin.getPlayerFileManager();
				PlayerFile pf = pfm.getPlayerFile(killed);
				// The lethal test uses damage after reductions. With health 4, a final damage of
				// 4.0 gives 0 and counts as a kill, while 3.5 leaves the player alive.
				if(killed.getHealth() - e.getFinalDamage() <= 0){
					e.setCancelled(true);
					// The death count and the health reset happen before the playing check, so
					// players who are not playing are counted too, but they skip rewards, messages
					// and respawn.
					if(pf != null) pf.setDeaths(pf.getDeaths() + 1);
					killed.setHealth(20);
					if(pf == null || !pf.getPlaying()){
						return;
					}
					if(e.getDamager() instanceof Player){
						Player killer = (Player) e.getDamager();
						PlayerFile killerFile = pfm.getPlayerFile(killer);
						if(killerFile != null){
							killerFile.setKills(killerFile.getKills() + 1);
							int lvlToAdd = this.plugin.getConfig().getInt("PlayerKill.Lvl");
							int multiplier = 1;
							// The multiplier applies only when more than 1 unit of time remains on
							// an XP ability. For example, PlayerKill.Lvl 5 with multiplier 3 adds
							// 15 levels. Credits are never multiplied.
							if(killerFile.getTimeRemaining() > 1 && killerFile.getShopItem().getOption().hasAbility(Abilitys.XP)){
								multiplier = killerFile.getShopItem().getOption().getMultiplier();
							}
							killerFile.setLvl((lvlToAdd*multiplier) + killerFile.getLvl());
							int creditsToAdd = this.plugin.getConfig().getInt("PlayerKill.Credits");
							killerFile.setCredits(creditsToAdd + killerFile.getCredits());
						}
						sendKilled(killed, killer);
						sendKiller(killer, killed);
					}
					if(e.getDamager() instanceof Zombie){
						// The zombie's level is taken from its custom name through Zombies.
						int lvl = new Zombies(plugin).getZombieLvl(e.getDamager().getCustomName());
						sendKilledBy(killed, "zombie", lvl);
					}
					// Any other damager, including a projectile such as an arrow even when a
					// player shot it, gets the unknown-killer message.
					if(!(e.getDamager() instanceof Zombie) && !(e.getDamager() instanceof Player)){
						sendKilledBy(killed, "other", 0);
					}
					killed.getInventory().clear();
					// Passing null to setArmorContents empties the armour slots as well as the
					// cleared inventory.
					killed.getInventory().setArmorContents(null);
					new RespawnHandler(plugin).respawnHandler(killed);
				}
			}
		}
		void sendKilled(Player p, Player killer){
			String message = messages.getString("PlayerKilledBy").replace("%killer%", killer.getName());
			String prefix = messages.getString("name");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
		void sendKiller(Player p, Player killed){
			String message = messages.getString("PlayerKilled").replace("%killed%", killed.getName());
			String prefix = messages.getString("name");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
		/**
		 * Only "zombie" and "other" send a message; any other type string sends nothing.
		 */
		void sendKilledBy(Player killed, String type, int lvl){
			if(type.equals("zombie")){
				String message = messages.getString("KilledByZombie").replace("%lvl%", lvl + "");
				String prefix = messages.getString("name");
				killed.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			}
			if(type.equals("other")){
				String message = messages.getString("KilledByUnknown");
				String prefix = messages.getString("name");
				killed.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			}
		}
}

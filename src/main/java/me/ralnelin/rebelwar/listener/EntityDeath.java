/*
 * Rewards players in a game for kills in the selected world after setup. A kill of anything other
 * than a zombie only sends the "UnknownKill" message. A zombie kill clears the drops and adds one
 * zombie kill. It also adds levels and credits looked up by the zombie's custom name, sends
 * "ZombieKill" and runs the rank check.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.Ranks;
import me.ralnelin.rebelwar.methods.Zombies;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.shop.Abilitys;
import me.ralnelin.rebelwar.worlds.World;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeath implements Listener{
	Rebelwar plugin;
	FileConfiguration messages;
	
	public EntityDeath (Rebelwar plugin) {
		this.plugin = plugin;
		// Messages are read once here and reused for every kill.
		messages = new Data(plugin).getMessages();
	}
	
	@EventHandler
	public void entityDeath (EntityDeathEvent e) {
		World world = plugin.getWorldManager().getSelectedWorld();
		
		if (!(e.getEntity().getLocation().getWorld().getName().equals(world.getName()))) return;
		FileConfiguration data = plugin.getData().getData();

		if (!(new CheckSetup().isSetup(data))) return;
		
		LivingEntity entity = e.getEntity();
		
		// getKiller gives null when no player made the kill, and instanceof is false for null, so
		// those deaths end here.
		if (!(e.getEntity().getKiller() instanceof Player)) return;
		
		Player killer = e.getEntity().getKiller();
		
		PlayerFileManager pfm = plugin.getPlayerFileManager();	
		PlayerFile pf = pfm.getPlayerFile(killer);
		
		if (pf != null && pf.getPlaying()) {
			if (!(entity instanceof Zombie)) {
				sendKillerEntity(killer, "other", entity, 0);
				return;
			}
			
				e.getDrops().clear();
				pf.setZkills(pf.getZkills() + 1);
				// The multiplier stays 1 unless the shop item has time remaining above 1 and
				// carries the XP ability.
				int multiplier = 1;

				if (pf.getTimeRemaining() > 1) {
				if (pf.getShopItem().getOption().hasAbility(Abilitys.XP)) {
					multiplier = pf.getShopItem().getOption().getMultiplier();
				}
				}
				
				// Example: a zombie worth 5 levels, with a multiplier of 3, adds 15 levels;
				// credits below are not multiplied.
				int lvlToAdd = new Zombies(plugin).getZombieRewardLvl(entity.getCustomName()) * multiplier;
				pf.setLvl(lvlToAdd + pf.getLvl());
				
				int creditsToAdd = new Zombies(plugin).getZombieRewardCredits(entity.getCustomName());
				pf.setCredits(creditsToAdd + pf.getCredits());
				
				sendKillerEntity(killer, "zombie", entity, lvlToAdd);
				// The rank check runs after the level is raised, so it sees the new total.
				new Ranks(plugin).checkRank(killer);
			}
			
		}
	
	
	
	/**
	 * Sends a kill message built from the loaded messages, with the "name" entry as prefix and
	 * colour codes translated. For "zombie", %lvl% becomes the zombie's level from its custom name
	 * and %xp% the given amount. "other" sends "UnknownKill", and any other type sends nothing.
	 */
	void sendKillerEntity (Player killer, String type, Entity killed, int xp) {
		if (type.equals("zombie")) {
			int lvl = new Zombies(plugin).getZombieLvl(killed.getCustomName());
			String message = messages.getString("ZombieKill").replace("%lvl%", lvl + "").replace("%xp%", xp + "");
			String prefix = messages.getString("name");
			killer.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
		
		
		if (type.equals("other")) {
			String message = messages.getString("UnknownKill");
			String prefix = messages.getString("name");
			killer.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
	}
}

/*
 * Rewards players for killing zombies in the configured game world and strips the loot from every
 * entity that dies there. The constructor reads the reward amounts, world name and
 * colour-translated messages once into static fields, but the "zombie" on/off switch is read from
 * the plugin config on each death. A kill adds to three counters in userdata, keyed by the
 * killer's UUID: level points under ".lvl", money under ".money" and a kill count under ".zkills".
 * The zombie's custom name picks which reward set applies.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Entitydeathevent implements Listener {
	/**
	 * All fields are static and are replaced by each constructor call, so the values from the most
	 * recent instance apply to every handler.
	 */
	static Main plugin;
	public static MyConfig userdata;
	public static MyConfig config;
	static String prefix;
	static String messagelvl1;
	static String messagelvl2;
	static String messagelvlboss;
	static String messageboss;
	static String worldname;
	static Integer lvl1;
	static Integer lvl2;
	static Integer boss;
	static Integer moneyboss;
	static Integer moneylvl1;
	static Integer moneylvl2;

	public Entitydeathevent(Main instance, MyConfig userdata,
			MyConfig config2, MyConfig messages) {
		plugin = instance;
		Entitydeathevent.userdata = userdata;
		Entitydeathevent.config = config2;
		prefix = ChatColor.translateAlternateColorCodes('&',
				messages.getString("prefix"));
		lvl1 = plugin.getConfig().getInt("lvl1");
		lvl2 = plugin.getConfig().getInt("lvl2");
		boss = plugin.getConfig().getInt("boss");
		moneyboss = plugin.getConfig().getInt("moneyboss");
		moneylvl1 = plugin.getConfig().getInt("moneylvl1");
		moneylvl2 = plugin.getConfig().getInt("moneylvl2");
		messagelvl1 = ChatColor.translateAlternateColorCodes('&',
				messages.getString("messagelvl1"));
		messagelvl2 = ChatColor.translateAlternateColorCodes('&',
				messages.getString("messagelvl1"));
		messagelvlboss = ChatColor.translateAlternateColorCodes('&',
				messages.getString("messagelvl1"));
		messageboss = ChatColor.translateAlternateColorCodes('&',
				messages.getString("messagelvl1"));
		worldname = plugin.getConfig().getString("worldname");
	}

	@EventHandler
	public void onmobdie(EntityDeathEvent e) {
		// Drops are cleared for any entity dying in the named world, before the zombie check, so
		// other mobs lose their loot as well; deaths in other worlds are left untouched.
		if (e.getEntity().getLocation().getWorld().getName().equals(worldname)) {
			e.getDrops().clear();
			if (e.getEntity() instanceof Zombie) {
				// A zombie with no player killer, such as one killed by fire or another mob, gives
				// no reward.
				if (e.getEntity().getKiller() != null) {
					if (plugin.getConfig().getBoolean("zombie")) {
						Player p = e.getEntity().getKiller();
						// The null custom name is tested first because the equals calls below
						// would throw on null; an unnamed zombie gets the LVL1 reward.
						if (e.getEntity().getCustomName() == null) {
							// %points% is replaced by the money amount, not the level amount: with
							// moneylvl1 = 5, a text "+%points% coins" becomes "+5 coins".
							String mess = messagelvl1.replace("%points%",(moneylvl1) + "");
							e.getEntity().getKiller().sendMessage(prefix + mess);
							// Each counter is read, increased and written back. For example, a
							// stored .lvl of 10 with lvl1 = 2 becomes 12, a .money of 40 with
							// moneylvl1 = 5 becomes 45, and .zkills goes up by one.
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".lvl",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".lvl")) + (this.lvl1));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".money",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".money")) + (this.moneylvl1));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".zkills",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".zkills")) + (1));
						} 
						else if (e.getEntity().getCustomName().equals(ChatColor.RED + "Zombie LVL1")) {
							String mess = messagelvl1.replace("%points%",(moneylvl1) + "");
							e.getEntity().getKiller().sendMessage(prefix + mess);
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".lvl",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".lvl")) + (this.lvl1));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".money",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".money")) + (this.moneylvl1));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".zkills",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".zkills")) + (1));
						} 
						else if (e.getEntity().getCustomName().equals(ChatColor.RED + "Zombie LVL2")) {
							String mess = messagelvl2.replace("%points%",(moneylvl2) + "");
							e.getEntity().getKiller().sendMessage(prefix + mess);
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".lvl",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".lvl")) + (this.lvl2));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".money",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".money")) + (this.moneylvl2));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".zkills",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".zkills")) + (1));
						} 
						else if (e.getEntity().getCustomName().equals(ChatColor.RED + "Zombie Boss")) {
							// A boss kill uses the boss level amount and the moneyboss money
							// amount for both the message and the counters.
							String mess = messageboss.replace("%points%",(moneyboss) + "");
							e.getEntity().getKiller().sendMessage(prefix + mess);
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".lvl",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".lvl")) + (this.boss));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".money",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".money")) + (this.moneyboss));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".zkills",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".zkills")) + (1));
						} 
						else {
							// Any other named zombie is rewarded the same way as a LVL1 zombie.
							String mess = messagelvl1.replace("%points%",(moneylvl1) + "");
							e.getEntity().getKiller().sendMessage(prefix + mess);
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".lvl",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".lvl")) + (this.lvl1));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".money",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".money")) + (this.moneylvl1));
							userdata.set(p.getPlayer().getUniqueId().toString()+ ".zkills",(userdata.getInt(p.getPlayer().getUniqueId().toString()+ ".zkills")) + (1));
						}
					}
				}
			}
		}
	}
}

/*
 * Tracks each player's kill streak in the user data store on every player death and rewards
 * milestone streaks. The constructor fills static fields (plugin, stores, color-translated prefix
 * and message template) that the death handler reads, so it must run before any death is handled.
 * On each death the victim's streak is set to zero. When a player killer exists and the plugin
 * config enables "killstreak", the killer's streak rises by one. At exactly 5, 10, 15, 20, 25 or
 * 30 kills, a message goes to players marked as playing and the matching points are added to the
 * killer's "lvl" entry.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Killstreak implements Listener{

	/**
	 * Static, so every handler call uses the stores passed to the most recently built instance.
	 */
	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;
	
	static String prefix;
	/**
	 * Both strings have '&' codes already turned into color codes; the template keeps %player%,
	 * %killstreak_amount% and %amount% placeholders that are filled per milestone.
	 */
	static String killstreak_message;
	public Killstreak(Main instance, MyConfig userdata2, MyConfig config2, MyConfig messages)
	{
		plugin = instance;
		userdata = userdata2;
		config = config2;
		prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		killstreak_message = ChatColor.translateAlternateColorCodes('&', messages.getString("killstreak_message"));
		
	}
	
	
	
	@EventHandler
	public void PlayerDeathevent(PlayerDeathEvent e)
	{

			if(e.getEntity() instanceof Player)
			{
				Player p2 = e.getEntity().getPlayer();
				// The reset runs before the killstreak setting is checked, so victims lose their
				// streak even when streak counting is off. It also runs before the killer's
				// increment, so if the killer is the victim the stored streak ends at 1.
				userdata.set(p2.getUniqueId().toString() + ".killstreak", 0);
	
				if(e.getEntity().getKiller() instanceof Player)
				{
				Player p = e.getEntity().getKiller();
			
				// With the setting off, the else branch returns and only the victim reset has
				// happened.
				if(plugin.getConfig().getBoolean("killstreak"))
				{
					// Reads the stored count, adds one and writes it back; for example a stored 4
					// becomes 5, which hits the first milestone below.
					userdata.set(p.getUniqueId().toString() + ".killstreak", (userdata.getInt(p.getUniqueId().toString() + ".killstreak"))+1);
				
				// Only exact values earn a reward: a streak of 6 or 31 matches no branch, so
				// counts past 30 keep rising with no further messages or points.
				Integer killstreak = userdata.getInt(p.getUniqueId().toString() + ".killstreak");
				
				/*
				 * 5
				 */
				if(killstreak == 5)
				{
					// Placeholders are filled one after another; for example, with
					// points_killstreak_5 set to 50, %killstreak_amount% becomes "5" and %amount%
					// becomes "50".
					String one = killstreak_message.replace("%player%", p.getDisplayName());
					String two = one.replace("%killstreak_amount%", "5");
					String three = two.replace("%amount%", plugin.getConfig().getInt("points_killstreak_5")+"");
					
					// The announcement only reaches online players whose "isplaying" entry equals
					// "yes"; a player with no entry is skipped.
					for(Player players : Bukkit.getOnlinePlayers())
					{
						if("yes".equals(userdata.get(players.getUniqueId().toString() + ".isplaying")))
						{
							// The prefix and the filled message are joined and color-translated
							// again before sending.
							players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + three));
						}
					}
					Integer amount = plugin.getConfig().getInt("points_killstreak_5");
					// The milestone's points are added to the killer's stored lvl, for example 120
					// plus 50 gives 170.
					userdata.set(p.getUniqueId().toString() + ".lvl", (userdata.getInt(p.getUniqueId().toString() + ".lvl"))+ amount);
					
					// A streak value can match only one milestone, so the handler ends here.
					return;
				}
				/*
				 * 10
				 */
				if(killstreak == 10)
				{
					// Same steps as the 5 branch, but the points come from points_killstreak_10.
					String one = killstreak_message.replace("%player%", p.getDisplayName());
					String two = one.replace("%killstreak_amount%", "10");
					String three = two.replace("%amount%", plugin.getConfig().getInt("points_killstreak_10")+"");
					
					for(Player players : Bukkit.getOnlinePlayers())
					{
						if("yes".equals(userdata.get(players.getUniqueId().toString() + ".isplaying")))
						{
							players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + three));
						}
					}
					Integer amount = plugin.getConfig().getInt("points_killstreak_10");
					userdata.set(p.getUniqueId().toString() + ".lvl", (userdata.getInt(p.getUniqueId().toString() + ".lvl"))+ amount);
					
					return;
				}
				/*
				 * 15
				 */
				if(killstreak == 15)
				{
					String one = killstreak_message.replace("%player%", p.getDisplayName());
					String two = one.replace("%killstreak_amount%", "15");
					String three = two.replace("%amount%", plugin.getConfig().getInt("points_killstreak_15")+"");
					
					for(Player players : Bukkit.getOnlinePlayers())
					{
						if("yes".equals(userdata.get(players.getUniqueId().toString() + ".isplaying")))
						{
							players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + three));
						}
					}
					Integer amount = plugin.getConfig().getInt("points_killstreak_15");
					userdata.set(p.getUniqueId().toString() + ".lvl", (userdata.getInt(p.getUniqueId().toString() + ".lvl"))+ amount);
					
					return;
				}
				
				/*
				 * 20
				 */
				if(killstreak == 20)
				{
					String one = killstreak_message.replace("%player%", p.getDisplayName());
					String two = one.replace("%killstreak_amount%", "20");
					String three = two.replace("%amount%", plugin.getConfig().getInt("points_killstreak_20")+"");
					
					for(Player players : Bukkit.getOnlinePlayers())
					{
						if("yes".equals(userdata.get(players.getUniqueId().toString() + ".isplaying")))
						{
							players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + three));
						}
					}
					Integer amount = plugin.getConfig().getInt("points_killstreak_20");
					userdata.set(p.getUniqueId().toString() + ".lvl", (userdata.getInt(p.getUniqueId().toString() + ".lvl"))+ amount);
					
					return;
				}
				
				/*
				 * 25
				 */
				if(killstreak == 25)
				{
					String one = killstreak_message.replace("%player%", p.getDisplayName());
					String two = one.replace("%killstreak_amount%", "25");
					String three = two.replace("%amount%", plugin.getConfig().getInt("points_killstreak_25")+"");
					
					for(Player players : Bukkit.getOnlinePlayers())
					{
						if("yes".equals(userdata.get(players.getUniqueId().toString() + ".isplaying")))
						{
							players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + three));
						}
					}
					Integer amount = plugin.getConfig().getInt("points_killstreak_25");
					userdata.set(p.getUniqueId().toString() + ".lvl", (userdata.getInt(p.getUniqueId().toString() + ".lvl"))+ amount);
					
					return;
				}
				
				/*
				 * 30
				 */
				if(killstreak == 30)
				{
					String one = killstreak_message.replace("%player%", p.getDisplayName());
					String two = one.replace("%killstreak_amount%", "30");
					String three = two.replace("%amount%", plugin.getConfig().getInt("points_killstreak_30")+"");
					
					for(Player players : Bukkit.getOnlinePlayers())
					{
						if("yes".equals(userdata.get(players.getUniqueId().toString() + ".isplaying")))
						{
							players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + three));
						}
					}
					// The last milestone; later kills still raise the count but reach no branch.
					Integer amount = plugin.getConfig().getInt("points_killstreak_30");
					userdata.set(p.getUniqueId().toString() + ".lvl", (userdata.getInt(p.getUniqueId().toString() + ".lvl"))+ amount);
					
					return;
				}
			 
				}else
				{
					return;
				}
			}
				
			}
		
	
	}
	
	
	

	
	
}

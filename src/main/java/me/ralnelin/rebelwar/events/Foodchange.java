/*
 * Keeps hunger full for players marked as playing, while the plugin config's "food" switch is on,
 * by setting the new food level to 20 on each hunger change.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Foodchange implements Listener {
    public static MyConfig userdata;
    Main plugin;
	
    /**
     * userdata is static, so the one-argument constructor below leaves it as whatever an earlier
     * three-argument construction stored.
     */
    public Foodchange(Main instance, MyConfig userdata, MyConfig messages){
        plugin = instance;
        Foodchange.userdata = userdata;

    }
	public Foodchange(Main instance) {
		plugin = instance;
	}

	
    @EventHandler
    public void onFoodChange(FoodLevelChangeEvent e) {
    	Player p = (Player)e.getEntity();
    	// The switch is read from the plugin config on every event rather than cached at
    	// construction.
    	if(plugin.getConfig().getBoolean("food") == true){
    		// A player with no ".isplaying" entry makes get return null and counts as not
    		// playing.
    		if("yes".equals(userdata.get(p.getUniqueId().toString()+".isplaying"))){
    			e.setFoodLevel(20);
    		}else{return;}
    		}
    	else{
    		return;
    	}
    }



				
}

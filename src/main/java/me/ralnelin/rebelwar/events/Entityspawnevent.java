/*
 * Keeps the configured game world free of every entity type except zombies by cancelling their
 * spawn events, while spawns in other worlds are not touched. The world name is read once at
 * construction into a static field shared by all instances.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

public class Entityspawnevent implements Listener {
  
    static Main plugin;
    public static MyConfig userdata;
    public MyConfig config;
    static String worldname;
   
  public Entityspawnevent(Main instance, MyConfig userdata, MyConfig config2, MyConfig messages) {
       plugin = instance;
       Entityspawnevent.userdata = userdata;
       this.config = config2;
       worldname = plugin.getConfig().getString("worldname");
 }
 
 
  @EventHandler public void onentityspawn(EntitySpawnEvent e){
  if(e.getEntity().getLocation().getWorld().getName().equals(worldname)) {
    // The empty branch lets zombie spawns through, and every other type is cancelled.
    if(e.getEntity().getType().equals(EntityType.ZOMBIE)){}else{
      e.setCancelled(true);
    }
    
  }
}
}

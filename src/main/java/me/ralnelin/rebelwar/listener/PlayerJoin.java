/*
 * Once setup is complete, a joining player is handed to JoinHandler 30 ticks later, but only when
 * BungeeMode is enabled.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.JoinHandler;
import me.ralnelin.rebelwar.setup.CheckSetup;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{
	private final Rebelwar plugin;
	public PlayerJoin(Rebelwar main){
		this.plugin = main;
	}
	
	@EventHandler
	public void onplayerjoin(PlayerJoinEvent e){

		FileConfiguration data = this.plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
			return;
		}

		// 30 ticks is about 1.5 seconds at 20 ticks per second. Setup is checked at join time,
		// while BungeeMode is read only when the task runs.
		this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			

			@Override
			public void run() {				
				if(plugin.getConfig().getBoolean(".BungeeMode")){
					new JoinHandler(plugin).handleJoin(e.getPlayer());
				}
			}
		}, 30L);
		
		
	}
	
	
		
}

/*
 * Handles Rebelwar signs. When a sign is written with "[rebelwar]" on its first line, that line is
 * replaced with the configured signName and the placer is told; this step does not check setup.
 * Once setup is complete, right-clicking a sign whose first line equals the translated signName
 * registers a player who has no file through JoinHandler. It then opens the deploy menu if the
 * player is playing.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.DeployMenu;
import me.ralnelin.rebelwar.methods.JoinHandler;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener{
	Rebelwar plugin;
	FileConfiguration messages,config;
	public PlayerInteract(Rebelwar plugin){
		this.plugin = plugin;
		messages = new Data(plugin).getMessages();
		config = plugin.getConfig();
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[rebelwar]")){
			
			String signName = config.getString(".signName");
			String placeSign = messages.getString(".placeSign");
			String prefix = messages.getString(".name");
			// Here every & becomes §, while the click check at 480 uses
			// translateAlternateColorCodes, so signs match only when each & in signName starts a
			// valid colour code.
			e.setLine(0, signName.replace("&", "\u00a7")); 
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + placeSign));
			
		}
	}
	
	@EventHandler
	public void onsignclick(PlayerInteractEvent e){
		FileConfiguration data = plugin.getData().getData();
		if(!new CheckSetup().isSetup(data)){
	    	   return;
	       }
		Player p = e.getPlayer();
		String signName = config.getString(".signName");
		// Only right clicks on a block go on, so getClickedBlock below refers to a block.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK){
			return;
		}
		if(e.getClickedBlock().getState() instanceof Sign){
			Sign sign = (Sign) e.getClickedBlock().getState();
			if(sign.getLine(0).equals(ChatColor.translateAlternateColorCodes('&', signName))){
				PlayerFileManager pfm = this.plugin.getPlayerFileManager();
				PlayerFile pf = pfm.getPlayerFile(p);
				if(pf == null){
					new JoinHandler(this.plugin).handleJoin(p);
					// pf is fetched again after handleJoin so that the playing check reads the
					// file that joining registered.
					pf = pfm.getPlayerFile(p);
				}
				if(pf.getPlaying()){
					new DeployMenu(this.plugin).OpenDeployMenu(p, new Data(this.plugin).getMessages().getString("DeployMenuName"));
				}
				
			}
		}	
	
		
	}
}

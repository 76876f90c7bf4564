/*
 * Lets players enter the game through signs. When joinsign is enabled, writing [rebelwar] on a
 * sign's first line replaces that line with the configured sign name. Right-clicking a sign whose
 * first line contains that name either opens the kit menu for a player already marked as playing,
 * or, once the spawn is set, marks the player as playing and calls Join.join. The constructor
 * fills the static fields and also assigns Main.config, which the click handler reads for locx.
 */
package me.ralnelin.rebelwar.events;

import me.ralnelin.rebelwar.main.Main;
import me.ralnelin.rebelwar.main.MyConfig;
import me.ralnelin.rebelwar.menu.Kits1;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Joinsign implements Listener{

	public static MyConfig userdata;
	public static MyConfig config;
	static Main plugin;
	static String signname;
	static String prefix;
	static String join;
	static String joinrebelwar;
	static String notsetup;
	static String placesign;
	static Boolean joinsign;

	public Joinsign(Main instance, MyConfig userdata, MyConfig config, MyConfig messages){
		plugin = instance;
		Joinsign.userdata = userdata;
		Main.config = config;

		signname  = plugin.getConfig().getString("signname");
		joinsign  = plugin.getConfig().getBoolean("joinsign");
		join   = ChatColor.translateAlternateColorCodes('&', messages.getString("join"));
		prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("prefix"));
		joinrebelwar = ChatColor.translateAlternateColorCodes('&', messages.getString("joinrebelwar"));
		notsetup = ChatColor.translateAlternateColorCodes('&', messages.getString("notsetup"));
		placesign = ChatColor.translateAlternateColorCodes('&', messages.getString("placesign"));
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[rebelwar]") && joinsign){
			// Every & is swapped for § directly. So the written line matches the translated
			// signname that onsignclick looks for, as long as each & in signname starts a colour
			// code.
			e.setLine(0, signname.replace("&", "§"));
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+placesign));
		}
	}

	@EventHandler
	public void onsignclick(PlayerInteractEvent e){
		if(joinsign){
			Player p = e.getPlayer();;
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				// getClickedBlock is present for RIGHT_CLICK_BLOCK, which the check above ensures.
				if(e.getClickedBlock().getState() instanceof Sign){
					p.getPlayer().getInventory();
					Sign sign = (Sign) e.getClickedBlock().getState();

					// The check uses contains, so a first line with extra text around the sign
					// name still counts.
					if(sign.getLine(0).contains(ChatColor.translateAlternateColorCodes('&', signname))){
						// An isplaying value that was never set gives null here and counts as not
						// playing. On Join this is set for every player at login.
						if("yes".equalsIgnoreCase(userdata.getString(e.getPlayer().getUniqueId().toString()+".isplaying"))){
							Kits1.menu(e.getPlayer());
						}else{
							if(!Main.config.contains("locx")) {
								p.sendMessage(prefix+ notsetup);
							}else{
								// The player is marked yes before Join.join, so a second click
								// opens the menu instead of joining again and overwriting the
								// saved inventory.
								userdata.set(p.getPlayer().getUniqueId().toString()+".isplaying", "yes");
								Join.join(e.getPlayer());
								p.sendMessage(prefix+ join);


							}
						}
					}
				}
			}
		}
	}
}

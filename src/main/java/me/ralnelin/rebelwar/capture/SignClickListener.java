package me.ralnelin.rebelwar.capture;

import java.util.UUID;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.team.Team;
import me.ralnelin.rebelwar.team.TeamManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignClickListener implements Listener {

	private Rebelwar plugin;
	/**
	 * Reloaded at the start of each event, and sendMessage reads it from there, so it must be set
	 * before any sendMessage call.
	 */
	private FileConfiguration messages;
	public SignClickListener(Rebelwar rebelwar) {
		plugin = rebelwar;
	}
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		messages = new Data(plugin).getMessages();
		// The tag match ignores case, and the sign's text is left unchanged.
		if(e.getLine(0).equalsIgnoreCase("[Capture]")) {
			String message = messages.getString("CapturePointSet");
    		String prefix = messages.getString("name");
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
	}
	@EventHandler
	public void onsignclick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		messages = new Data(plugin).getMessages();
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(p);
		// Only right-clicks on blocks by players who have a player file go further.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK || pf == null) {
			return;
		}
		if(e.getClickedBlock().getState() instanceof Sign) {
			Sign sign = (Sign) e.getClickedBlock().getState();
			if(sign.getLine(0).equalsIgnoreCase("[Capture]")){
				// The point name is the sign's second line, matched with case.
				if(plugin.getCapturePointManager().getCapturePoint(sign.getLine(1)) != null) {
					CapturePoint cp = plugin.getCapturePointManager().getCapturePoint(sign.getLine(1));
					// While the cooldown is above 0, the claim is refused and the remaining
					// seconds are shown.
					if(cp.getCooldown() > 0) {
						String message = messages.getString("CapturePointCooldown").replace("%sec%", cp.getCooldown() + "");
						String prefix = messages.getString("name");
						e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
						return;
					}
					// For a team-held point: a clicker on the same team is refused, and a clicker
					// on another team takes it over, with the previous holder player told of the
					// loss.
					if(cp.getTeamCaptured() != null) {
						if(!pf.getTeam().equals("none")) {
		        			TeamManager tm = plugin.getTeamManager();
		        			Team team = tm.getTeam(pf.getTeam());
							if(cp.getTeamCaptured().equals(team)) {
								sendMessage("AlreadyCaptured", cp, p);
								return;
							}
							sendMessage("captured", cp, p);
							sendMessage("lost", cp, cp.getPlayerCaptured());
							cp.setTeamCaptured(team);
							cp.setPlayerCaptured(p);
							// Resetting the timer to 0 also clears the paid total, so the new
							// holder's payouts start again.
							cp.setTimeCaptured(0);
							return;
						}
					}
					else if(cp.getPlayerCaptured() != null) {

						// For a point held by a player alone: someone else takes it over together
						// with their team, while the holder clicking again is refused.
						if(!cp.getPlayerCaptured().equals(p)) {
							sendMessage("captured", cp, p);
							TeamManager tm = plugin.getTeamManager();
		    				Team team = tm.getTeam(pf.getTeam());
		    				cp.setTeamCaptured(team);
		    				cp.setPlayerCaptured(p);
		    				cp.setTimeCaptured(0);
						}
						else {
							sendMessage("AlreadyCaptured", cp, p);
						}
						return;
					}
					else {
						// Nobody holds the point, so any clicker claims it.
						sendMessage("captured", cp, p);
						TeamManager tm = plugin.getTeamManager();
	    				Team team = tm.getTeam(pf.getTeam());
	    				cp.setTeamCaptured(team);
	    				cp.setPlayerCaptured(p);
	    				cp.setTimeCaptured(0);
	    				return;
					}
					// Reached only when a team holds the point and the clicker has no team. The
					// clicker takes the point alone and the team hold is cleared.
					if(cp.getPlayerCaptured() != null) {
						sendMessage("captured", cp, p);
						cp.setTeamCaptured(null);
						cp.setPlayerCaptured(p);
						cp.setTimeCaptured(0);
					}
					else {
						sendMessage("captured", cp, p);
						cp.setPlayerCaptured(p);
						cp.setTimeCaptured(0);
					}
				}
				else {
					// The range always comes from config. Only the XP rate and the cap can be set
					// on the sign.
					int xpPerMinute = plugin.getConfig().getInt(".Capturepoint.default.xpPerMinute");
			        int range = plugin.getConfig().getInt(".Capturepoint.default.Range");
			        int maxXp = plugin.getConfig().getInt(".Capturepoint.default.MaxXP");
			        // Only all-digit text overrides the default. "25" becomes 25, while "" or "-5"
			        // keep the config value. A digit string too large for an int makes parseInt
			        // throw NumberFormatException.
			        if(sign.getLine(2).matches("[0-9]+")){
			        	xpPerMinute = Integer.parseInt(sign.getLine(2));
			        }
			        if(sign.getLine(3).matches("[0-9]+")){
			        	maxXp = Integer.parseInt(sign.getLine(3));
			        }
					 String name = sign.getLine(1);
					 CapturePointManager cpm = plugin.getCapturePointManager();
					 // The point is placed at the clicker's location, not the sign's.
					 CapturePoint cp = cpm.LoadCapturePoint(p.getLocation(), xpPerMinute, range, maxXp, name);
					 // sendMessage with "captured" sets this cooldown again from the same config
					 // key.
					 cp.setCooldown(plugin.getConfig().getInt(".Capturepoint.cooldown"));
					 sendMessage("captured", cp, p);
					 // A team is attached only when the clicker has one. The timer already starts
					 // at 0 for a new point.
					 if(!pf.getTeam().equals("none")) {
						 TeamManager tm = plugin.getTeamManager();
						 Team team = tm.getTeam(pf.getTeam());
						 cp.setTeamCaptured(team);
					 }
					 cp.setPlayerCaptured(p);
				}

			}
		}
	}
	/**
	 * Dispatches on the type string. "captured" and "AlreadyCaptured" expect the player to have a
	 * file, and an unknown type sends nothing.
	 */
	private void sendMessage(String type, CapturePoint cp, Player p) {
		PlayerFileManager pfm = plugin.getPlayerFileManager();
		PlayerFile pf = pfm.getPlayerFile(p);
		if(type.equals("captured")) {
			// Every claim restarts the point's cooldown from config.
			cp.setCooldown(plugin.getConfig().getInt(".Capturepoint.cooldown"));
			// A player without a team is told directly. Otherwise every online member of their
			// team is told, the clicker included.
			if(pf.getTeam().equals("none")) {
				String message = messages.getString("CapturedPoint").replace("%name%", cp.getName());
        		String prefix = messages.getString("name");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			}
			else {
    			TeamManager tm = plugin.getTeamManager();
    			Team team = tm.getTeam(pf.getTeam());
    			for(String players : team.getPlayers()) {
    				UUID uuid = UUID.fromString(players);
    				if(Bukkit.getOfflinePlayer(uuid).isOnline()) {
    					String message = messages.getString("CapturedPoint").replace("%name%", cp.getName());
	            		String prefix = messages.getString("name");
    					Bukkit.getPlayer(uuid).sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
    				}

    			}
    		}
		}
		// Only this branch tolerates a missing player file, for a previous holder who no longer
		// has one.
		if(type.equals("lost") && pf != null) {
			if(pf.getTeam().equals("none")) {
				String message = messages.getString("LostCapturePoint").replace("%name%", cp.getName());
        		String prefix = messages.getString("name");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
			}
			else {
    			TeamManager tm = plugin.getTeamManager();
    			Team team = tm.getTeam(pf.getTeam());
    			for(String players : team.getPlayers()) {
    				UUID uuid = UUID.fromString(players);
    				if(Bukkit.getOfflinePlayer(uuid).isOnline()) {
    					String message = messages.getString("LostCapturePoint").replace("%name%", cp.getName());
	            		String prefix = messages.getString("name");
    					Bukkit.getPlayer(uuid).sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
    				}

    			}
    		}
		}
		// A refusal goes only to the clicker.
		if(type.equals("AlreadyCaptured")) {
			String message = messages.getString("AlreadyCaptured").replace("%name%", cp.getName());
    		String prefix = messages.getString("name");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		}
	}

}

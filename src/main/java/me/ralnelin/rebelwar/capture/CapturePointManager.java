/*
 * Keeps the list of capture points and runs two per-point checks over them. checkRange walks
 * online players that have a player file. For each one in the same world and inside the point's
 * range, it sets a boss bar naming the holder and switches the bar on. A player outside every
 * point's range has the bar switched off. checkTime pays XP when the capture timer sits on a
 * multiple of 60 and the paid total is under the cap. A holding team's online members split the
 * payout, and a lone holder gets it whole. Neither method advances the timer or the cooldown.
 */
package me.ralnelin.rebelwar.capture;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.team.Team;
import me.ralnelin.rebelwar.team.TeamManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CapturePointManager {

    /**
     * Points are found by name, and the first match wins. LoadCapturePoint does not reject
     * duplicate names.
     */
    public List<CapturePoint> capturePoints = new ArrayList<>();
    private Rebelwar plugin;

    public CapturePointManager(Rebelwar plugin) {

        this.plugin = plugin;
    }
    public CapturePoint getCapturePoint(String name) {
    	// The name match is case-sensitive, and null is returned when no point has that name.
    	return this.capturePoints.stream().filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }
    /**
     * The new point is returned so the caller can go on setting its cooldown and holders.
     */
    public CapturePoint LoadCapturePoint(Location loc, int xpPerMinute, int range, int maxXp, String name) {
		CapturePoint c = new CapturePoint(loc, xpPerMinute, range, maxXp, name);
		capturePoints.add(c);
    	return c;
    }
    public void checkRange(CapturePoint cp) {
    	int maxDist = cp.getRange();
    	for(Player other : Bukkit.getOnlinePlayers()) {
    		PlayerFileManager pfm = plugin.getPlayerFileManager();
    		PlayerFile pf = pfm.getPlayerFile(other);
    		if(pf != null) {
	    		// The world check comes first because Location.distance throws
	    		// IllegalArgumentException for locations in different worlds.
	    		if(other.getWorld() == cp.getLoc().getWorld() && other.getLocation().distance(cp.getLoc()) <= maxDist) {
	    			// The player-holder bar is green for the holder and yellow with a red timer
	    			// for everyone else.
	    			if(cp.getPlayerCaptured() != null) {
	    				if(cp.getPlayerCaptured().equals(other)) {
	    					BossBar bar = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', "You've captured " + cp.getName() + " &2" + cp.getTimeCaptured()), BarColor.GREEN, BarStyle.SOLID, BarFlag.CREATE_FOG);
	    			    	pf.setBar(bar);
	    				}
	    				else {
	    					BossBar bar = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', cp.getName() + " Has been captured by " + cp.getPlayerCaptured().getName() + " &c" + cp.getTimeCaptured()), BarColor.YELLOW, BarStyle.SOLID, BarFlag.CREATE_FOG);
	    					pf.setBar(bar);
	    				}
		    		}
	    			// This block runs after the player block, so when a team holds the point its
	    			// bar replaces the one set above. Players with team "none" keep the
	    			// player-holder bar. It expects playerCaptured to be non-null whenever a team
	    			// holds the point.
	    			if (cp.getTeamCaptured() != null && !pf.getTeam().equals("none")) {
	        			TeamManager tm = plugin.getTeamManager();
	        			Team team = tm.getTeam(pf.getTeam());
	    				// Members of the holding team get a green bar, and players on other teams
	    				// get a yellow bar with a red timer.
	    				if(cp.getTeamCaptured().equals(team)) {
	    					if(cp.getPlayerCaptured().equals(other)) {
		    					BossBar bar = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', "You've captured " + cp.getName() + " &2" + cp.getTimeCaptured()), BarColor.GREEN, BarStyle.SOLID, BarFlag.CREATE_FOG);
		    			    	pf.setBar(bar);
	    					}
	    					else {
		    					BossBar bar = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', cp.getName() + " Has been captured by " + cp.getTeamCaptured().getName() + " &2" + cp.getTimeCaptured()), BarColor.GREEN, BarStyle.SOLID, BarFlag.CREATE_FOG);
		    			    	pf.setBar(bar);
	    					}
	        			}
	        			else {
	    					BossBar bar = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', cp.getName() + " Has been captured by " + cp.getTeamCaptured().getName() + " &c" + cp.getTimeCaptured()), BarColor.YELLOW, BarStyle.SOLID, BarFlag.CREATE_FOG);
	    			    	pf.setBar(bar);
	        			}
	        		}
	    			// The bar is switched on for anyone in range, even when nobody holds the point
	    			// and no bar was set in this call.
	    			pf.setBossbarEnabled(true);
	    		}
	    		else if(capturePoints.stream().noneMatch(c -> other.getWorld() == c.getLoc().getWorld() && other.getLocation().distance(c.getLoc()) <= c.getRange())) {
	    			pf.setBossbarEnabled(false);
	    		}
    		}
    	}
    }
    	public void checkTime(CapturePoint cp) {
    		// Messages are loaded fresh on each call through a new Data instance.
    		FileConfiguration messages = new Data(plugin).getMessages();
    		// A timer of 0 also counts as a multiple of 60, so a check right after a capture pays
    		// at once. The full rate is added to the total even when it is split, and the cap is
    		// tested before adding. For example, with a rate of 30 and a cap of 100, payouts occur
    		// at 0, 60, 120 and 180, bringing the total to 120.
    		if(cp.getTimeCaptured() % 60 == 0 && cp.getXpgivin() < cp.getMaxXp()) {
    			cp.setXpgivin(cp.getXpgivin() + cp.getXpPerMinute());
    			if(cp.getTeamCaptured() != null) {
    				Team team = cp.getTeamCaptured();
    				// The online count is repeated for each member. The share uses integer
    				// division: a rate of 10 with 3 members online gives 3 each, and the remainder
    				// is dropped.
    				for(String p : team.getPlayers()) {
    					int ammount;
    					int online = 0;
    					for(String players : team.getPlayers()) {
    						if(Bukkit.getOfflinePlayer(UUID.fromString(players)).isOnline()) {
    							online++;
    						}
    					}
        						// no team member online means nobody gets a share
        						ammount = online > 0 ? cp.getXpPerMinute() / online : 0;
    					// Offline members receive nothing, and online ones have their share added
    					// to the player file's level value.
    					if(Bukkit.getOfflinePlayer(UUID.fromString(p)).isOnline()){
    						PlayerFileManager pfm = plugin.getPlayerFileManager();
    		    			PlayerFile pf = pfm.getPlayerFile(Bukkit.getPlayer(UUID.fromString(p)));
    						pf.setLvl(pf.getLvl() + ammount);
        					String message = messages.getString("CapturePointsRecieved").replace("%name%", cp.getName()).replace("%xp%", ammount + "").replace("%sec%", cp.getTimeCaptured() + "");
                    		String prefix = messages.getString("name");
        					Bukkit.getPlayer(UUID.fromString(p)).sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
    					}
    				}
    			}
    			else if(cp.getPlayerCaptured() != null) {
    				int ammount = cp.getXpPerMinute();
		    		PlayerFileManager pfm = plugin.getPlayerFileManager();
	    			PlayerFile pf = pfm.getPlayerFile(cp.getPlayerCaptured());
					pf.setLvl(pf.getLvl() + ammount);
        			String message = messages.getString("CapturePointsRecieved").replace("%name%", cp.getName()).replace("%xp%", ammount + "").replace("%sec%", cp.getTimeCaptured() + "");
            		String prefix = messages.getString("name");
    				cp.getPlayerCaptured().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
    			}
    			
    		}
    	}
    	

    }

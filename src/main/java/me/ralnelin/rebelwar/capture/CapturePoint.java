/*
 * Holds the state of one capture point: its location, name, range, XP rate and cap, holder team
 * and holder player, a cooldown, a capture timer and the XP paid out so far. It has no logic of
 * its own beyond accessors, and the manager and the sign listener read and write it directly.
 * Resetting the timer to 0 also clears the paid-out total, so every new capture starts paying from
 * nothing.
 */
package me.ralnelin.rebelwar.capture;

import me.ralnelin.rebelwar.team.Team;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CapturePoint {
	
	private String name;
	private Location loc;
	private Team teamCaptured;
	private Player playerCaptured;
	private int xpPerMinute;
    private int range;
    private int maxXp;
	private int cooldown;
    private int timeCaptured = 0;
    /**
     * Running total of XP paid for the current hold. The manager's checkTime compares it with
     * maxXp before each payout.
     */
    private int xpgivin;
    public CapturePoint(Location loc, int xpPerMinute, int range, int maxXp, String name) {
		this.loc = loc;
		this.xpPerMinute = xpPerMinute;
		this.range = range;
		this.maxXp = maxXp;
		this.name = name;
	}
        

	public Location getLoc() {
		return loc;
	}

	
	public void setLoc(Location loc) {
		this.loc = loc;
	}

	
	public Team getTeamCaptured() {
		return teamCaptured;
	}

	
	public void setTeamCaptured(Team teamCaptured) {
		this.teamCaptured = teamCaptured;
	}

	
	public Player getPlayerCaptured() {
		return playerCaptured;
	}

	
	public void setPlayerCaptured(Player playerCaptured) {
		this.playerCaptured = playerCaptured;
	}

	
	public int getXpPerMinute() {
		return xpPerMinute;
	}

	
	public void setXpPerMinute(int xpPerMinute) {
		this.xpPerMinute = xpPerMinute;
	}

	
	public int getRange() {
		return range;
	}

	
	public void setRange(int range) {
		this.range = range;
	}

	
	public int getMaxXp() {
		return maxXp;
	}

	
	public void setMaxXp(int maxXp) {
		this.maxXp = maxXp;
	}
	public String getName() {
		return name;
	}



	public int getCooldown() {
		return cooldown;
	}



	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}
	public int getTimeCaptured() {
		return timeCaptured;
	}

	public void setTimeCaptured(int timeCaptured) {
		// Only an exact 0 clears the total. Any other value, such as a timer counting upward,
		// leaves it alone.
		if(timeCaptured == 0) {
			xpgivin = 0;
		}
		this.timeCaptured = timeCaptured;
	}

    public int getXpgivin() {
        return xpgivin;
    }

    public void setXpgivin(int xpgivin) {
        this.xpgivin = xpgivin;
    }
}

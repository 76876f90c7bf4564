/*
 * Every quitting player is passed to LeaveHandler, with no world or setup check made here.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.LeaveHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeave implements Listener{
	Rebelwar plugin;
	public PlayerLeave(Rebelwar plugin){
		this.plugin = plugin;
	}
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		new LeaveHandler(plugin).handleLeave(e.getPlayer());
	}
}

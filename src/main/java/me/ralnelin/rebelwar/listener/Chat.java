/*
 * Takes over chat in the selected world after setup. Team chat is tried first; otherwise, when the
 * "Chat" config flag is on, the message is cancelled and re-sent to every online player with a
 * prefix built from the sender. With the flag off, non-team messages take the normal chat path.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.ChatPrefix;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.team.BroadCast;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener{
	Rebelwar plugin;
	
	public Chat(Rebelwar plugin) {
		this.plugin = plugin;
	}
	
@EventHandler
public void onChat(AsyncPlayerChatEvent e) {
	World world = plugin.getWorldManager().getSelectedWorld();
	
	if (!(e.getPlayer().getLocation().getWorld().getName().equals(world.getName()))) return;
	FileConfiguration data = plugin.getData().getData();

	if (!(new CheckSetup().isSetup(data))) return;
	
	// teamChat both handles the message and reports whether it did; a true result means the
	// message is already delivered, so the normal one is cancelled and nothing else runs.
	if (new BroadCast(plugin).teamChat(e.getPlayer(), e.getMessage())) {
		e.setCancelled(true);
		return;
	}
	
	if (plugin.getConfig().getBoolean("Chat")) {
		e.setCancelled(true);
		
		// Every online player gets the message, including those in other worlds, because only the
		// sender's world was checked.
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.sendMessage(new ChatPrefix(plugin).setPrefix(e.getPlayer(), e.getMessage()));
		}
	}
}
	
}

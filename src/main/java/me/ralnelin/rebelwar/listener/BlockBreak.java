/*
 * Cancels block breaking by players who are in a game, but only in the selected game world, once
 * setup is complete, and only for players without the builder permission. Each guard returns
 * early, so the event is left alone unless every check holds.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener{
	Rebelwar plugin;
	
	public BlockBreak(Rebelwar main) {
		this.plugin = main;
	}

	@EventHandler
	public void onBlockBreak (BlockBreakEvent e) {
		World world = plugin.getWorldManager().getSelectedWorld();
		
		// World names are compared, so a player in any other world breaks blocks normally.
		if (!(e.getPlayer().getLocation().getWorld().getName().equals(world.getName()))) return;
		FileConfiguration data = plugin.getData().getData();

		if (!(new CheckSetup().isSetup(data))) return;
		// Builders keep the right to break blocks even while marked as playing.
		if (e.getPlayer().hasPermission("Rebelwar.builder")) return;
		
		PlayerFileManager pfm = plugin.getPlayerFileManager();	
		PlayerFile pf = pfm.getPlayerFile(e.getPlayer());
		
		// A player with no player file counts as not playing and may break blocks.
		if (pf != null && pf.getPlaying()) {
			e.setCancelled(true);
		}
	}

}

/*
 * Watches world changes and, ten ticks after one, runs LeaveHandler for a player who is marked as
 * playing in their file and who is now outside the selected game world.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.LeaveHandler;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class WorldLeave implements Listener {

    Rebelwar plugin;

    public WorldLeave(Rebelwar plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onWorldLeave(PlayerChangedWorldEvent e) {
        new BukkitRunnable() {

            @Override
            public void run() {
                // The checks run inside the delayed task, so they test where the player is ten
                // ticks later: a player back in the world they left, or now in the selected world,
                // is not treated as leaving.
                if (!e.getPlayer().getLocation().getWorld().getName().equals(e.getFrom().getName())) {
                    World world = plugin.getWorldManager().getSelectedWorld();
                    if (!e.getPlayer().getLocation().getWorld().getName().equals(world.getName())) {
                        PlayerFile pf = plugin.getPlayerFileManager().getPlayerFile(e.getPlayer());
                        if (pf != null && pf.getPlaying()) {
                            new LeaveHandler(plugin).handleLeave(e.getPlayer());
                        }
                    }
                }
            }
        }.runTaskLater(plugin, 10L);
    }
}

/*
 * Reacts to player respawns in the world the world manager has selected, handing the player to
 * RespawnHandler one tick later; respawns in any other world are ignored.
 */
package me.ralnelin.rebelwar.listener;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.RespawnHandler;
import me.ralnelin.rebelwar.worlds.World;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class RespawnPlayer implements Listener {

    Rebelwar plugin;

    public RespawnPlayer(Rebelwar plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void respawnEvent(PlayerRespawnEvent e) {
        World world = plugin.getWorldManager().getSelectedWorld();
        if (!e.getPlayer().getLocation().getWorld().getName().equals(world.getName())) {
            return;
        }
        // The one-tick delay (1L) lets the server finish the respawn before RespawnHandler acts on
        // the player.
        new BukkitRunnable() {
            @Override
            public void run() {
                new RespawnHandler(plugin).respawnHandler(e.getPlayer());
            }
        }.runTaskLater(plugin, 1L);
    }
}

/*
 * When a playing player respawns in a set-up arena, it sends them to the configured spawn and
 * opens the deploy menu. It also puts the guide book in their first slot and lowers the player
 * count of their current deploy point. Players with no loaded file, or who are not playing, are
 * left alone.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.deploy.Deploy;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.setup.CheckSetup;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RespawnHandler {
    Rebelwar plugin;
    public RespawnHandler(Rebelwar plugin){
        this.plugin=plugin;
    }
    public void respawnHandler(Player p){
        //check setup
        FileConfiguration data = plugin.getData().getData();
        CheckSetup cs = new CheckSetup();
        if(!cs.isSetup(data)){
            return;
        }
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        if(pf != null && pf.getPlaying()) {
            World world = plugin.getServer().getWorld(data.getString("spawn.world"));
            int x = data.getInt("spawn.x");
            int y = data.getInt("spawn.y");
            int z = data.getInt("spawn.z");
            // Spawn coordinates are read as whole numbers from the data config, so the player
            // lands on a block corner.
            Location loc = new Location(world, x, y, z);
            p.teleport(loc);
            // The menu title comes from the DeployMenuName message.
            new DeployMenu(plugin).OpenDeployMenu(p, new Data(plugin).getMessages().getString("DeployMenuName"));
            new setDefaultItems(plugin).setItem(p);
            Deploy dp = plugin.getDeployManager().getDeployPoint(pf.getDeployId());
            dp.decrementPlayerCount();
        }
    }

}

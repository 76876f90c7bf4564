/*
 * Stores a spawn point as whole-block coordinates plus a world name in the data config, then saves
 * the whole config to data.yml in the plugin folder.
 */
package me.ralnelin.rebelwar.methods;

import java.io.File;
import java.io.IOException;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.configuration.file.FileConfiguration;

public class SetSpawnPoint {
    private Rebelwar plugin;
    Data d;
    FileConfiguration data;

    public SetSpawnPoint(Rebelwar plugin) {
        this.plugin = plugin;
        d = new Data(plugin);
        data = d.getData();
    }
    File file(){
        return new File(plugin.getDataFolder(), "data.yml");
    }
    public void setSpawn(int x,int y,int z,String world){
        data.set(".spawn.x", x);
        data.set(".spawn.y", y);
        data.set(".spawn.z", z);
        data.set(".spawn.world",world);
        try {
            // A failed save only prints the stack trace; the values stay set in memory and go out
            // with the next save of this config.
            data.save(file());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

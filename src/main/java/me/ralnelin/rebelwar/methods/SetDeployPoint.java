/*
 * Adds and removes deploy points in the data config, saving it to data.yml in the plugin folder
 * after each change. A new point takes the number after data.currentNumber, and that counter is
 * updated on each add.
 */
package me.ralnelin.rebelwar.methods;

import java.io.File;
import java.io.IOException;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class SetDeployPoint {
    private Rebelwar plugin;
    Data d;
    FileConfiguration data;

    public SetDeployPoint(Rebelwar plugin) {
        this.plugin = plugin;
        d = new Data(plugin);
        data = d.getData();
    }
    File file(){
        return new File(plugin.getDataFolder(), "data.yml");
    }
    public void setDeploy(int x,int y,int z,String world,String name,Material item){
        // With currentNumber 3, the new point is written under Deploy.4 and the counter becomes 4;
        // since the counter only grows, removed ids are never reused.
        int number = data.getInt("data.currentNumber")+1;
        data.set("Deploy."+number+".x", x);
        data.set("Deploy."+number+".y", y);
        data.set("Deploy."+number+".z", z);
        data.set("Deploy."+number+".world",world);
        data.set("Deploy."+number+".name", name);
        // An empty hand (AIR) is stored as PAPER, so every point has a real item.
        if(item.name().equals("AIR")){
            data.set("Deploy."+number+".item", "PAPER");
        }else {
            data.set("Deploy." + number + ".item", item.name());
        }
        data.set("data.currentNumber",number);
        try {
            data.save(file());
        } catch (IOException e) {
            // A failed save is only printed; the change stays in the in-memory config.
            e.printStackTrace();
        }
    }
    public void removeDeploy(String name){
        FileConfiguration data = d.getData();
        ConfigurationSection cs = data.getConfigurationSection("Deploy");
        // Every point with exactly this name is removed, not just the first, and the other points
        // keep their ids.
        for (String deployId : cs.getKeys(false)) {
            ConfigurationSection deploy = cs.getConfigurationSection(deployId);
            if (deploy.getString("name").equals(name)) {
                data.set(deploy.getCurrentPath(),null);
            }
        }
        try {
            data.save(file());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

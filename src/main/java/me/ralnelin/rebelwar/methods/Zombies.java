/*
 * Spawns levelled zombies near players and looks up rewards by zombie name. spawnZombie picks a
 * zombie type from the zombies config by the player's level and rolls a random level. It then
 * places the spawn at a random offset around the player, on top of the highest block. setZombie
 * caps the world's entity count, spawns the zombie, equips it through setItems and names it.
 * setItems reads the zombies field, which only spawnZombie or a reward getter loads, so it must
 * run after one of them. Each reward getter matches a displayed name back to its config section.
 */
package me.ralnelin.rebelwar.methods;

import java.util.List;
import java.util.Random;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public class Zombies {
    Rebelwar plugin;
    /**
     * data and kitconfig are loaded once in the constructor; zombies is reloaded on each spawn and
     * lookup.
     */
    FileConfiguration data,zombies,kitconfig;

    public Zombies(Rebelwar plugin) {
        this.plugin = plugin;
        data = new Data(plugin).getData();
        kitconfig = new Data(plugin).getKits();

    }
    public void setZombie(int lvlUnlockZombie,int lvlKill,int creditsKill,int level,String name,Location location,Boolean baby,int speed){
        List<Entity> near = location.getWorld().getEntities();
        // The cap grows with players online: with 3 players it is 50, so at 51 or more entities of
        // any kind in the world nothing spawns.
        if(near.size()>Bukkit.getOnlinePlayers().size()*10+20){
            return;
        }
        //spawn zombie
        Zombie zombie =(Zombie) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
        //set items
        zombie=setItems(zombie,level);
        zombie.setBaby(baby);
        //set name
        zombie.setCustomNameVisible(true);
        // Lets the server remove the zombie once no player is near.
        zombie.setRemoveWhenFarAway(true);
        zombie.setCustomName(ChatColor.translateAlternateColorCodes('&',name));
        plugin.getLogger().info("Spawned zombie at: X:"+location.getBlockX()+" Y: "+location.getY()+" Z:"+location.getZ());
    }
    /**
     * Equips the zombie from the section of the zombies config whose level equals the given one.
     * Each slot holds a kit id; id 0 leaves the slot untouched, and any other id is matched
     * against kitId in the kits config, whose item and itemAmmount build the stack. If several
     * sections share a level, later ones overwrite earlier slots.
     */
    Zombie setItems(Zombie z,int level){
        int helmetId = 0;
        int chestplateId = 0;
        int leggingsId = 0;
        int bootsId = 0;
        int itemId = 0;
        int lvl = 0;
        for(String kits : zombies.getKeys(false)){
            ConfigurationSection kit = zombies.getConfigurationSection(kits);
            //find the zombie type of this level
            lvl = kit.getInt("level");
            if(lvl==level){
                helmetId = kit.getInt("kit.helmet");
                chestplateId= kit.getInt("kit.chestplate");
                leggingsId= kit.getInt("kit.leggings");
                bootsId= kit.getInt("kit.boots");
                itemId= kit.getInt("kit.item");

                //set items now
                for(String items : kitconfig.getKeys(false)){
                    ConfigurationSection item = kitconfig.getConfigurationSection(items);
                    int kitId = item.getInt(".kitId");
                    // One stack is built per kit entry and goes to every slot whose id matches it.
                    ItemStack content = new ItemStack(Material.getMaterial(item.getString("item")), item.getInt("itemAmmount"));
                    if(helmetId==kitId&&helmetId!=0){
                        z.getEquipment().setHelmet(content);
                    }if(chestplateId==kitId&&chestplateId!=0){
                        z.getEquipment().setChestplate(content);
                    }if(leggingsId==kitId&&leggingsId!=0){
                        z.getEquipment().setLeggings(content);
                    }if(bootsId==kitId&&bootsId!=0){
                        z.getEquipment().setBoots(content);
                    }if(itemId==kitId&&itemId!=0){
                        z.getEquipment().setItemInHand(content);
                    }
                }
            }
        }
        return z;
    }
    public void spawnZombie(Player p){
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        //get zombie type
        zombies= new Data(plugin).getZombies();
        int lvl = pf.getLvl();
        int lvlUnlockZombie=0;
        int lvlKill=0;
        int creditsKill=0;
        int level=0;
        Boolean baby = false;
        int speed=1;
        String name="";
        // As with ranks, each section whose lvlUnlock is at or below the player's level overwrites
        // all chosen values, so the last qualifying section in key order decides the type.
        for(String rank : zombies.getKeys(false)) {
            ConfigurationSection z = zombies.getConfigurationSection(rank);
            int unlock = z.getInt(".lvlUnlock");
            if(lvl>=unlock){
                lvlUnlockZombie=z.getInt(".lvlUnlock");
                lvlKill=z.getInt(".lvlKill");
                creditsKill=z.getInt(".creditsKill");
                baby=z.getBoolean(".baby");
                speed=z.getInt(".speed");
                level=z.getInt(".level");
                // nextInt gives 0 to level-1 and 0 becomes 1: a configured level of 5 yields 1 to
                // 4, and a level of 1 always yields 1.
                int randomLevel = new Random().nextInt(level);
                if(randomLevel==0){
                    level=1;
                }else{
                    level=randomLevel;
                }
                // The displayed name carries the rolled level, not the configured one.
                name=z.getString(".name").replace("%level%",Integer.toString(level));
            }
        }
        //check location
        if (checkLocation(p)) {
            return;
        }
        //zombie coords
        Random random = new Random();
        // Offsets run from -15 to 14 blocks on X and Z.
        int offsetX = random.nextInt(30)-15;
        int offsetZ = random.nextInt(30)-15;
        // The zombie is placed in the spawn world whichever world the player is in.
        World pworld = plugin.getServer().getWorld(data.getString("spawn.world"));
        int px = p.getLocation().getBlockX()+offsetX;
        int py = p.getLocation().getBlockY();
        int pz = p.getLocation().getBlockZ()+offsetZ;
        Location location = new Location(pworld,px,py,pz);
        // The player's Y is replaced by the surface height at the offset column.
        Location loc = new Location(pworld,px,CheckHight(location),pz);
        setZombie(lvlUnlockZombie,lvlKill,creditsKill,level,name,loc,baby,speed);
    }
    /**
     * Scans the column down from 255 and returns three above the first non-air block, so ground at
     * 64 gives 67; a column of only air gives 0.
     */
    int CheckHight(Location loc){
        for(int i=255;i>=0;i--){
            Location location = new Location(loc.getWorld(), loc.getBlockX(), i, loc.getBlockZ());
            if(!location.getBlock().getType().equals(Material.AIR)){
                return i+3;
            }
        }
        return 0;
    }
    Boolean checkLocation(Player p){
        World world = plugin.getServer().getWorld(data.getString("spawn.world"));
        int x = data.getInt("spawn.x");
        int y = data.getInt("spawn.y");
        int z = data.getInt("spawn.z");
        World pworld = p.getLocation().getWorld();
        int px = p.getLocation().getBlockX();
        int py = p.getLocation().getBlockY();
        int pz = p.getLocation().getBlockZ();
        // Worlds are compared by reference; a player in another world is never treated as near
        // spawn.
        if(world!=pworld){
            return false;
        }if(x-px<=30&&x-px>=-30){
            if(y-py<=30&&y-py>=-30){
                if(z-pz<=30&&z-pz>=-30){
                    return true;
                }else {
                    return false;
                }
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
    /**
     * Rebuilds each section's display name with its configured level and & colours translated, and
     * returns that section's level on an exact match, or 0 if none matches. A name carrying a
     * rolled level different from the configured one finds no match.
     */
    public int getZombieLvl(String name){
        zombies= new Data(plugin).getZombies();
        for(String rank : zombies.getKeys(false)) {
            ConfigurationSection z = zombies.getConfigurationSection(rank);
            String zombieName = ChatColor.translateAlternateColorCodes('&',(z.getString(".name").replace("%level%",z.getInt(".level")+"")));
            if(zombieName.equals(name)){
                return z.getInt(".level");
            }
        }
        return 0;
    }
    /**
     * Same name match as getZombieLvl, returning the section's lvlKill, or 0.
     */
    public int getZombieRewardLvl(String name){
        zombies= new Data(plugin).getZombies();
        for(String rank : zombies.getKeys(false)) {
            ConfigurationSection z = zombies.getConfigurationSection(rank);
            String zombieName = ChatColor.translateAlternateColorCodes('&',(z.getString(".name").replace("%level%",z.getInt(".level")+"")));
            if(zombieName.equals(name)){
                return z.getInt(".lvlKill");
            }
        }
        return 0;
    }
    /**
     * Same name match, returning creditsKill, or 0.
     */
    public int getZombieRewardCredits(String name){
        zombies= new Data(plugin).getZombies();
        for(String rank : zombies.getKeys(false)) {
            ConfigurationSection z = zombies.getConfigurationSection(rank);
            String zombieName = ChatColor.translateAlternateColorCodes('&',(z.getString(".name").replace("%level%",z.getInt(".level")+"")));
            if(zombieName.equals(name)){
                return z.getInt(".creditsKill");
            }
        }
        return 0;
    }

}

/*
 * Takes a player out of the game. After confirming the arena is set up and the player is playing,
 * it empties their inventory and restores the saved one, then sends the leave message and
 * teleports them back to their stored location. It then removes their scoreboard, lowers their
 * deploy point's count and finally unloads their player file. The file must stay loaded until that
 * last step, because the playing flag, previous location and deploy id are all read from it along
 * the way.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.deploy.Deploy;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.scoreboard.SetScoreboard;
import me.ralnelin.rebelwar.setup.CheckSetup;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class LeaveHandler {
    private Rebelwar plugin;
    /**
     * Loaded once at construction; its "name" key is put in front of every message sent here, and
     * & colour codes are translated on the joined text.
     */
    FileConfiguration messages;

    public LeaveHandler(Rebelwar plugin) {
        this.plugin = plugin;
        messages = new Data(plugin).getMessages();
    }

    public void handleLeave(Player p){
        //check setup
        FileConfiguration data = plugin.getData().getData();
        CheckSetup cs = new CheckSetup();
        // Returns without any message when setup is incomplete.
        if(!cs.isSetup(data)){
            return;
        }
        //check playing
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        // Catches both a player with no loaded file and one whose file is loaded but not marked as
        // playing.
        if(pf == null || !pf.getPlaying()){
            String message = messages.getString("NotPlaying");
            String prefix = messages.getString("name");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+message));
            return;
        }
        //clear inventory
        PlayerInventory pi = p.getInventory();
        // Armour slots need their own calls; clearing before the restore means any slot the
        // restore leaves unfilled ends up empty rather than holding game gear.
        pi.clear();
        pi.setHelmet(null);
        pi.setChestplate(null);
        pi.setLeggings(null);
        pi.setBoots(null);
        //set player inventory
        SavePreviousInventory spi = new SavePreviousInventory(plugin);
        spi.setPlayerInventory(p);
        //send message
        String message = messages.getString("LeaveMessage");
        String prefix = messages.getString("name");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+message));
        pf.setPlaying(false);
        //teleport
        Location loc = pf.getPrevLocation();
        p.teleport(loc);
        //scoreboard
        SetScoreboard scoreboard = new SetScoreboard(plugin);
        scoreboard.removeScoreBoard(p);
        //deploy point
        Deploy dp = plugin.getDeployManager().getDeployPoint(pf.getDeployId());
        if(dp!=null){
            // Deploy id 0 is skipped, so only a point the player actually deployed at has its
            // count lowered.
            if(pf.getDeployId()!=0){
                dp.decrementPlayerCount();
            }
        }
        //unload player file
        pfm.unloadPlayerFile(p);
    }
}

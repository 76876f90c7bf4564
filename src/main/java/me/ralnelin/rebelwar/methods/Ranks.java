/*
 * Recomputes a player's rank from their level against the ranks config, where each top-level
 * section holds lvlUnlock and maxKitPower. Only when the result differs from the stored rank does
 * it save the new rank and kit power cap and announce them to the player.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Ranks {
    Rebelwar plugin;
    FileConfiguration ranks,messages;
    public Ranks(Rebelwar plugin){
        this.plugin=plugin;
        ranks=new Data(plugin).getRanks();
        messages=new Data(plugin).getMessages();
    }
    public void checkRank(Player p){
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        int maxKitPower=0;
        String finalRank = "";
        // Every section whose lvlUnlock is at or below the level overwrites the result, so the
        // last match in key order wins; at level 7 with ranks unlocking at 0, 5 and 10 in that
        // order, the 5 rank is chosen. With no match the rank is an empty string and the cap 0.
        for(String rank : ranks.getKeys(false)){
            ConfigurationSection rankss = ranks.getConfigurationSection(rank);
            int lvlUnlock = rankss.getInt(".lvlUnlock");
            int lvl = pf.getLvl();
            if(lvl >= lvlUnlock){
                finalRank=rank;
                maxKitPower=rankss.getInt(".maxKitPower");
            }
        }
        // Unchanged rank means no update and no message.
        if(pf.getRank().equals(finalRank)){
            return;
        }
        pf.setRank(finalRank);
        pf.setKitPowerMax(maxKitPower);
        //send message
        String message = messages.getString("RankUp").replace("%rank%",finalRank).replace("%maxKitPower%", Integer.toString(maxKitPower));
        String prefix = messages.getString("name");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+message));
    }

}

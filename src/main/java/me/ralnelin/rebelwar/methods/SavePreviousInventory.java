/*
 * Restores a player's inventory contents and armor from the copies stored in that player's loaded
 * PlayerFile.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.entity.Player;

public class SavePreviousInventory {
    Rebelwar plugin;

    public SavePreviousInventory(Rebelwar plugin) {
        this.plugin = plugin;
    }
    /**
     * The player's file must already be loaded in PlayerFileManager; otherwise getPlayerFile
     * returns null and this call throws.
     */
    public void setPlayerInventory(Player p){
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        p.getInventory().setContents(pf.getInventoryItems());
        p.getInventory().setArmorContents(pf.getArmor());
    }
}

/*
 * Stores the player's current location in their already loaded player file; the leave path later
 * teleports the player back to it.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.entity.Player;

public class SavePreviousLocation {
    Rebelwar plugin;

    public SavePreviousLocation(Rebelwar plugin) {
        this.plugin = plugin;
    }
    void setLocation(Player p){
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        pf.setPrevLocation(p.getLocation());
    }
}

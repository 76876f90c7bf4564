/*
 * Checks and tracks a player's kit power budget kept in their player file. A cost fits when used
 * power plus the cost does not exceed the maximum. enoughPower only tests, checkPower tests and
 * reserves, and removePower gives power back.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CheckKitPower {

    Rebelwar plugin;
    FileConfiguration kits;

    public CheckKitPower(Rebelwar plugin) {
        this.plugin = plugin;
        kits = new Data(plugin).getKits();
    }


    /**
     * Example: with max 10 and used 7, a cost of 3 fits (10 is not above 10) but a cost of 4 does
     * not.
     */
    public Boolean enoughPower(Player p, int ammount) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        int maxPower = pf.getKitPowerMax();
        int powerUsed = pf.getKitPowerUsed();
        if ((powerUsed + ammount) > maxPower) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean checkPower(Player p, int ammount) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        int maxPower = pf.getKitPowerMax();
        int powerUsed = pf.getKitPowerUsed();
        if ((powerUsed + ammount) > maxPower) {
            return false;
        } else {
            // Only a successful check records the cost; a refused one leaves the used power
            // unchanged.
            pf.setKitPowerUsed(powerUsed + ammount);
            return true;
        }
    }

    public void removePower(Player p, int ammount) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        int powerUsed = pf.getKitPowerUsed();
        // The amount is subtracted directly, with no comparison against zero or the maximum.
        pf.setKitPowerUsed(powerUsed - ammount);
    }
}

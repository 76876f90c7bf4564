/*
 * Builds a chat line as the display name, "> " and the message, then adds a team prefix when the
 * player has a team and always adds a rank prefix, filling %team% and %rank% in templates from the
 * messages file.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ChatPrefix {

    Rebelwar plugin;

    public ChatPrefix(Rebelwar plugin) {
        this.plugin = plugin;
    }

    public String setPrefix(Player p, String message) {
        FileConfiguration mes = new Data(plugin).getMessages();
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        String newmessage = p.getDisplayName() + "> " + message;
        // Without a player file the plain line is returned, with no prefixes and no colour
        // translation.
        if (pf == null) return newmessage;
        if (!pf.getTeam().equals("none")) {
            String team = mes.getString("TeamPrefix").replace("%team%", pf.getTeam());
            newmessage = ChatColor.translateAlternateColorCodes('&', team + newmessage);
        }
        String rank = mes.getString("RankPrefix").replace("%rank%", pf.getRank());
        // The rank is prepended last, so it ends up first: rank prefix, then team prefix, then
        // "Name> message".
        newmessage = ChatColor.translateAlternateColorCodes('&', rank + newmessage);
        return newmessage;
    }
}

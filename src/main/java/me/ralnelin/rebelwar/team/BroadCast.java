/*
 * Sends chat lines to the online members of a player's team, each prefixed with the teamName
 * message with %team% replaced by the team name. broadcastMessageTeam sends the text as given,
 * while teamChat adds the sender's display name and sends only when the sender's player file has
 * team chat turned on. Members are stored as UUID strings and looked up on the server, so members
 * who are not online get nothing.
 */
package me.ralnelin.rebelwar.team;

import java.util.UUID;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class BroadCast {

    Rebelwar plugin;

    public BroadCast(Rebelwar plugin) {
        this.plugin = plugin;
    }

    public void broadcastMessageTeam(Player p, String args) {
        TeamManager tm = plugin.getTeamManager();
        // No null check here, so the caller must make sure that p has a loaded team.
        Team team = tm.getTeam(p);
        for(String players : team.getPlayers()) {
            UUID uuid = UUID.fromString(players);
            Player sendmessage = plugin.getServer().getPlayer(uuid);
            final FileConfiguration messages = new Data(plugin).getMessages();
            String prefix = messages.getString("teamName").replace("%team%", team.getName());
            if(sendmessage != null){
                sendmessage.sendMessage(ChatColor.translateAlternateColorCodes('&', (prefix + args)));
            }
        }
    }

    /**
     * Returns false when the sender has no loaded team or has team chat off, and true once the
     * team has been sent the message.
     */
    public Boolean teamChat(Player p, String args) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        TeamManager tm = plugin.getTeamManager();
        Team team = tm.getTeam(p);
        if(team == null) {
            return false;
        }

        for(String players : team.getPlayers()) {
            UUID uuid = UUID.fromString(players);
            Player sendmessage = plugin.getServer().getPlayer(uuid);
            final FileConfiguration messages = new Data(plugin).getMessages();
            String prefix = messages.getString("teamName").replace("%team%", team.getName());
            boolean teamChat = pf.getTeamChat();
            // With team chat off, this returns at the first member before anything is sent.
            if(!teamChat) {
                return false;
            } else if(sendmessage != null && sendmessage.isOnline()){
                sendmessage.sendMessage(ChatColor.translateAlternateColorCodes('&', (prefix + p.getDisplayName() + ": " + args)));
            }
        }
        return true;
    }

}

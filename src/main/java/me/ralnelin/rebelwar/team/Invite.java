/*
 * Tracks pending team invites in two lists shared through Rebelwar, where the player at an index
 * was invited to the team named at the same index. addInvite drops a player's earlier entry before
 * adding the new one, then tells the player which team invited them. getInvitedTeam and isInvited
 * search the player list and read the matching slot.
 */
package me.ralnelin.rebelwar.team;

import java.util.ArrayList;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Invite {

    Rebelwar plugin;

    public Invite(Rebelwar plugin) {
        this.plugin = plugin;
    }

    /**
     * Both lists are static fields of Rebelwar, so every Invite instance sees the same data, and
     * removals must keep the two lists the same length and in step.
     */
    ArrayList<Player> player = Rebelwar.player;
    ArrayList<String> team = Rebelwar.team;

    //ADDS PLAYER TO INVITED LISTS
    public void addInvite(Player p, String t) {
        for(int i = 0; i < player.size(); i++) {
            // Players are compared with ==, so only the very same Player object matches.
            if(p == player.get(i)) {
                player.remove(i);
                team.remove(i);
            }
        }
        player.add(p);
        team.add(t);
        final FileConfiguration messages = new Data(plugin).getMessages();
        String message = messages.getString("InvitedToTeam").replace("%team%", t);
        String prefix = messages.getString("name");
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', (prefix + message)));
    }


    //RETURNS THE TEAM PLAYER WAS INVITED TO
    public String getInvitedTeam(Player p) {
        for(int i = 0; i < player.size(); i++) {
            if(p == player.get(i)) {
                // Index i pairs this player with their team name because addInvite always adds to
                // and removes from both lists together.
                return team.get(i);
            }
        }
        return null;
    }

    //IS PLAYER INVITED TO ANY TEAM ?
    public Boolean isInvited(Player p) {
        for(int i = 0; i < player.size(); i++) {
            if(p == player.get(i)) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Sends a player one of three configured help texts, each stored as a list of lines under the
 * Help, AdminHelp or TeamHelp key of the messages file, with & colour codes translated line by
 * line.
 */
package me.ralnelin.rebelwar.messages;

import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Help {
    private final Rebelwar plugin;

    public Help(Rebelwar main) {
        plugin = main;
        // The messages configuration is fetched once here, so the lines sent are those loaded when
        // this Help was built.
        messages = new Data(plugin).getMessages();
    }

    FileConfiguration messages;

    public void getHelp(Player p) {
        // A missing key gives an empty list from getStringList, so nothing is sent.
        List<String> help = messages.getStringList("Help");
        for (String s : help) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
    }

    public void getAdminHelp(Player p) {
        List<String> help = messages.getStringList("AdminHelp");
        for (String s : help) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
    }

    public void getTeamHelp(Player p) {
        List<String> help = messages.getStringList("TeamHelp");
        for (String s : help) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
    }
}

/*
 * Stand-in for the game server's API (not the real server): what runs a command.
 */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

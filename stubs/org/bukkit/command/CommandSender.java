/*
 * Stand-in for the game server's API (not the real server): who sends a command.
 */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}

/*
 * Stand-in for the game server's API (not the real server): a command a plug-in declares.
 */
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Stand-in for the game server's API (not the real server): names a world to load or create.
 */
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}

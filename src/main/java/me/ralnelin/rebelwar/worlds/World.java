/*
 * Wraps a world name only; no Bukkit world object is held.
 */
package me.ralnelin.rebelwar.worlds;

public class World {

    private String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Stand-in for the game server's API (not the real server): a loaded world: its blocks (stone below y 63, grass at 63, air above unless set) and the entities in it.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Zombie;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : Bukkit.getServer().getEntities()) {
            if (e.getWorld() == this) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Only zombies and fireworks can be spawned here, while the real world spawns most other
     * entity types too.
     */
    public Entity spawnEntity(Location loc, EntityType type) {
        Entity e = type == EntityType.ZOMBIE ? new Zombie(loc) : type == EntityType.FIREWORK ? new Firework(loc) : null;
        if (e == null) {
            throw new IllegalArgumentException("Cannot spawn " + type);
        }
        Bukkit.getServer().addEntity(e);
        return e;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z,
                k -> new Block(this, x, y, z, y < 63 ? Material.STONE : y == 63 ? Material.GRASS_BLOCK : Material.AIR));
    }
}

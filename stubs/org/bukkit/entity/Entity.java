/*
 * Stand-in for the game server's API (not the real server): an entity in a world.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID uuid;
    private final EntityType type;
    protected Location location;
    private String customName;
    private boolean customNameVisible;

    public Entity(EntityType type, Location location, UUID uuid) {
        this.type = type;
        this.location = location.clone();
        this.uuid = uuid;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    /**
     * This always succeeds in the stub, whereas the real server can refuse and return false.
     */
    public boolean teleport(Location loc) {
        location = loc.clone();
        return true;
    }

    public void remove() {
        Bukkit.getServer().removeEntity(this);
    }

    @Override
    public String toString() {
        return type + (customName != null ? " \"" + customName + "\"" : "");
    }
}

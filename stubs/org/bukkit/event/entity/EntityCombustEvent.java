/*
 * Stand-in for the game server's API (not the real server): an entity catches fire.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
    private final int duration;

    public EntityCombustEvent(Entity entity, int duration) {
        super(entity);
        this.duration = duration;
    }
}

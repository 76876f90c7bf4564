/*
 * Stand-in for the game server's API (not the real server): a player's hunger changes.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;

public class FoodLevelChangeEvent extends EntityEvent {
    private final int foodLevel;

    public FoodLevelChangeEvent(HumanEntity entity, int foodLevel) {
        super(entity);
        this.foodLevel = foodLevel;
    }

    @Override
    public HumanEntity getEntity() {
        return (HumanEntity) entity;
    }
}

/*
 * Stand-in for the game server's API (not the real server): a zombie.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Zombie extends LivingEntity {
    private boolean baby;

    public Zombie(Location location) {
        super(EntityType.ZOMBIE, location, UUID.randomUUID());
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    @Override
    public String toString() {
        return super.toString() + (baby ? " baby" : "") + (getEquipment().toString().isEmpty() ? "" : " wearing " + getEquipment());
    }
}

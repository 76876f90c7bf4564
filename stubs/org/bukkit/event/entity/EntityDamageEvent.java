/*
 * Stand-in for the game server's API (not the real server): an entity is hurt.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
    public enum DamageCause { ENTITY_ATTACK, FALL, FIRE, CUSTOM }

    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        super(entity);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    /** The damage after armour and effects; the stand-in has neither, so it is the damage itself. */
    public double getFinalDamage() {
        return damage;
    }
}

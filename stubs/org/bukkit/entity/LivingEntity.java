/*
 * Stand-in for the game server's API (not the real server): a living entity: health, equipment, the player that last hurt it; damage goes through the damage events and death through the death event.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity implements Damageable {
    protected double health = 20;
    protected Player killer;
    private final EntityEquipment equipment = new EntityEquipment();
    private boolean removeWhenFarAway;

    public LivingEntity(EntityType type, Location location, UUID uuid) {
        super(type, location, uuid);
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        this.health = health;
    }

    @Override
    public void damage(double amount) {
        damage(amount, null);
    }

    @Override
    public void damage(double amount, Entity source) {
        handleDamage(source == null ? new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount)
                : new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
    }

    /** Calls the event; unless it is cancelled, takes the damage and dies when no health is left. */
    public void handleDamage(EntityDamageEvent e) {
        Bukkit.getPluginManager().callEvent(e);
        if (e.isCancelled()) {
            return;
        }
        if (e instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) e).getDamager() instanceof Player) {
            killer = (Player) ((EntityDamageByEntityEvent) e).getDamager();
        }
        health -= e.getDamage();
        if (health <= 0) {
            health = 0;
            die();
        }
    }

    public void die() {
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>()));
        Bukkit.getServer().print("[death] " + org.bukkit.ChatColor.stripColor(toString()));
        remove();
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public void setRemoveWhenFarAway(boolean remove) {
        removeWhenFarAway = remove;
    }
}

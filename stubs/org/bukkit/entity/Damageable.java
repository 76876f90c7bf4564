/*
 * Stand-in for the game server's API (not the real server): what can be hurt.
 */
package org.bukkit.entity;

public interface Damageable {
    void damage(double amount);

    void damage(double amount, Entity source);

    double getHealth();

    void setHealth(double health);
}

/*
 * Stand-in for the game server's API (not the real server): the kinds of entity the plug-in meets.
 */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, FIREWORK
}

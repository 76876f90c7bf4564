/*
 * Stand-in for the game server's API (not the real server): where an objective shows.
 */
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR, PLAYER_LIST, BELOW_NAME
}

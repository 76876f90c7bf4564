/*
 * Stand-in for the game server's API (not the real server): a boss bar setting.
 */
package org.bukkit.boss;

public enum BarColor {
    RED, GREEN, YELLOW, BLUE, PINK, PURPLE, WHITE
}

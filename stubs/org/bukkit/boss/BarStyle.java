/*
 * Stand-in for the game server's API (not the real server): a boss bar setting.
 */
package org.bukkit.boss;

public enum BarStyle {
    SOLID, SEGMENTED_6, SEGMENTED_10, SEGMENTED_12, SEGMENTED_20
}

/*
 * Stand-in for the game server's API (not the real server): a boss bar setting.
 */
package org.bukkit.boss;

public enum BarFlag {
    CREATE_FOG, DARKEN_SKY, PLAY_BOSS_MUSIC
}

/*
 * Stand-in for the game server's API (not the real server): a firework colour.
 */
package org.bukkit;

public final class Color {
    public static final Color RED = new Color();
    public static final Color GRAY = new Color();
    public static final Color ORANGE = new Color();

    private Color() {
    }
}

/*
 * Stand-in for the game server's API (not the real server): a firework colour.
 */
package org.bukkit;

public final class Color {
    public static final Color RED = new Color(0xFF0000);
    public static final Color GRAY = new Color(0x808080);
    public static final Color ORANGE = new Color(0xFFA500);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public int asRGB() {
        return rgb;
    }
}

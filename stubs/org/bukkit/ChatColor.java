/*
 * Stand-in for the game server's API (not the real server): chat colour codes, handed on to the chat library's ChatColor.
 */
package org.bukkit;

public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    @Override
    public String toString() {
        return "\u00a7" + "0123456789abcdef".charAt(ordinal());
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }
}

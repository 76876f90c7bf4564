/*
 * Stand-in for the game server's API (not the real server): the item and block types the plug-in and its default files name.
 */
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT, COBBLESTONE, SAND, OAK_PLANKS, OAK_SIGN, PAPER, BARRIER, FEATHER, REDSTONE_BLOCK, ANVIL,
    WRITTEN_BOOK, NETHER_STAR, EXPERIENCE_BOTTLE, TNT, BLAZE_POWDER, FIREWORK_ROCKET, GOLDEN_APPLE, COOKED_BEEF, BREAD,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, BOW, ARROW,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    public static Material getMaterial(String name) {
        if (name == null) {
            return null;
        }
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

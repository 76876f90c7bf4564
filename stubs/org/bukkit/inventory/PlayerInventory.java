/*
 * Stand-in for the game server's API (not the real server): a player's 36 slots and four armour slots; clear empties both.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Armour sits apart from the 36 slots, so getSize and getContents omit it, unlike the server,
 * which includes armour and off-hand slots.
 */
public class PlayerInventory extends Inventory {
    /** boots, leggings, chestplate, helmet */
    private ItemStack[] armor = new ItemStack[4];
    public PlayerInventory() {
        super(36, "Inventory");
    }

    private static ItemStack slot(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            armor[i] = items != null && i < items.length ? slot(items[i]) : null;
        }
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public void setHelmet(ItemStack item) {
        armor[3] = slot(item);
    }

    public void setChestplate(ItemStack item) {
        armor[2] = slot(item);
    }

    public void setLeggings(ItemStack item) {
        armor[1] = slot(item);
    }

    public void setBoots(ItemStack item) {
        armor[0] = slot(item);
    }

    @Override
    public void clear() {
        super.clear();
        armor = new ItemStack[4];
    }
}

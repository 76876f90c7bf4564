/*
 * Stand-in for the game server's API (not the real server): what a mob wears and holds.
 */
package org.bukkit.inventory;

/**
 * Items are only held in fields, unlike the server, where setting them changes what the mob wears.
 */
public class EntityEquipment {
    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;
    private ItemStack itemInHand;

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (ItemStack i : new ItemStack[] { helmet, chestplate, leggings, boots, itemInHand }) {
            if (i != null) {
                s.append(s.length() > 0 ? ", " : "").append(i.getType());
            }
        }
        return s.toString();
    }
}

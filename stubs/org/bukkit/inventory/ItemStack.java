/*
 * Stand-in for the game server's API (not the real server): a stack of items; a configuration writes it through serialize and reads it back through deserialize.
 */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements ConfigurationSerializable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.WRITTEN_BOOK ? new BookMeta() : type == Material.FIREWORK_ROCKET ? new FireworkMeta() : new ItemMeta();
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta.clone();
    }

    /**
     * A null meta throws NullPointerException here; the server takes null as clearing the meta.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    /**
     * Only null is rejected; the server also throws for an enchantment unfit for this item or a
     * level out of range.
     */
    public void addEnchantment(Enchantment ench, int level) {
        if (ench == null) {
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        meta.addEnchant(ench, level, true);
    }

    /**
     * Unlike the server, amount is always written, and name, lore and enchants are flat keys, not
     * under a meta entry.
     */
    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (durability != 0) {
            map.put("damage", (int) durability);
        }
        if (meta.hasDisplayName()) {
            map.put("name", meta.getDisplayName());
        }
        if (meta.getLore() != null) {
            map.put("lore", meta.getLore());
        }
        if (!meta.getEnchants().isEmpty()) {
            Map<String, Object> enchants = new LinkedHashMap<>();
            meta.getEnchants().forEach((e, l) -> enchants.put(e.getName(), l));
            map.put("enchants", enchants);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.getMaterial((String) map.get("type")), ((Number) map.getOrDefault("amount", 1)).intValue());
        item.durability = ((Number) map.getOrDefault("damage", 0)).shortValue();
        item.meta.setDisplayName((String) map.get("name"));
        item.meta.setLore((List<String>) map.get("lore"));
        Map<String, Object> enchants = (Map<String, Object>) map.get("enchants");
        if (enchants != null) {
            enchants.forEach((e, l) -> item.meta.addEnchant(Enchantment.getByName(e), ((Number) l).intValue(), true));
        }
        return item;
    }

    @Override
    public String toString() {
        String s = type + (amount != 1 ? " x" + amount : "");
        if (meta.hasDisplayName()) {
            s += " \"" + meta.getDisplayName() + "\"";
        }
        if (!meta.getEnchants().isEmpty()) {
            s += " " + meta.getEnchants();
        }
        if (meta.getLore() != null && !meta.getLore().isEmpty()) {
            s += " lore: " + String.join(" | ", meta.getLore());
        }
        return s;
    }
}

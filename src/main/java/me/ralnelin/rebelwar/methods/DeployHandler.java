/*
 * Equips a player from one kit configuration section. For each armour slot it places the kit's
 * item only when the kit's name equals the player's selected piece for that slot, then adds
 * inventory items whose names match the kit, and finally an optional configured suicide item.
 * setKit stores the player file in a field that the private helpers read.
 */
package me.ralnelin.rebelwar.methods;

import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class DeployHandler {

    Rebelwar plugin;
    /**
     * Assigned in setKit and read by setInventoryItems; it holds the file of the player most
     * recently equipped by this handler.
     */
    PlayerFile pf;

    public DeployHandler(Rebelwar plugin) {
        this.plugin = plugin;
    }

    public void setKit(Player p, ConfigurationSection kitName) {
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        pf = pfm.getPlayerFile(p);
        PlayerInventory pi = p.getInventory();
        // Every slot call gets the same section, so one kit fills only the slots whose selected
        // name equals its name; a section named "Iron" lands only where the player's choice for
        // that slot is "Iron".
        setItem(kitName, pi, pf.getHelmet(), "helmet");
        setItem(kitName, pi, pf.getChestplate(), "chestplate");
        setItem(kitName, pi, pf.getLegging(), "legging");
        setItem(kitName, pi, pf.getBoots(), "boots");
        setInventoryItems(kitName, pi);
        suicideItem(p);
    }

    private void suicideItem(Player p) {
        if (plugin.getConfig().getBoolean("SuicideItem.enabled")) {
            ItemStack item = new ItemStack(Material.getMaterial(plugin.getConfig().getString("SuicideItem.item")), 1);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("SuicideItem.name")));
            item.setItemMeta(itemMeta);
            // Slot 8 is the last hotbar slot, and the item replaces whatever is there.
            p.getInventory().setItem(8, item);
        }
    }

    private void setInventoryItems(ConfigurationSection kitName, PlayerInventory pi) {

        if (!pf.getItems().isEmpty()) {
            List<String> items = pf.getItems();

            for (String s : items) {
                // For a chosen item that matches this kit, the material comes from scanning every
                // kit for one with the same name, where the last match wins; the amount and
                // enchantments come from the section passed in.
                if (kitName.getString(".name").equals(s)) {
                    String itemName = "";
                    for (String key : new Data(plugin).getKits().getKeys(false)) {
                        ConfigurationSection kit = new Data(plugin).getKits().getConfigurationSection(key);
                        if (kit.getString(".name").equals(s)) {
                            itemName = kit.getString(".item");
                        }
                    }
                    ItemStack item = new ItemStack(Material.getMaterial(itemName), kitName.getInt("itemAmmount"));
                    List<String> ench = kitName.getStringList("enchantments");
                    for (String e : ench) {
                        Enchantment en = Enchantment.getByName(e);
                        // Each listed enchantment is looked up by its Bukkit name and added at
                        // level 1.
                        item.addEnchantment(en, 1);
                    }
                    pi.setItem(pi.firstEmpty(), item);
                }
            }
        }
    }

    private void setItem(ConfigurationSection kitName, PlayerInventory pi, String selectedkit, String type) {
        // "none" marks an empty choice for the slot, so nothing is placed and the slot keeps its
        // current content.
        if (!selectedkit.equals("none")) {
            ItemStack item = new ItemStack(Material.getMaterial(kitName.getString("item")), kitName.getInt("itemAmmount"));
            if (kitName.getString(".name").equals(selectedkit)) {
                List<String> ench = kitName.getStringList("enchantments");
                ItemMeta itemMeta = item.getItemMeta();
                // Armour pieces get the kit's name, with & codes translated, as their display
                // name.
                itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', kitName.getString("name")));
                item.setItemMeta(itemMeta);
                for (String s : ench) {
                    Enchantment en = Enchantment.getByName(s);
                    item.addEnchantment(en, 1);
                }
                // The type string picks the armour slot; setKit passes helmet, chestplate, legging
                // or boots.
                if (type.equals("helmet")) {
                    pi.setHelmet(item);
                }
                if (type.equals("chestplate")) {
                    pi.setChestplate(item);
                }
                if (type.equals("legging")) {
                    pi.setLeggings(item);
                }
                if (type.equals("boots")) {
                    pi.setBoots(item);
                }
                if (type.equals("item")) {
                    pi.setItem(pi.firstEmpty(), item);
                }
            }
        }
    }

}

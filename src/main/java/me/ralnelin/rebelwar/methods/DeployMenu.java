/*
 * Builds and opens an 18-slot deploy menu. The deploy points from the deploy manager fill slots
 * from 0 upward in list order. Slot 16 holds an anvil for the shop and slot 17 a diamond sword for
 * changing kit, and both take their name and lore from the messages file.
 */
package me.ralnelin.rebelwar.methods;

import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.deploy.Deploy;
import me.ralnelin.rebelwar.main.Rebelwar;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DeployMenu {

    private Rebelwar plugin;

    public DeployMenu(Rebelwar plugin) {
        this.plugin = plugin;
    }


    /**
     * The name and lore come from ChangeKitName and ChangeKitDescription, with & codes translated
     * in each lore line.
     */
    ItemStack sword() {
        FileConfiguration messages = new Data(plugin).getMessages();
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("ChangeKitName")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> lores = messages.getStringList("ChangeKitDescription");
        for (String s : lores) {
            lore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        itemMeta.setLore(lore);
        // Curse of vanishing at level 1 gives the icon an enchanted glint and makes it vanish
        // instead of dropping on death.
        itemMeta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
        item.setItemMeta(itemMeta);
        return item;
    }

    ItemStack anvil() {
        FileConfiguration messages = new Data(plugin).getMessages();
        ItemStack item = new ItemStack(Material.ANVIL, 1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("ShopMenuName")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> lores = messages.getStringList("ShopMenuDescription");
        for (String s : lores) {
            lore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        itemMeta.setLore(lore);
        itemMeta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
        item.setItemMeta(itemMeta);
        return item;
    }

    public void OpenDeployMenu(Player p, String name) {
        // A null holder means no block or entity owns the menu; size 18 is two rows of nine.
        Inventory menu = Bukkit.createInventory(null, 18, ChatColor.translateAlternateColorCodes('&', name));
        int currentItem = 0;
        // Slots 16 and 17 are set after this loop, so they always show the anvil and sword; the
        // layout leaves room for up to 16 deploy points.
        for (Deploy deploy : plugin.getDeployManager().getDeployPoints()) {
            menu.setItem(currentItem, deploy.getItem());
            currentItem++;
        }
        menu.setItem(17, sword());
        menu.setItem(16,anvil());
        p.openInventory(menu);
    }
}

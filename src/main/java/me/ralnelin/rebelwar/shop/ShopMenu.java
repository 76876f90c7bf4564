/*
 * Builds the 36-slot shop inventory for one player and opens it. Each loaded shop item becomes an
 * icon that carries the item's name, its description as lore, a price line and a time line. The
 * last slot holds a barrier that ShopClickEvent treats as the way back to the deploy menu. Titles
 * and labels come from the messages configuration, so the click handler can recognise them by the
 * same text.
 */
package me.ralnelin.rebelwar.shop;

import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopMenu {

    Rebelwar plugin;

    public ShopMenu(Rebelwar plugin) {
        this.plugin = plugin;
    }

    /**
     * Builds the back button: a barrier named with the BackToMenu message, with lore from
     * BackToMenuDescription, all colour-translated.
     */
    ItemStack back() {
        FileConfiguration messages = new Data(plugin).getMessages();
        ItemStack item = new ItemStack(Material.BARRIER, 1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("BackToMenu")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> lores = messages.getStringList("BackToMenuDescription");
        for (String s : lores) {
            lore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        return item;
    }

    public void openShopMenu(Player p) {
        String name = new Data(plugin).getMessages().getString(".ShopMenuName");
        int size = 36;
        // The title must equal the text ShopClickEvent compares against, because that comparison
        // is the only way clicks are tied to this menu.
        Inventory menu = Bukkit.createInventory(null, size, ChatColor.translateAlternateColorCodes('&', name));
        ShopItemManager sim = plugin.getShopItemManager();
        PlayerFileManager pfm = plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        for(ShopItem si : sim.getItems()) {
            ItemStack item = new ItemStack(si.getItem(), 1);
            ItemMeta itemMeta = item.getItemMeta();
            // This name has to match the translated name that ShopClickEvent compares, or clicking
            // the icon buys nothing.
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', si.getName()));
            ArrayList<String> lore = new ArrayList<String>();
            for (String s : si.getDescription()) {
                lore.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            // The price is green when the player can afford it and red when not; 100 credits and a
            // price of 100 give 0, which counts as affordable.
            if(pf.getCredits() - si.getPrice() >= 0) {
                lore.add(ChatColor.translateAlternateColorCodes('&', "&6Price: &2" + si.getPrice()));
            } else {
                lore.add(ChatColor.translateAlternateColorCodes('&', "&6Price: &c" + si.getPrice()));
            }
            // Integer division: a time of 90 shows as 1 min.
            lore.add(ChatColor.translateAlternateColorCodes('&', "&6Time: " + si.getTime()/60 + " min"));
            itemMeta.setLore(lore);
            item.setItemMeta(itemMeta);
            // addItem fills the first free slots in order, and the back button is then put on slot
            // 35, replacing whatever is there.
            menu.addItem(item);
        }
        menu.setItem(size -1, back());
        p.openInventory(menu);
    }
}

/*
 * Builds the Rebelwar guide book from the messages config and puts it in the player's first
 * inventory slot, replacing whatever was there. Its display name, lore and pages come from
 * bookName, bookDesc and the HelpBook section, with & colour codes translated.
 */
package me.ralnelin.rebelwar.methods;

import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class setDefaultItems {
    Rebelwar plugin;

    public setDefaultItems(Rebelwar plugin) {
        this.plugin=plugin;
    }
    private ItemStack book(){
        FileConfiguration messages = new Data(plugin).getMessages();
        ItemStack item = new ItemStack(Material.WRITTEN_BOOK,1);
        BookMeta itemMeta = (BookMeta)item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',messages.getString("bookName")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> lores = messages.getStringList("bookDesc");
        for(String s:lores){
            lore.add(ChatColor.translateAlternateColorCodes('&',s));
        }
        itemMeta.setAuthor("Rebelwar");
        itemMeta.setLore(lore);
        itemMeta.setTitle(ChatColor.translateAlternateColorCodes('&', "&4Rebelwar Guide"));
        List<String> pages = new ArrayList<String>();
        // Each key under HelpBook becomes one page, in key order, made of its string list with a
        // newline after every line.
        for(String id : messages.getConfigurationSection(".HelpBook").getKeys(false)){
            String page = "";
            for(String line : messages.getStringList(".HelpBook."+id)){
                // Translation runs on the whole page built so far at each step, so earlier lines
                // are already converted when later ones are appended.
                page = ChatColor.translateAlternateColorCodes('&',page+line+"\n");
            }
            pages.add(page);
        }
        itemMeta.setPages(pages);
        item.setItemMeta(itemMeta);
        return item;
    }
    public void setItem(Player p) {
        p.getInventory().setItem(0, book());
    }
}

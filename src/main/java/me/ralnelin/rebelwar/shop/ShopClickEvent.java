/*
 * Handles clicks inside the shop inventory, which it recognises by the configured menu title, and
 * turns them into purchases or a return to the deploy menu. The clicked item's display name is
 * compared with the back-button label and with each shop item's colour-translated name, and a
 * match cancels the click so the icon stays in the menu. A purchase is refused while the player's
 * current item still has time left, or when the price would take their credits below zero.
 * Otherwise the price is deducted, the item and its time are stored in the player's file, a
 * message is sent and the deploy menu opens again.
 */
package me.ralnelin.rebelwar.shop;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.methods.DeployMenu;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ShopClickEvent implements Listener {

    Rebelwar plugin;

    public ShopClickEvent(Rebelwar plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // A new Data object fetches the messages on every click event.
        FileConfiguration messages = new Data(plugin).getMessages();
        Player p = (Player) e.getWhoClicked();
        // The menu is identified only by its title, so any inventory with the same title is
        // treated as the shop.
        if (e.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', messages.getString(".ShopMenuName")))) {
            // Empty slots and items without a custom name cannot be shop entries, so they are
            // ignored and the click is not cancelled.
            if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName()) return;
            // Here the label only has to appear inside the name, while shop items below must match
            // it exactly.
            if (e.getCurrentItem().getItemMeta().getDisplayName().contains(org.bukkit.ChatColor.translateAlternateColorCodes('&', messages.getString("BackToMenu")))) {
                e.setCancelled(true);
                e.getWhoClicked().closeInventory();
                // No return follows, so the shop loop below still runs; it finds a match only if a
                // shop item shares this name.
                new DeployMenu(plugin).OpenDeployMenu(p, messages.getString("DeployMenuName"));
            }

            ShopItemManager sim = plugin.getShopItemManager();
            PlayerFileManager pfm = plugin.getPlayerFileManager();
            PlayerFile pf = pfm.getPlayerFile(p);
            for(ShopItem si : sim.getItems()) {
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(org.bukkit.ChatColor.translateAlternateColorCodes('&', si.getName()))) {
                    e.setCancelled(true);
                    // A time of exactly 1 counts as no active item; only a value above 1 blocks a
                    // new purchase.
                    if (pf.getTimeRemaining() > 1) {
                        String message = messages.getString("ActiveItem");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return;
                    }
                    // Example: with 50 credits and a price of 80 the result is -30, so the
                    // purchase is refused; a price of 50 gives 0 and is allowed.
                    if (pf.getCredits() - si.getPrice() < 0) {
                        String message = messages.getString("notEnoughCredits");
                        String prefix = messages.getString("name");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                        return;
                    }
                    pf.setCredits(pf.getCredits() - si.getPrice());
                    // Setting the item and its time together is what makes the active-item check
                    // above refuse the next purchase until the time runs down.
                    pf.setShopItem(si);
                    pf.setTimeRemaining(si.getTime());
                    // Integer division shows the time in whole minutes, so a time of 150 appears
                    // as 2.
                    String message = messages.getString("ItemBought").replace("%itemName%", si.getName()).replace("%price%", si.getPrice() + "").replace("%time%", (si.getTime() / 60) + "");
                    String prefix = messages.getString("name");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                    new DeployMenu(plugin).OpenDeployMenu(p, messages.getString("DeployMenuName"));
                }
            }

        }
    }
}

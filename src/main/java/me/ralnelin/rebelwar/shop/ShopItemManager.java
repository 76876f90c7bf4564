/*
 * Loads the shop's items from shop.yml in the plugin data folder and serves them to the shop menu
 * and the click handler. Each top-level key becomes one ShopItem named after that key, with an
 * icon, time, price and description, plus an Options built from its options subsection. init must
 * run before getItems returns anything, and each later call replaces the list with a fresh read of
 * the file.
 */
package me.ralnelin.rebelwar.shop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShopItemManager {

    /**
     * Stays empty until init runs.
     */
    private List<ShopItem> list = new ArrayList<>();
    Rebelwar plugin;

    public ShopItemManager(Rebelwar plugin){
        this.plugin = plugin;
    }

    private List<ShopItem> loadItems() {
        List<ShopItem> list = new ArrayList<>();
        File file = new File(plugin.getDataFolder(), "shop.yml");
        FileConfiguration shop = YamlConfiguration.loadConfiguration(file);
        for (String item : shop.getKeys(false)) {
            // A top-level key that is not a section makes cs null, and the next read then throws.
            ConfigurationSection cs = shop.getConfigurationSection(item);
            String name = item;
            // Material.getMaterial gives null for a name it does not know.
            Material icon = Material.getMaterial(cs.getString(".item"));
            int time = cs.getInt(".time");
            int price = cs.getInt(".price");
            List<String> description = cs.getStringList(".description");

            List<Abilitys> ab = new ArrayList<>();
            for(String abi : cs.getStringList(".options.abilitys")) {
                // valueOf throws for a name that is not an Abilitys constant, which stops the
                // whole load.
                ab.add(Abilitys.valueOf(abi));
            }

            List<Effects> ef = new ArrayList<>();
            for(String efe : cs.getStringList(".options.effects")) {
                ef.add(Effects.valueOf(efe));
            }
            // A missing multiplier is read as 0.
            int multiplier = cs.getInt(".options.multiplier");

            Options option = new Options(ab, ef, multiplier);

            ShopItem si = new ShopItem(name, icon, time, price, description, option);
            list.add(si);
        }
        return list;
    }


    public void init() {
        // The list is swapped as a whole, so a load that throws leaves the previous items in
        // place.
        list = loadItems();
    }

    public List<ShopItem> getItems() {
        return list;
    }

    /**
     * Returns the first item whose name matches exactly, or null when none does.
     */
    public ShopItem getItem(String name) {
        return getItems().stream().filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }
}

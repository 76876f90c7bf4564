/*
 * Holds one shop entry: display name, material, time, price, description lines and an Options
 * value. These are set once in the constructor and read back through getters.
 */
package me.ralnelin.rebelwar.shop;

import java.util.List;

import org.bukkit.Material;

public class ShopItem {
    String name;
    Material item;
    int time;
    int price;
    List<String> description;
    Options option;

    /**
     * The description list is kept as passed, not copied, so later changes to that list show
     * through getDescription.
     */
    public ShopItem(String name, Material item, int time, int price, List<String> description, Options option) {
        this.name = name;
        this.item = item;
        this.time = time;
        this.price = price;
        this.description = description;
        this.option = option;
    }

    public String getName() {
        return name;
    }

    public Material getItem() {
        return item;
    }

    public int getTime() {
        return time;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getDescription() {
        return description;
    }

    public Options getOption() {
        return option;
    }
}

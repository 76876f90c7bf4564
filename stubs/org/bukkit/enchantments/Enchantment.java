/*
 * Stand-in for the game server's API (not the real server): the enchantments the plug-in and its default files name.
 */
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

    public static final Enchantment VANISHING_CURSE = new Enchantment("VANISHING_CURSE");
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    /**
     * Only the five names declared here resolve in this stub; the real class knows far more.
     */
    public static Enchantment getByName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Stand-in for the game server's API (not the real server): a player's body: inventory and the inventory they have open.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    protected Inventory openInventory;

    public HumanEntity(Location location, UUID uuid) {
        super(EntityType.PLAYER, location, uuid);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inv) {
        openInventory = inv;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}

/*
 * Stand-in for the game server's API (not the real server): what owns an inventory.
 */
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}

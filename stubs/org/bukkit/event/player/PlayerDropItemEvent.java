/*
 * Stand-in for the game server's API (not the real server): a player drops an item.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent extends PlayerEvent {
    private final ItemStack drop;

    public PlayerDropItemEvent(Player player, ItemStack drop) {
        super(player);
        this.drop = drop;
    }
}

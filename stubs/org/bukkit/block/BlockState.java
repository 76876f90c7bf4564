/*
 * Stand-in for the game server's API (not the real server): the state of a block.
 */
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public Material getType() {
        return block.getType();
    }
}

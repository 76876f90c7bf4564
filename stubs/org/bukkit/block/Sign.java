/*
 * Stand-in for the game server's API (not the real server): a sign's lines.
 */
package org.bukkit.block;

public class Sign extends BlockState {
    Sign(Block block) {
        super(block);
    }

    public String getLine(int index) {
        return block.lines[index];
    }

    public void setLine(int index, String line) {
        block.lines[index] = line;
    }

    public String[] getLines() {
        return block.lines.clone();
    }
}

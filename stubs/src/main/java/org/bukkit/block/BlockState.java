// Stand-in of the Bukkit API (stubs/), not the real server: a snapshot of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Block block;
    private final Material type;
    private final byte data;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    public Block getBlock() {
        return block;
    }

    public Material getType() {
        return type;
    }

    public byte getRawData() {
        return data;
    }
}

// Stand-in of the Bukkit API (stubs/), not the real server: a snapshot of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    final Material type;
    final byte data;

    public BlockState(Block block) {
        this.type = block.getType();
        this.data = block.getData();
    }
}

// Stand-in of the Bukkit API (stubs/), not the real server: a player gets out of a bed.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBedLeaveEvent extends PlayerEvent {
    private final Block bed;

    public PlayerBedLeaveEvent(Player player, Block bed) {
        super(player);
        this.bed = bed;
    }

    public Block getBed() {
        return bed;
    }
}

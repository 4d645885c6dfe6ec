// Stand-in of the Bukkit API (stubs/), not the real server: a player has moved.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    public PlayerMoveEvent(Player player) {
        super(player);
    }
}

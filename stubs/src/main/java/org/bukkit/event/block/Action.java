// Stand-in of the Bukkit API (stubs/), not the real server: what a player's click was.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}

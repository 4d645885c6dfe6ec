// Stand-in of the Bukkit API (stubs/), not the real server: a class holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}

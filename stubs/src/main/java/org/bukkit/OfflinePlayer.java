// Stand-in of the Bukkit API (stubs/), not the real server: a player known by name.
package org.bukkit;

public interface OfflinePlayer {
    String getName();

    boolean isOnline();
}

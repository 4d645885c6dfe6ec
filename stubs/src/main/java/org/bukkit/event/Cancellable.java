// Stand-in of the Bukkit API (stubs/), not the real server: an event that a handler may cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}

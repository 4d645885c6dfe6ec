// Stand-in of the Bukkit API (stubs/), not the real server: handlers run from NORMAL to HIGH.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGH
}

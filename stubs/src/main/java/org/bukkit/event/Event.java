// Stand-in of the Bukkit API (stubs/), not the real server: the base of the events that the host calls.
package org.bukkit.event;

public abstract class Event {
}

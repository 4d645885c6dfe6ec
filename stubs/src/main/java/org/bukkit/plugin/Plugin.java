// Stand-in of the Bukkit API (stubs/), not the real server: a loaded plug-in, found by name.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}

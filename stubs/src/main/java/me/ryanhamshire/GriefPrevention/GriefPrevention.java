// Stand-in of GriefPrevention (stubs/), not the real plug-in: the loaded instance and its claims.
package me.ryanhamshire.GriefPrevention;

import org.bukkit.plugin.java.JavaPlugin;

public class GriefPrevention extends JavaPlugin {
    public static GriefPrevention instance;
    public final DataStore dataStore = new DataStore();

    public GriefPrevention() {
        instance = this;
    }
}

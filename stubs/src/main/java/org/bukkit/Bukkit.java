// Stand-in of the Bukkit API (stubs/), not the real server: static access to the one server that the host runs.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static boolean addRecipe(ShapelessRecipe recipe) {
        server.addRecipe(recipe);
        return true;
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static World createWorld(WorldCreator creator) {
        return server.createWorld(creator);
    }

    public static boolean unloadWorld(World world, boolean save) {
        return server.unloadWorld(world, save);
    }

    /** The online player of that name, or null. */
    public static Player getPlayer(String name) {
        Player player = server.getKnownPlayer(name);
        return player != null && player.isOnline() ? player : null;
    }

    /** The player of that name, online or not; one never seen is made, offline. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = server.getKnownPlayer(name);
        if (player == null) {
            player = new Player(name, new Location(getWorlds().get(0), 0, 64, 0), server.getOut());
            server.addPlayer(player);
        }
        return player;
    }

    public static Player[] getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}

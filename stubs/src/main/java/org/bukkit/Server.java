// Stand-in of the Bukkit API (stubs/), not the real server: the worlds, players, plug-ins, services, scheduler, recipes and the commands that
// plugin.yml declares. Typed commands reach onCommand only when declared; a false answer sends
// the usage.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler;
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
    private final List<ShapelessRecipe> recipes = new ArrayList<ShapelessRecipe>();
    private JavaPlugin commandOwner;

    public Server(PrintStream out) {
        this.out = out;
        this.pluginManager = new PluginManager(out);
        this.scheduler = new BukkitScheduler(out);
    }

    public PrintStream getOut() {
        return out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World createWorld(WorldCreator creator) {
        World world = worlds.get(creator.name());
        if (world == null) {
            world = new World(creator.name(), creator.generator());
            worlds.put(creator.name(), world);
            new java.io.File(creator.name()).mkdirs();
        }
        return world;
    }

    public boolean unloadWorld(World world, boolean save) {
        return worlds.remove(world.getName()) != null;
    }

    /** The player of that name, joined or not; null for a name never seen. */
    public Player getKnownPlayer(String name) {
        return players.get(name);
    }

    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public Player[] getOnlinePlayers() {
        List<Player> online = new ArrayList<Player>();
        for (Player player : players.values()) {
            if (player.isOnline()) {
                online.add(player);
            }
        }
        return online.toArray(new Player[0]);
    }

    public void addRecipe(ShapelessRecipe recipe) {
        recipes.add(recipe);
    }

    public List<ShapelessRecipe> getRecipes() {
        return recipes;
    }

    public void addCommand(Command command, JavaPlugin owner) {
        commands.put(command.getName().toLowerCase(), command);
        commandOwner = owner;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            if (!commandOwner.onCommand(sender, command, words[0], args) && command.getUsage() != null) {
                for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
                    sender.sendMessage(usage);
                }
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace(out);
        }
        return true;
    }
}

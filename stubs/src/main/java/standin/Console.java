// The stand-in host (stubs/), not a Minecraft server: loads one plug-in from its plugin.yml,
// enables it and then runs console lines, one verb a line (see ../shared/HOST.md and README.md).
// Player player1 is online from the start at 0 64 0 in "world". Tests drive it from code.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.factions.entity.UPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    private final PrintStream out;
    private final Server server;
    private final CommandSender console;
    private JavaPlugin plugin;
    private Player player;

    public Console(PrintStream out) {
        this.out = out;
        server = new Server(out);
        Bukkit.setServer(server);
        BoardColls.reset();
        GriefPrevention.instance = null;
        World world = server.createWorld(new WorldCreator("world"));
        player = new Player("player1", new Location(world, 0, 64, 0), out);
        player.setOnline(true);
        server.addPlayer(player);
        console = new CommandSender() {
            public void sendMessage(String message) {
                out.println("[CONSOLE] " + message);
            }

            public String getName() {
                return "CONSOLE";
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        };
    }

    public Server getServer() {
        return server;
    }

    /** Reads plugin.yml through the loader, creates the main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("plugin.yml not found");
            }
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(server, (String) description.get("name"));
        server.getPluginManager().addPlugin(plugin);
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        if (commands != null) {
            for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
                Object usage = command.getValue() == null ? null : command.getValue().get("usage");
                server.addCommand(new Command(command.getKey(), usage == null ? null : usage.toString()), plugin);
            }
        }
        plugin.onEnable();
        // Tasks queued by onEnable run now, before the first line, whatever their delay, where a
        // server would wait that many ticks.
        server.getScheduler().runPending();
    }

    public void close() {
        // Only the loaded plug-in is disabled, not the ones added by install.
        plugin.onDisable();
    }

    /** Runs one console line, then the tasks that are due. */
    public void line(String line) {
        String[] w = line.trim().split(" +");
        try {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                return;
            } else if (w[0].startsWith("/")) {
                player.performCommand(line.trim().substring(1));
            } else if (w[0].equals("console") && w.length > 1 && w[1].startsWith("/")) {
                server.dispatchCommand(console, line.trim().substring(line.trim().indexOf('/') + 1));
            } else {
                verb(w);
            }
        } catch (RuntimeException e) {
            out.println("Bad line \"" + line.trim() + "\": " + e);
        }
        // Every queued task runs before the next line is read, so a delay in ticks only orders
        // tasks and never holds one back.
        server.getScheduler().runPending();
    }

    private void verb(String[] w) {
        World world = player.getWorld();
        switch (w[0]) {
            case "player":
                Player known = server.getKnownPlayer(w[1]);
                if (known == null) {
                    known = new Player(w[1], new Location(server.getWorlds().get(0), 0, 64, 0), out);
                    server.addPlayer(known);
                }
                player = known;
                if (!player.isOnline()) {
                    player.setOnline(true);
                    // Only this verb fires PlayerJoinEvent, and only for a player not yet online.
                    // Because player1 starts online, plug-ins never see it join.
                    server.getPluginManager().callEvent(new PlayerJoinEvent(player));
                }
                break;
            case "tp":
                World to = w.length > 4 ? server.getWorld(w[4]) : world;
                if (to == null) {
                    out.println("No world " + w[4]);
                    break;
                }
                player.teleport(at(to, w, 1));
                // The move event comes after the teleport has already happened and cannot be
                // cancelled here, unlike Bukkit's PlayerMoveEvent.
                server.getPluginManager().callEvent(new PlayerMoveEvent(player));
                break;
            case "look":
                player.setTarget(at(world, w, 1));
                break;
            case "time":
                world.setTime(Long.parseLong(w[1]));
                break;
            case "set":
                at(world, w, 1).getBlock().setTypeIdAndData(material(w[4]).getId(),
                        w.length > 5 ? Byte.parseByte(w[5]) : 0, false);
                break;
            case "block":
                World in = w.length > 4 ? server.getWorld(w[4]) : world;
                if (in == null) {
                    out.println("No world " + w[4]);
                    break;
                }
                Block block = at(in, w, 1).getBlock();
                out.println(w[1] + " " + w[2] + " " + w[3] + " " + block.getType() + " " + block.getData());
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(material(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
                break;
            case "hold":
                int slot = player.getInventory().first(material(w[1]));
                if (slot < 0) {
                    out.println("No " + w[1] + " in the inventory");
                } else {
                    player.getInventory().setHeldItemSlot(slot);
                }
                break;
            case "inv":
                inventory();
                break;
            case "craft":
                craft(Arrays.copyOfRange(w, 1, w.length));
                break;
            case "left":
                interact(Action.LEFT_CLICK_BLOCK, at(world, w, 1).getBlock());
                break;
            case "right":
                interact(w.length > 1 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR,
                        w.length > 1 ? at(world, w, 1).getBlock() : null);
                break;
            case "break":
                Block broken = at(world, w, 1).getBlock();
                BlockBreakEvent event = new BlockBreakEvent(broken, player);
                server.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    out.println("The block stays: the break was cancelled");
                } else {
                    // An uncancelled break only turns the block to air, with no drops.
                    broken.setType(Material.AIR);
                }
                break;
            case "bed":
                player.setBedSpawnLocation(at(world, w, 1));
                break;
            case "leavebed":
                if (player.getBedSpawnLocation() == null) {
                    out.println("No bed");
                } else {
                    server.getPluginManager().callEvent(new PlayerBedLeaveEvent(player, player.getBedSpawnLocation().getBlock()));
                }
                break;
            case "deny":
                player.deny(w[1]);
                break;
            case "install":
                install(w[1]);
                break;
            case "money":
                economy().setBalance(player.getName(), Double.parseDouble(w[1]));
                break;
            case "protect":
                WorldGuardPlugin guard = (WorldGuardPlugin) installed("WorldGuard");
                guard.protect(world, i(w[1]), i(w[2]), i(w[3]), i(w[4]), i(w[5]), i(w[6]), w.length > 7 ? w[7] : null);
                break;
            case "claim":
                ((GriefPrevention) installed("GriefPrevention")).dataStore
                        .addClaim(new Claim(w[1], world, i(w[2]), i(w[3]), i(w[4]), i(w[5])));
                break;
            case "faction":
                BoardColls.get().claim(w[1], world, i(w[2]), i(w[3]), i(w[4]), i(w[5]));
                break;
            case "joinfaction":
                UPlayer.get(player).setFaction(BoardColls.get().getFaction(w[1]));
                break;
            case "where":
                Location here = player.getLocation();
                out.println(player.getName() + " is in " + here.getWorld().getName() + " at "
                        + here.getBlockX() + " " + here.getBlockY() + " " + here.getBlockZ());
                break;
            default:
                out.println("Unknown line: " + String.join(" ", w));
        }
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }

    private static Location at(World world, String[] w, int first) {
        return new Location(world, i(w[first]), i(w[first + 1]), i(w[first + 2]));
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name.toUpperCase());
        if (material == null) {
            throw new IllegalArgumentException("no material " + name);
        }
        return material;
    }

    private void interact(Action action, Block clicked) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, clicked));
    }

    private void inventory() {
        PlayerInventory inventory = player.getInventory();
        boolean empty = true;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null && inventory.getItem(slot).getAmount() > 0) {
                out.println("slot " + slot + (slot == inventory.getHeldItemSlot() ? " (held)" : "") + ": " + inventory.getItem(slot));
                empty = false;
            }
        }
        if (empty) {
            out.println("The inventory is empty");
        }
    }

    /** Crafts the shapeless recipe made of exactly these ingredients, taking them from the inventory. */
    private void craft(String[] names) {
        List<Material> given = new ArrayList<Material>();
        for (String name : names) {
            given.add(material(name));
        }
        Collections.sort(given);
        for (ShapelessRecipe recipe : server.getRecipes()) {
            List<Material> needed = recipe.getIngredientList();
            Collections.sort(needed);
            if (!needed.equals(given)) {
                continue;
            }
            PlayerInventory inventory = player.getInventory();
            for (Material material : needed) {
                if (!inventory.containsAtLeast(new ItemStack(material), Collections.frequency(needed, material))) {
                    out.println("Not enough " + material + " to craft");
                    return;
                }
            }
            for (Material material : needed) {
                ItemStack stack = inventory.getItem(inventory.first(material));
                stack.setAmount(stack.getAmount() - 1);
                if (stack.getAmount() == 0) {
                    inventory.setItem(inventory.first(material), null);
                }
            }
            inventory.addItem(recipe.getResult());
            out.println("Crafted " + recipe.getResult());
            return;
        }
        out.println("No recipe of " + given);
    }

    private JavaPlugin installed(String name) {
        JavaPlugin outside = (JavaPlugin) server.getPluginManager().getPlugin(name);
        if (outside == null) {
            throw new IllegalStateException(name + " is not installed");
        }
        return outside;
    }

    private Economy economy() {
        installed("Vault");
        return server.getServicesManager().getRegistration(Economy.class).getProvider();
    }

    private void install(String name) {
        JavaPlugin outside;
        if (name.equals("WorldGuard")) {
            outside = new WorldGuardPlugin();
        } else if (name.equals("GriefPrevention")) {
            outside = new GriefPrevention();
        } else if (Arrays.asList("Vault", "Factions", "mcore", "TARDIS").contains(name)) {
            // Vault, Factions, mcore and TARDIS are empty plug-ins that are never enabled, since
            // onEnable is not called for them. Only Vault adds anything, an Economy service.
            outside = new JavaPlugin() {
            };
        } else {
            out.println("No plug-in " + name + " to install");
            return;
        }
        outside.init(server, name);
        server.getPluginManager().addPlugin(outside);
        if (name.equals("Vault")) {
            server.getServicesManager().register(Economy.class, new Economy());
        }
    }

    /** java -jar stubs.jar PART.jar, in the server folder; lines come on standard input. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs.jar PART.jar < lines");
            System.exit(2);
        }
        Console host = new Console(System.out);
        host.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            host.line(line);
        }
        host.close();
    }
}

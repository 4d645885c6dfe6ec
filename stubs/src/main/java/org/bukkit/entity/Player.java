// Stand-in of the Bukkit API (stubs/), not the real server: a player with a name, a location, an
// inventory, permissions (all granted unless denied), a bed spawn and a target block. Messages
// print as "[NAME] text"; block changes sent to the player print as "[NAME sees] x y z MATERIAL".
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, OfflinePlayer {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> denied = new HashSet<String>();
    private Location location;
    private Location bedSpawn;
    private Location target;
    private boolean online;

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        this.location = location;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return !denied.contains(permission);
    }

    public void deny(String permission) {
        denied.add(permission);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Location getBedSpawnLocation() {
        return bedSpawn;
    }

    public void setBedSpawnLocation(Location bed) {
        bedSpawn = bed;
    }

    public void setTarget(Location target) {
        this.target = target;
    }

    /** The block looked at: the one set by the console, else the block at the player's feet. */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location at = target != null && target.getWorld() == getWorld() ? target : location;
        return at.getBlock();
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public void sendBlockChange(Location loc, Material material, byte data) {
        out.println("[" + name + " sees] " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + material);
    }

    @Override
    public String toString() {
        return "Player{name=" + name + "}";
    }
}

// Stand-in of WorldGuard (stubs/), not the real plug-in: protected boxes, each with an owner or
// none; a player can build anywhere but inside a box that another owns.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final List<Object[]> regions = new ArrayList<Object[]>();

    public void protect(World world, int x1, int y1, int z1, int x2, int y2, int z2, String owner) {
        regions.add(new Object[] {world, new int[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2),
            Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)}, owner});
    }

    public boolean canBuild(Player player, Location location) {
        for (Object[] region : regions) {
            int[] box = (int[]) region[1];
            if (region[0] == location.getWorld() && !player.getName().equals(region[2])
                    && location.getBlockX() >= box[0] && location.getBlockX() <= box[3]
                    && location.getBlockY() >= box[1] && location.getBlockY() <= box[4]
                    && location.getBlockZ() >= box[2] && location.getBlockZ() <= box[5]) {
                return false;
            }
        }
        return true;
    }
}

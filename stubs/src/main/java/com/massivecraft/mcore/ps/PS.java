// Stand-in of mcore (stubs/), not the real library: a world and a block column.
package com.massivecraft.mcore.ps;

import org.bukkit.Location;
import org.bukkit.World;

public final class PS {
    private final World world;
    private final int blockX;
    private final int blockZ;

    private PS(World world, int blockX, int blockZ) {
        this.world = world;
        this.blockX = blockX;
        this.blockZ = blockZ;
    }

    public static PS valueOf(Location location) {
        return new PS(location.getWorld(), location.getBlockX(), location.getBlockZ());
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return blockX;
    }

    public int getBlockZ() {
        return blockZ;
    }
}

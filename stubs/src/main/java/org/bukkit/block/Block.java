// Stand-in of the Bukkit API (stubs/), not the real server: a view of one position of a world;
// equal when world and coordinates are, so the parts can key maps on blocks.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Each call reads or writes this block through its world, so two Block objects at one position
 * always agree. Bukkit's Block is an interface, while this one is a concrete class.
 */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        Material type = Material.getMaterial(getTypeId());
        return type == null ? Material.AIR : type;
    }

    public int getTypeId() {
        return world.read(x, y, z)[0];
    }

    public byte getData() {
        return (byte) world.read(x, y, z)[1];
    }

    public void setType(Material type) {
        world.write(x, y, z, type.getId(), 0);
    }

    public void setData(byte data) {
        world.write(x, y, z, getTypeId(), data);
    }

    public boolean setTypeId(int type) {
        world.write(x, y, z, type, 0);
        return true;
    }

    /**
     * applyPhysics is ignored and true comes back even when nothing changed, whereas Bukkit
     * returns whether the block was changed.
     */
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        world.write(x, y, z, type, data);
        return true;
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face, 1);
    }

    public Block getRelative(BlockFace face, int distance) {
        return world.getBlockAt(x + face.modX * distance, y + face.modY * distance, z + face.modZ * distance);
    }

    public BlockState getState() {
        return new BlockState(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Block)) {
            return false;
        }
        Block b = (Block) o;
        return world == b.world && x == b.x && y == b.y && z == b.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString() {
        return "Block{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + "}";
    }
}

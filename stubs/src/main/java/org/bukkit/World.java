// Stand-in of the Bukkit API (stubs/), not the real server: blocks kept in memory by x, y, z with
// type and data. Without a generator the world is flat: DIRT below y 64, AIR from y 64 up; with
// one, untouched blocks come from the generator's chunks.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.generator.ChunkGenerator;

public class World {
    private final String name;
    private final ChunkGenerator generator;
    private final Map<String, int[]> blocks = new HashMap<String, int[]>();
    private final Map<String, byte[]> chunks = new HashMap<String, byte[]>();
    private long time;

    public World(String name, ChunkGenerator generator) {
        this.name = name;
        this.generator = generator;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Type id and data of a block. */
    public int[] read(int x, int y, int z) {
        int[] block = blocks.get(x + "," + y + "," + z);
        if (block != null) {
            return block;
        }
        if (generator == null) {
            return new int[] {y < 64 ? Material.DIRT.getId() : 0, 0};
        }
        int cx = Math.floorDiv(x, 16);
        int cz = Math.floorDiv(z, 16);
        byte[] chunk = chunks.get(cx + "," + cz);
        if (chunk == null) {
            chunk = generator.generate(this, new Random(name.hashCode() * 31L + cx * 17L + cz), cx, cz);
            chunks.put(cx + "," + cz, chunk);
        }
        if (y < 0 || y >= 128) {
            return new int[] {0, 0};
        }
        return new int[] {chunk[(Math.floorMod(x, 16) * 16 + Math.floorMod(z, 16)) * 128 + y] & 0xff, 0};
    }

    public void write(int x, int y, int z, int id, int data) {
        blocks.put(x + "," + y + "," + z, new int[] {id, data & 0xf});
    }

    @Override
    public String toString() {
        return "World{name=" + name + "}";
    }
}

// Stand-in of the Bukkit API (stubs/), not the real server: a world made with a generator asks
// it for each 16 x 128 x 16 chunk of block ids, index (x * 16 + z) * 128 + y.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.World;

public abstract class ChunkGenerator {
    public byte[] generate(World world, Random random, int x, int z) {
        throw new UnsupportedOperationException("Not implemented by this generator");
    }
}

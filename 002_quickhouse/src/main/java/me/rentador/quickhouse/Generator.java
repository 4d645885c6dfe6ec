package me.rentador.quickhouse;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

/**
 * Generator of the TARDIS interior world that /qhtardis creates: every chunk is empty, so the
 * world holds nothing but the blueprint that the plug-in builds around 0 64 0.
 */
public class Generator extends ChunkGenerator
{
	public byte[] generate(World world, Random random, int x, int z)
	{
		return new byte[16 * 16 * 128];
	}
}

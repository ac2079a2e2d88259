// Stand-in for a Bukkit world: ground of varying height, water up to sea level, and the blocks set on it.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<List<Integer>, Material> changed = new HashMap<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Location getSpawnLocation() { return new Location(this, 0.5, getHighestBlockYAt(0, 0) + 1, 0.5); }

	public int getHighestBlockYAt(int x, int z) {
		int y = 255;
		while (y > 0 && getType(x, y, z) == Material.AIR) {
			y--;
		}
		return y;
	}

	public Material getType(int x, int y, int z) {
		Material natural = y <= 58 + Math.floorMod(7 * x + 4 * z, 9) ? Material.GRASS_BLOCK : y <= 62 ? Material.WATER : Material.AIR;
		return changed.getOrDefault(List.of(x, y, z), natural);
	}

	public void setType(int x, int y, int z, Material type) {
		changed.put(List.of(x, y, z), type);
		System.out.println("block " + x + "," + y + "," + z + " set to " + type);
	}

	public Block getBlockAt(Location location) {
		return new Block(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/**
	 * Loads nothing and only prints the chunk coordinates, unlike Bukkit, which loads the chunk.
	 */
	public void loadChunk(int x, int z) { System.out.println("chunk " + x + "," + z + " loaded"); }

	@Override
	public String toString() { return "World{name=" + name + "}"; }
}

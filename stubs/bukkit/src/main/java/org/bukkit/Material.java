// Stand-in for Bukkit's block kinds.
package org.bukkit;

public enum Material {
	AIR, WATER, GRASS_BLOCK, ICE;

	public boolean isSolid() { return this != AIR && this != WATER; }
}

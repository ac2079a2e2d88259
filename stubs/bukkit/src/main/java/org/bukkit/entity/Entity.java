// Stand-in for a Bukkit entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final UUID uniqueId;
	protected Location location;

	public Entity(UUID uniqueId, Location location) {
		this.uniqueId = uniqueId;
		this.location = location;
	}

	public UUID getUniqueId() { return uniqueId; }

	/**
	 * Returns this object, not Bukkit's fresh copy.
	 */
	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }
}

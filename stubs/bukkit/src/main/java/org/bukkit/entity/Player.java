// Stand-in for a Bukkit player: prints what it is sent, its teleports and sounds.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final Set<String> permissions;

	public Player(String name, Location location, Set<String> permissions) {
		super(UUID.nameUUIDFromBytes(name.getBytes()), location);
		this.name = name;
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	@Override
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }

	/**
	 * Always succeeds and fires no teleport event, unlike Bukkit, where a listener can cancel it.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}
}

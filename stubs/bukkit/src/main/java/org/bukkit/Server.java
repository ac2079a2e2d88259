// Stand-in for Bukkit's Server, with one world named "world".
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final CommandSender console = message -> System.out.println(message);
	private final PluginManager pluginManager = new PluginManager();
	/**
	 * Only this one world exists, unlike Bukkit's loaded worlds.
	 */
	private final World world = new World("world");

	public CommandSender getConsoleSender() { return console; }

	public PluginManager getPluginManager() { return pluginManager; }

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
}

// Stand-in for a Bukkit server's host: loads and enables a plug-in, dispatches commands, fires events, reads the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public final Server server = new Server();
	public final JavaPlugin plugin;
	private final Map<String, Player> players = new HashMap<>();

	public StandInServer(ClassLoader loader) throws ReflectiveOperationException {
		// Each new host replaces the static server here, while Bukkit's own setServer refuses a
		// second one.
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onLoad();
		plugin.onEnable();
	}

	public Player join(String name, String... permissions) {
		// Every join starts at the world spawn, even for a returning name, where a Bukkit server
		// restores the saved position.
		Player player = new Player(name, server.getWorld("world").getSpawnLocation(), Set.of(permissions));
		players.put(name, player);
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void dispatch(CommandSender sender, String label, String... args) {
		Command command = plugin.getCommand(label);
		if (command == null) {
			// Only commands declared in the plug-in's plugin.yml are known here, not a server's
			// built-in ones.
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, args);
		}
	}

	public void move(Player player) { server.getPluginManager().callEvent(new PlayerMoveEvent(player)); }

	public boolean damage(Entity entity, EntityDamageEvent.DamageCause cause) {
		EntityDamageEvent event = new EntityDamageEvent(entity, cause);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	void run(String[] words) {
		String[] rest = Arrays.copyOfRange(words, 2, Math.max(2, words.length));
		Player player = players.get(words[words[0].equals("move") || words[0].equals("fall") ? 1 : 0]);
		if (player == null && !words[0].equals("join") && !words[0].equals("console")) {
			throw new IllegalArgumentException("no such player");
		}
		switch (words[0]) {
			case "join" -> join(words[1], rest);
			case "console" -> dispatch(server.getConsoleSender(), words[1], rest);
			case "move" -> move(player);
			case "fall" -> System.out.println(words[1] + " falls for " + words[2] + " damage: " + (damage(player, EntityDamageEvent.DamageCause.FALL) ? "cancelled" : "taken"));
			default -> dispatch(player, words[1].substring(1), rest);
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer host = new StandInServer(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader()));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			try {
				if (!line.isBlank()) {
					host.run(line.trim().split("\\s+"));
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot run '" + line + "': " + e);
			}
		}
	}
}

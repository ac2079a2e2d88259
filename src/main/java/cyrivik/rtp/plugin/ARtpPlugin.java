/*
 * Plugin entry point: on enable it stores itself in the static Instance, loads the config, starts
 * the background update check, then binds the rtp command and the damage, join and move listeners.
 * Other classes reach the plugin through Instance for console logging and the no-permission reply.
 * It also turns a location's text form back into a Location.
 */
package cyrivik.rtp.plugin;

import cyrivik.rtp.plugin.commands.ExtendedCommand;
import cyrivik.rtp.plugin.commands.Rtp;
import cyrivik.rtp.plugin.events.OnDamageEvent;
import cyrivik.rtp.plugin.events.OnPlayerJoinEvent;
import cyrivik.rtp.plugin.events.OnPlayerMoveEvent;
import cyrivik.rtp.plugin.files.Config;
import cyrivik.rtp.plugin.files.UpdateNotify;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class ARtpPlugin extends JavaPlugin {
	
	public static ARtpPlugin Instance;

	public static final String ANSI_RESET = "\u001B[0m";
	public static final String ANSI_BLACK = "\u001B[30m";
	public static final String ANSI_RED = "\u001B[31m";
	public static final String ANSI_GREEN = "\u001B[32m";
	public static final String ANSI_YELLOW = "\u001B[33m";
	public static final String ANSI_BLUE = "\u001B[34m";
	public static final String ANSI_PURPLE = "\u001B[35m";
	public static final String ANSI_CYAN = "\u001B[36m";
	public static final String ANSI_WHITE = "\u001B[37m";

	
	private BukkitTask permTask = null;
	
	@Override
    public void onLoad() {
        super.onLoad();
    }
	
	
	@Override
	public void onEnable() {
		// Must come first, because Console below and the update thread started by UpdateNotify
		// both go through Instance.
		Instance = this;

		
		Instance.Console("Plugin Enabled! *********************************************");
		
		Config.Setup(this);
		new UpdateNotify();

		RegisterCommand(new Rtp());
		
		RegisterEvent(new OnDamageEvent());
		RegisterEvent(new OnPlayerJoinEvent());
		RegisterEvent(new OnPlayerMoveEvent());
		
		Instance.Console(
				"*************************************************************");
				
        
	}

	@Override
	public void onDisable() {
		
	}
	
	public void Console(String text) {
		// Each message gets the "[ARtp] " tag and is wrapped in ANSI_YELLOW and ANSI_RESET, so the
		// colour ends with the line.
		Bukkit.getServer().getConsoleSender().sendMessage(ANSI_YELLOW + "[ARtp] " + text + ANSI_RESET);
	}
	
	private void RegisterCommand(ExtendedCommand commandClass) {
		// The lowercased name must be declared as a command in the plugin's descriptor; otherwise
		// getCommand returns null and setExecutor throws.
		getCommand(commandClass.CommandName().toLowerCase()).setExecutor(commandClass);	
	}
	
	private void RegisterEvent(Listener listenerClass) {
        getServer().getPluginManager().registerEvents(listenerClass, this);	
	}
	
	
	public Location ParseFullLocation(String location) {

		// Drops a 9-character prefix and the closing '}'. Later fields drop the prefixes
		// "x=", "y=", "z=" (2), "pitch=" (6) and "yaw=" (4).
		String parm = location.substring(9);
		parm = parm.substring(0, parm.length() - 1);
		String[] parms = parm.split(",");
		
		// parse world
		int name = parms[0].indexOf("name=");
		// Takes the text after "name=" and drops the field's last character, so a field ending
		// "name=nether}" gives "nether".
		String world = parms[0].substring(name + 5, parms[0].length() - 1);
		Instance.Console("World Loaded=" + world);
		
		
		// parse coordinates
		double x = Double.parseDouble(parms[1].substring(2));
		double y = Double.parseDouble(parms[2].substring(2));
		double z = Double.parseDouble(parms[3].substring(2));
		
		float pitch = Float.parseFloat(parms[4].substring(6));
		float yaw = Float.parseFloat(parms[5].substring(4));
		
		// Location takes yaw before pitch, so the two parsed values swap order here; an unknown
		// world name makes getWorld return null.
		return new Location(Bukkit.getWorld(world), x, y, z, yaw,  pitch);
	}
	
	// show no permission message
	public void NoPermission(CommandSender player) 
	{
		player.sendMessage(ChatColor.RED + "You do not have permission to run this command.");
	}

}

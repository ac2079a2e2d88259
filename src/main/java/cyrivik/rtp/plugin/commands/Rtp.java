package cyrivik.rtp.plugin.commands;

import cyrivik.rtp.plugin.ARtpPlugin;
import cyrivik.rtp.plugin.files.Config;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rtp implements ExtendedCommand {

	/**
	 * Player to the millisecond time until which fall damage is cancelled. It is shared with the
	 * damage, join and move listeners, and writes synchronize on the map.
	 */
	public static HashMap<UUID, Long> RtpInProgress = new HashMap<UUID, Long>();
	/**
	 * Player to the earliest millisecond time the command may be used again. Each accepted use
	 * overwrites the entry.
	 */
	static HashMap<UUID, Long> Cooldown = new HashMap<UUID, Long>();
	
	public String CommandName() {
		return "rtp";
	}
	
	public String Permission() {
		return "bdminecraft.plugin.commands.rtp";
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// validate player
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player)sender;
		
		// for normal user. must have permission
		if (!player.hasPermission(Permission())) {
			ARtpPlugin.Instance.NoPermission(sender);
			return true;
		}

		
		
		// get rtp config
		long coolTime = Config.getConfig().getInt("Rtp_Cooldown");
		long rtpRadius = Config.getConfig().getLong("Rtp_Radius");
		long safeTime = Config.getConfig().getLong("Rtp_SafeTime");
		
		// A missing or zero radius falls back to 1000 blocks.
		rtpRadius = rtpRadius == 0 ? 1000 : rtpRadius;
		
		// check for player cooldown time
		long Time = System.currentTimeMillis();
		if (Cooldown.containsKey(player.getUniqueId()))
		{
			long storedTime = Cooldown.get(player.getUniqueId());
			// Rounds up, so 2500 ms left shows 3 seconds and any time left refuses the command.
			int secsLeft = (int)Math.ceil( (storedTime - Time) / 1000.0 );
			if (secsLeft > 0) {
				player.sendMessage(ChatColor.RED + "You cant use this command for " + secsLeft + " seconds.");
				return true;
			}
		}
		Cooldown.put(player.getUniqueId(), System.currentTimeMillis() + coolTime);
		
		
		player.sendMessage(ChatColor.LIGHT_PURPLE + "Finding a new location...");

		// put the player in the rtp hashmap with the calculated expire time
		synchronized (RtpInProgress) 
		{
			RtpInProgress.put(player.getUniqueId(), System.currentTimeMillis() + safeTime);
		}
		
		
		// go!
		World world = player.getWorld();
		
		Location spawn =world.getSpawnLocation();
		
		// Square of side 2*radius centred on world spawn. With radius 1000 and spawn x=0, x falls
		// in [-1000, 1000).
		double size = rtpRadius * 2;
		double minX = spawn.getX() - (size / 2);
		double maxX = minX + size;
		double minZ = spawn.getZ() - (size / 2);
		double maxZ = minZ + size;
		
		// generate new random locations
		double newX = (Math.random() * (maxX - minX)) + minX;
		double newZ = (Math.random() * (maxZ - minZ)) + minZ;
		// Floor gives the landing block's own column, so x = -3.7 looks up column -4.
		double newY = player.getWorld().getHighestBlockYAt((int)Math.floor(newX), (int)Math.floor(newZ));
		Location loc = new Location(world, newX, newY, newZ);

		// if the current block is not solid, convert to block (partial blocks like fences don't count)
 		if (!world.getBlockAt(loc).getType().isSolid())
		{
			// A non-solid landing block becomes ice so there is something solid to land on.
			loc.getBlock().setType(Material.ICE);
		}

		// move wasy up from ground to prevent in-ground bug.
		loc.setY(loc.getY() + 16);
			
		// prefetch chunk for moving player so its 'ready' faster
		world.loadChunk(loc.getBlockX() >> 4, loc.getBlockZ() >> 4);
		
		player.playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 1.0f, 1.0f);
		
		// The player arrives 16 blocks above the surface, and the fall is only harmless while the
		// safe time in RtpInProgress has not passed.
		player.teleport(loc);

		return true;
		
	}

}

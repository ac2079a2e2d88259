/*
 * On join, tells players with the update permission about a newer release found by UpdateNotify.
 * It also drops any leftover rtp entry for the player.
 */
package cyrivik.rtp.plugin.events;

import cyrivik.rtp.plugin.commands.Rtp;
import cyrivik.rtp.plugin.files.UpdateNotify;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoinEvent implements Listener {
	@EventHandler
	public void OnPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		
		// check for use of updates 
		if (player.hasPermission(UpdateNotify.Permission) && UpdateNotify.UpdateAvailable) {
			player.sendMessage(ChatColor.YELLOW + "[ARtp] Update is available at...");
			player.sendMessage(ChatColor.YELLOW + "https://rtp-plugin.example/projects/rtp-plugin");
			
		}
		
		// get rid of existing. if any.
		if (Rtp.RtpInProgress.containsKey(player.getUniqueId())) {
			// Clears an entry left from an earlier session, so a stale deadline cannot shield the
			// player's next fall.
			synchronized(Rtp.RtpInProgress) {
				Rtp.RtpInProgress.remove(player.getUniqueId());
			}
		}
	}
}

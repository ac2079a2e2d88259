/*
 * Drops a player's rtp entry on the first move after its deadline, so expired entries do not stay
 * in the map until a fall.
 */
package cyrivik.rtp.plugin.events;

import cyrivik.rtp.plugin.commands.Rtp;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class OnPlayerMoveEvent implements Listener {
	
	@EventHandler
	public void PlayerMoveEvent(PlayerMoveEvent event) {
		
		Player player = event.getPlayer();
		if (Rtp.RtpInProgress.containsKey(player.getUniqueId())) {
			long safeTime = Rtp.RtpInProgress.get(player.getUniqueId());
            // Only a strictly later time counts, so a move at exactly the deadline keeps the
            // entry.
            if (System.currentTimeMillis() > safeTime) {
    	        synchronized(Rtp.RtpInProgress) {
    	        		Rtp.RtpInProgress.remove(player.getUniqueId());	
    	        }
            }
		}
	}

}

/*
 * Cancels fall damage for a player whose entry in Rtp.RtpInProgress is still before its deadline,
 * holding the map's lock while it checks. The player's first fall after the teleport consumes the
 * entry whether or not it was in time.
 */
package cyrivik.rtp.plugin.events;

import cyrivik.rtp.plugin.commands.Rtp;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class OnDamageEvent implements Listener {

	@EventHandler
	public void OnEntityDamageEvent(EntityDamageEvent event) {
		boolean cancel = false;
		if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			
			synchronized(Rtp.RtpInProgress) {
				cancel = ProcessRtpFallDamage(event);
			}
			
			// The result is ORed with the current state, so a cancel set by another handler is
			// never undone.
			event.setCancelled(event.isCancelled() || cancel);
		}
	}
	
	private boolean ProcessRtpFallDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player)event.getEntity();
			if (Rtp.RtpInProgress.containsKey(player.getUniqueId())) {
				long safeTime = Rtp.RtpInProgress.get(player.getUniqueId());
				Rtp.RtpInProgress.remove(player.getUniqueId());
	            if (System.currentTimeMillis() < safeTime) {
	            		// ignore damage for this
	            		return true;
	            }
			}
		}
		return false;
	}
}

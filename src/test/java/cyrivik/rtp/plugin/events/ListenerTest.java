/*
 * Fires damage, move and join events through a StandInServer. These check how the plug-in treats a
 * player's entry in Rtp.RtpInProgress, and how a join reports an update found at start-up.
 */
package cyrivik.rtp.plugin.events;

import static cyrivik.rtp.plugin.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

import cyrivik.rtp.plugin.commands.Rtp;
import cyrivik.rtp.plugin.files.UpdateNotify;
import standin.StandInServer;

class ListenerTest {

	/**
	 * A negative millisFromNow writes a deadline that has already expired.
	 */
	static void protect(Player player, long millisFromNow) {
		Rtp.RtpInProgress.put(player.getUniqueId(), System.currentTimeMillis() + millisFromNow);
	}

	@Test
	void firstFallAfterRtpIsCancelledOnlyOnce() throws Exception {
		StandInServer host = start(null);
		Player player = host.join("Jumper", "bdminecraft.plugin.commands.rtp");
		host.dispatch(player, "rtp");
		// Neither lava damage nor the fall of a plain Entity sharing the player's UUID is
		// cancelled. Only the player's first fall is, and a second fall goes through.
		assertFalse(host.damage(player, DamageCause.LAVA));
		assertFalse(host.damage(new Entity(player.getUniqueId(), player.getLocation()), DamageCause.FALL));
		assertTrue(host.damage(player, DamageCause.FALL));
		assertFalse(host.damage(player, DamageCause.FALL));

		protect(player, -1);
		assertFalse(host.damage(player, DamageCause.FALL));

		// An event that is already cancelled must stay cancelled after the plug-in's handler runs.
		EntityDamageEvent blocked = new EntityDamageEvent(player, DamageCause.FALL);
		blocked.setCancelled(true);
		new OnDamageEvent().OnEntityDamageEvent(blocked);
		assertTrue(blocked.isCancelled());
	}

	@Test
	void moveDropsOnlyAnExpiredEntryAndJoinDropsAnyLeftOver() throws Exception {
		StandInServer host = start(null);
		Player player = host.join("Walker");
		protect(player, 60000);
		host.move(player);
		assertTrue(Rtp.RtpInProgress.containsKey(player.getUniqueId()));
		protect(player, -1);
		host.move(player);
		assertFalse(Rtp.RtpInProgress.containsKey(player.getUniqueId()));

		protect(player, 60000);
		// Joining again under the same name gives a new Player with the same UUID. The join must
		// drop the unexpired entry, so this fall is not cancelled.
		assertFalse(host.damage(host.join("Walker"), DamageCause.FALL));
	}

	@Test
	void newerVersionIsFlaggedAndToldToPermittedPlayersOnJoin() throws Throwable {
		serveUpdate("99.0");
		StandInServer host = start(null);
		assertTrue(UpdateNotify.UpdateAvailable);
		String out = output(() -> host.join("Admin", UpdateNotify.Permission));
		assertTrue(out.contains("Update is available at...") && out.contains("https://rtp-plugin.example"), out);
		assertEquals("", output(() -> host.join("Member")));

		// Serving the plug-in's own version and restarting must set the static flag back to false.
		serveUpdate(version());
		start(null);
		assertFalse(UpdateNotify.UpdateAvailable);
	}
}

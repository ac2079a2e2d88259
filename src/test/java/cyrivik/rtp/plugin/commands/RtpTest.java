/*
 * Drives the rtp command through a StandInServer and checks where it puts the player, its replies,
 * its cooldown and its permission check. Each case starts a fresh host with its own config.yml,
 * and reads the command's effects from what the player and the world print.
 */
package cyrivik.rtp.plugin.commands;

import static cyrivik.rtp.plugin.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class RtpTest {

	static final String PERMISSION = "bdminecraft.plugin.commands.rtp";

	// Asserts that the player stands 16 blocks above the solid surface of his own column, near spawn.
	static Location assertLanded(Player player) {
		Location to = player.getLocation();
		World world = player.getWorld();
		int x = to.getBlockX(), surface = to.getBlockY() - 16, z = to.getBlockZ();
		assertEquals(world.getHighestBlockYAt(x, z), surface);
		assertTrue(world.getType(x, surface, z).isSolid());
		// A block the command placed, such as ICE, passes too, as long as something other than air
		// lies beneath it.
		assertNotEquals(Material.AIR, world.getType(x, surface - 1, z));
		assertTrue(Math.abs(to.getX() - 0.5) <= 1000 && Math.abs(to.getZ() - 0.5) <= 1000, to.toString());
		return to;
	}

	@Test
	void rtpTeleportsAboveTheSurfaceThenWaitsForTheCooldown() throws Throwable {
		StandInServer host = start(null);
		Player player = host.join("Traveller", PERMISSION);
		String out = output(() -> host.dispatch(player, "rtp"));
		Location to = assertLanded(player);
		assertTrue(out.contains("Finding a new location...") && out.contains("ENTITY_GENERIC_EXPLODE"), out);
		// The chunk printed as loaded must hold the landing column. Shifting right by 4 divides by
		// 16 rounding down, so block x -3 is in chunk -1 and x 17 in chunk 1.
		assertTrue(out.contains("chunk " + (to.getBlockX() >> 4) + "," + (to.getBlockZ() >> 4) + " loaded"), out);

		// A second rtp right away is refused with the full 60 seconds left, and the player keeps
		// the same Location object.
		assertTrue(output(() -> host.dispatch(player, "rtp")).contains("You cant use this command for 60 seconds."));
		assertSame(to, player.getLocation());
	}

	@Test
	void refusesWithoutPermissionAndUntilTheCooldownHasPassed() throws Throwable {
		StandInServer host = start(null);
		Player guest = host.join("Guest");
		Location spawn = guest.getLocation();
		assertTrue(output(() -> host.dispatch(guest, "rtp")).contains("You do not have permission to run this command."));
		assertSame(spawn, guest.getLocation());

		Player player = host.join("Hasty", PERMISSION);
		// 800 ms left is reported as 1 second, not 0. A deadline 1 ms in the past lets the command
		// run again.
		Rtp.Cooldown.put(player.getUniqueId(), System.currentTimeMillis() + 800);
		assertTrue(output(() -> host.dispatch(player, "rtp")).contains("You cant use this command for 1 seconds."));
		Rtp.Cooldown.put(player.getUniqueId(), System.currentTimeMillis() - 1);
		assertTrue(output(() -> host.dispatch(player, "rtp")).contains("Finding a new location..."));
	}

	@Test
	void zeroRadiusFallsBackTo1000AndLandsOnTheFloorColumn() throws Throwable {
		StandInServer host = start("Rtp_Cooldown: 0\nRtp_Radius: 0\n");
		Player player = host.join("Roamer", PERMISSION);
		int negative = 0;
		int iced = 0;
		for (int i = 0; i < 60; i++) {
			iced += output(() -> host.dispatch(player, "rtp")).contains("set to ICE") ? 1 : 0;
			negative += assertLanded(player).getX() < 0 ? 1 : 0;
		}
		// Over 60 runs, at least one landing must be at negative x and at least one must turn a
		// block into ICE. This shows that the range covers both signs and that the water case is
		// reached.
		assertTrue(negative > 0 && iced > 0);
	}
}

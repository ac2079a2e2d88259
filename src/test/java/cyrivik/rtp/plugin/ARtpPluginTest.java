/*
 * Starts the ARtp plug-in on a StandInServer to check three things: a missing config.yml is
 * replaced by the bundled default, an existing one is kept and read, and Config.Save and
 * ParseFullLocation give back what they were given.
 */
package cyrivik.rtp.plugin;

import static cyrivik.rtp.plugin.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import cyrivik.rtp.plugin.files.Config;

class ARtpPluginTest {

	@Test
	void enableWritesTheDefaultConfigOnceThenReadsTheEditedOne() throws Throwable {
		String out = output(() -> start(null).dispatch(Bukkit.getServer().getConsoleSender(), "rtp"));
		assertTrue(out.contains("Plugin Enabled!") && out.endsWith("/rtp\n"), out);
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(CONFIG.toPath()));

		// start deletes the file and writes this text in its place, so keeping it proves the
		// default is copied only when no file exists.
		start("Rtp_Radius: 7\n");
		assertEquals("Rtp_Radius: 7\n", Files.readString(CONFIG.toPath()));
		assertEquals(7, Config.getConfig().getInt("Rtp_Radius"));
	}

	@Test
	void saveAndParseFullLocationServeOtherPlugins() throws Exception {
		start(null);
		File other = Files.writeString(Files.createTempFile("other", ".yml"), "Rtp_Radius: 77\n").toFile();
		Config.Save(YamlConfiguration.loadConfiguration(other));
		assertEquals(77, YamlConfiguration.loadConfiguration(CONFIG).getInt("Rtp_Radius"));

		Location location = new Location(Bukkit.getWorld("world"), 1.5, 64, -3.25, 12.5f, 10);
		// Parsing the text of Location.toString must give back an equal string and the very same
		// World object.
		Location parsed = ARtpPlugin.Instance.ParseFullLocation(location.toString());
		assertEquals(location.toString(), parsed.toString());
		assertEquals(location.getWorld(), parsed.getWorld());
	}
}

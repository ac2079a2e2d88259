/*
 * Shared helpers for the plug-in tests. start resets config.yml and builds a fresh StandInServer,
 * and plain-HTTP requests go through a proxy to a local server that answers with a chosen version.
 * output captures what is printed while an action runs.
 */
package cyrivik.rtp.plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.function.Executable;

import cyrivik.rtp.plugin.files.UpdateNotify;
import standin.StandInServer;
import standin.UpdateServer;

public final class TestServer {

	public static final File CONFIG = new File("plugins/ARtp/config.yml");

	// Writes config.yml (none when null), starts ARtp as the console does, waits for its update check.
	public static StandInServer start(String config) throws Exception {
		// Only the first start sets up a local server, because the proxy properties are JVM-wide.
		// Later starts reuse it until a test calls serveUpdate with another version.
		if (System.getProperty("http.proxyHost") == null) {
			serveUpdate(version());
		}
		CONFIG.delete();
		if (config != null) {
			CONFIG.getParentFile().mkdirs();
			Files.writeString(CONFIG.toPath(), config);
		}
		StandInServer host = new StandInServer(TestServer.class.getClassLoader());
		// Each live thread whose class is nested in UpdateNotify is joined, so any check begun
		// while the host was built has finished before the caller reads its result.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == UpdateNotify.class) {
				thread.join();
			}
		}
		return host;
	}

	public static String version() throws Exception {
		Properties properties = new Properties();
		properties.load(TestServer.class.getClassLoader().getResourceAsStream("Plugin.properties"));
		return properties.getProperty("version");
	}

	public static void serveUpdate(String version) throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + UpdateServer.start(0, version).getAddress().getPort());
	}

	public static String output(Executable action) throws Throwable {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(bytes, true));
		try {
			action.execute();
		} finally {
			System.setOut(console);
		}
		return bytes.toString();
	}
}

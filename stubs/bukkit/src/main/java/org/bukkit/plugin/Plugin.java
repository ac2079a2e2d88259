// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin {

	File getDataFolder();

	void saveDefaultConfig();

	void reloadConfig();

	YamlConfiguration getConfig();
}

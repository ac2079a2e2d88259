package cyrivik.rtp.plugin.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Config {

    private static File file;

    private static Plugin thisPlugin;

    private static YamlConfiguration config;

    /**
     * This must run before getConfig, which returns null until then.
     */
    public static void Setup(Plugin plugin){

    		// keep reference to the plugin
    		thisPlugin = plugin;
    		
        // get access to config file
    		file = new File(thisPlugin.getDataFolder(), "config.yml");
        
        // if new and does not exist. Create !
        if (!file.exists()) {
        	
        		// create, save and reload the file
        		thisPlugin.saveDefaultConfig();
        		// saveDefaultConfig writes the bundled config.yml when none exists. The reload
        		// makes the plugin's config match the written file.
        		thisPlugin.reloadConfig();
        }

        // load the config file
        config = (YamlConfiguration) thisPlugin.getConfig(); 
        
    }

    public static YamlConfiguration getConfig(){
        return config;
    }

    /**
     * Writes to the same config.yml. I/O errors are printed and not passed to the caller.
     */
    public static void Save(YamlConfiguration newConfig) 
    {
        try {
            newConfig.save(file);
        } catch (IOException e) {
             System.out.println(e.getMessage());
        }
    }


}

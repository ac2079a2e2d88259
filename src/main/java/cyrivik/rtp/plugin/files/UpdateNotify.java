/*
 * Checks for a newer release on a background thread started by the constructor, so onEnable does
 * not wait on the network. The local version comes from the bundled Plugin.properties and is
 * compared with the first line of a remote text file. The result lands in the static
 * UpdateAvailable, which the join listener reads.
 */
package cyrivik.rtp.plugin.files;

import cyrivik.rtp.plugin.ARtpPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Scanner;

public class UpdateNotify {

	
	public static Boolean UpdateAvailable = false;
	public static String Permission = "bdminecraft.plugin.commands.updatenotify";
	
	public UpdateNotify() {
		
		Thread thread = new Thread() {
			
		    public void run() {
				

		        ARtpPlugin.Instance.Console("Check for Updates...");
		        
		        CheckForUpdate();
				
		    }
		    
		};

		thread.start();

	}
	
	
	private void CheckForUpdate() {
		

        Properties prop = new Properties();
        try {
        	
	        InputStream inStream = getClass().getClassLoader().getResourceAsStream("Plugin.properties");
	        
	        if(inStream != null)
	        {
		           prop.load(inStream);
		           inStream.close();
	        }
	        
	        String thisVersion = prop.getProperty("version");
	        
			URL url = new URL("http://artp-updates.example/ARtpVersion.txt");
			Scanner s = new Scanner(url.openStream());
		
			String text = "";
			
			// is there an update
			if (s.hasNextLine() && (text = s.nextLine()) != null) {
				// A missing local version leaves the flag false. Otherwise any first line not
				// containing that version counts as an update, so local "1.2" against remote
				// "1.2.1" reports none.
				UpdateAvailable = thisVersion != null && !text.contains(thisVersion);
			}
			s.close();
  
			if (UpdateAvailable)
			{
				ARtpPlugin.Instance.Console("Update is available!");					
			}
						
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}


}

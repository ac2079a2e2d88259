/*
 * Command executor that also supplies its permission node and the name it is registered under.
 */
package cyrivik.rtp.plugin.commands;

import org.bukkit.command.CommandExecutor;

public interface ExtendedCommand extends CommandExecutor {
	
	public String Permission();
	public String CommandName();

}

/*
 * Contract that takes a player and a block through Configure, then acts in Run.
 */
package cyrivik.rtp.plugin.files;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public interface CommandExecution {

	public void Configure(Player player, Block block);
	public boolean Run();
	
}

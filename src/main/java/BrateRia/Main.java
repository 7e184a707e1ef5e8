/*
 * Enables the plug-in: copies the default config if none exists, loads the muted list, then
 * registers three event listeners and the brateria command executor, each handed this plug-in.
 */
package BrateRia;

import BrateRia.API.API;
import BrateRia.Commands.BrateRiaCMD;
import BrateRia.Files.MutedPlayersFile;
import BrateRia.Listeners.PlayerChat;
import BrateRia.Listeners.PlayerJoin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The start: the server creates this class from plugin.yml and calls onEnable.
 */
public class Main extends JavaPlugin
{
	@Override
	public void onEnable()
	{
		saveDefaultConfig();
		// Fills the list that isMuted reads.
		MutedPlayersFile.reload();
		
		getServer().getPluginManager().registerEvents(new API(this), this);
		getServer().getPluginManager().registerEvents(new PlayerChat(this), this);
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		getCommand("brateria").setExecutor(new BrateRiaCMD(this));
	}
}

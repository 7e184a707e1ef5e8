// Stand-in for Multiverse-Core: world aliases from plugins/Multiverse-Core/worlds.yml.
package com.onarandombox.MultiverseCore;

import java.io.File;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MultiverseCore extends JavaPlugin
{
	public MultiverseCore getCore()
	{
		return this;
	}
	
	public MultiverseCore getMVWorldManager()
	{
		return this;
	}
	
	public MVWorld getMVWorld(World world)
	{
		// Rereads worlds.yml on each call; Multiverse-Core keeps its worlds loaded in memory.
		return new MVWorld(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "worlds.yml")).getString("worlds." + world.getName() + ".alias"));
	}
	
	public static class MVWorld
	{
		private final String alias;
		
		MVWorld(String alias)
		{
			this.alias = alias;
		}
		
		public String getAlias()
		{
			return alias;
		}
	}
}

// Stand-in for the Bukkit API: a plug-in's main class; its files are under plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin
{
	private PluginDescriptionFile description;
	private URL yml;
	private FileConfiguration config;
	
	public void init(PluginDescriptionFile description, URL yml)
	{
		this.description = description;
		this.yml = yml;
	}
	
	public void onEnable()
	{
	}
	
	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig()
	{
		// Sets no defaults, whereas Bukkit also loads the plug-in's packaged config.yml as
		// defaults for missing keys.
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}
	
	/**
	 * Copies the config.yml beside the plug-in's plugin.yml when plugins/<name>/config.yml is absent.
	 */
	public void saveDefaultConfig()
	{
		File file = new File(getDataFolder(), "config.yml");
		if(!file.exists())
		{
			file.getParentFile().mkdirs();
			try(InputStream in = new URL(yml, "config.yml").openStream())
			{
				Files.copy(in, file.toPath());
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public PluginDescriptionFile getDescription()
	{
		return description;
	}
	
	public Command getCommand(String name)
	{
		// Ignores which plug-in owns the command; Bukkit returns only this plug-in's own commands.
		return getServer().getPluginCommand(name);
	}
	
	public Server getServer()
	{
		return Bukkit.getServer();
	}
	
	public File getDataFolder()
	{
		return new File("plugins", description.getName());
	}
}

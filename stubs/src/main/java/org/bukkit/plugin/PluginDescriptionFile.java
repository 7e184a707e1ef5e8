// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> yaml;
	
	public PluginDescriptionFile(URL yml) throws IOException
	{
		try(InputStream in = yml.openStream())
		{
			yaml = new Yaml().load(in);
		}
	}
	
	public String getName()
	{
		return (String) yaml.get("name");
	}
	
	public String getMain()
	{
		return (String) yaml.get("main");
	}
	
	public String getVersion()
	{
		return String.valueOf(yaml.get("version"));
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getAuthors()
	{
		// Reads only "authors" and gives null when it is absent; Bukkit also adds the "author" key
		// and never returns null.
		return (List<String>) yaml.get("authors");
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands()
	{
		return (Map<String, Object>) yaml.getOrDefault("commands", Collections.emptyMap());
	}
}

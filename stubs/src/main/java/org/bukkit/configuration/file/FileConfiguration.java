// Stand-in for the Bukkit API: values read by dotted path; keys may hold spaces and '/'.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration
{
	protected Object root;
	
	private Object get(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
		{
			// Consults no defaults, whereas Bukkit falls back to defaults set on the
			// configuration.
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
	
	public List<String> getStringList(String path)
	{
		Object value = get(path);
		List<String> list = new ArrayList<String>();
		if(value instanceof List)
		{
			for(Object item : (List<?>) value)
			{
				list.add(item.toString());
			}
		}
		return list;
	}
}

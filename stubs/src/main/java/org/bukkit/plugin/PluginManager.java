// Stand-in for the Bukkit API: the loaded plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private final Map<String, Plugin> plugins;
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	
	public PluginManager(Map<String, Plugin> plugins)
	{
		this.plugins = plugins;
	}
	
	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}
	
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for(Method method : listener.getClass().getMethods())
		{
			if(method.isAnnotationPresent(EventHandler.class))
			{
				handlers.put(method, listener);
			}
		}
	}
	
	/**
	 * Hands the event to each handler whose parameter's type it has.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for(Map.Entry<Method, Listener> handler : handlers.entrySet())
		{
			if(handler.getKey().getParameterTypes()[0].isInstance(event))
			{
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
}

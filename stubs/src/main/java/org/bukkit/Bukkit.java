// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	static Server server;
	
	public static Server getServer()
	{
		return server;
	}
	
	public static BukkitScheduler getScheduler()
	{
		return server.scheduler;
	}
	
	public static CommandSender getConsoleSender()
	{
		return server.console;
	}
	
	public static String getVersion()
	{
		// Fixed text; Bukkit returns the running server's version.
		return "stand-in (MC: 1.11.2)";
	}
	
	public static void broadcastMessage(String message)
	{
		for(Player all : server.players.values())
		{
			all.sendMessage(message);
		}
		server.console.sendMessage(message);
	}
}

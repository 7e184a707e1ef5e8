// Stand-in for the Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final World world;
	private final List<String> permissions;
	
	public Player(String name, World world, List<String> permissions)
	{
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getDisplayName()
	{
		return name;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	/**
	 * The offline-mode UUID of the name.
	 */
	public UUID getUniqueId()
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
	public boolean hasPermission(String permission)
	{
		// Only exact listed names count; Bukkit also applies permission defaults, operator status
		// and child permissions.
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
	
	public void setPlayerListName(String listName)
	{
		System.out.println("[tab list] " + name + ": " + listName);
	}
}

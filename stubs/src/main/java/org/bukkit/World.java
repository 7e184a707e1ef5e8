// Stand-in for the Bukkit API: a world of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World
{
	private final String name;
	private final List<Player> players = new ArrayList<Player>();
	
	public World(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public List<Player> getPlayers()
	{
		return players;
	}
}

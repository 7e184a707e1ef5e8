/*
 * Sets the server's join and quit messages from config templates. Each template gets the player
 * name and display name, color conversion and the player's prefix, and is used only when its
 * Enabled flag is set.
 */
package BrateRia.Listeners;

import BrateRia.API.API;
import BrateRia.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoin implements Listener
{
	private Main pl;
	public PlayerJoin (Main main)
	{
		pl = main;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
			
		
		// Built before the Enabled check, so the Join message key must exist even when join
		// messages are off.
		String JoinMsg = pl.getConfig().getString("Join/Quit.Join.Message").replace("[Player]", p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§");
		
		// When disabled, the event's message is left alone and the server's default join line
		// stays.
		if(pl.getConfig().getBoolean("Join/Quit.Join.Enabled")==true)
		{
			
			if(JoinMsg.contains("[DPlayer]"))
			{
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable()
				{
	
					@Override
					public void run()
					{
						String message = JoinMsg.replace("[Prefix]", API.getPlayerPrefix(p));
						e.setJoinMessage(message);
					}
					
				}, 20L);
			
			}
			else
			{
				String message = JoinMsg.replace("[Prefix]", API.getPlayerPrefix(p));
				e.setJoinMessage(message);
			}
		}
		
	}
	
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		final Player p = e.getPlayer();
		
		
		// The prefix is looked up while the quitting player's permissions are still available, so
		// it matches their group at the moment of leaving.
		String QuitMsg = pl.getConfig().getString("Join/Quit.Quit.Message").replace("[Player]", p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§");
		
		if(pl.getConfig().getBoolean("Join/Quit.Quit.Enabled")==true)
		{
			
			String message = QuitMsg.replace("[Prefix]", API.getPlayerPrefix(p));
			e.setQuitMessage(message);
			
		}
		
	}
	
}

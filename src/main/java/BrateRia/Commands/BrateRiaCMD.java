/*
 * Runs /brateria with no argument or one argument. With no argument it shows a help list, and a
 * longer list for senders holding BrateRia.*. The reload argument reloads the config and the
 * muted-players file. The version argument prints plugin details after a delay, and refresh
 * rebuilds the caller's own tab-list name with the prefix. Message texts are read from the config
 * on every call, so a reload takes effect on the next command.
 */
package BrateRia.Commands;

import BrateRia.API.API;
import BrateRia.Files.MutedPlayersFile;
import BrateRia.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /brateria for players only. Any other sender gets the No Player message on the console.
 */
public class BrateRiaCMD implements CommandExecutor
{
	
	private Main pl;
	
	public BrateRiaCMD (Main main)
	{
		pl = main;
	}
	
	/**
	 * The three messages are read before the sender check, so their keys must exist even when the
	 * console runs the command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args)
	{
		
		String noPlayer = pl.getConfig().getString("Messages.No Player").replace("&", "§");
		String noPerm = pl.getConfig().getString("Messages.No Permissions").replace("&", "§");
		String Reloaded = pl.getConfig().getString("Messages.Configs Reloaded").replace("&", "§");
		
		if(sender instanceof Player)
		{
			final Player p = (Player) sender;
			
			if(args.length==0)
			{
				if(p.hasPermission("BrateRia.*"))
				{
					p.sendMessage("§8[§3BrateRia§8] §eCommands");
					p.sendMessage("     §cFor Admins:");
					p.sendMessage("     §3/chatclear [world/global] /cc [world/global]");
					p.sendMessage("     §3/staffchat <MSG> /sc <MSG>");
					p.sendMessage("     §3/maintenance <on/off>");
					p.sendMessage("     §3/mute <Player>");
					p.sendMessage("     §3/unmute <Player>");
					p.sendMessage("     §3/broadcast <MSG> /br <MSG>");
					p.sendMessage("     §3/brateria refresh");
					p.sendMessage("     §3/brateria reload");
					p.sendMessage("     §3/brateria version");
					p.sendMessage(" ");
					p.sendMessage("     §cFor Players:");
					p.sendMessage("     §3/chatclear /cc");
					p.sendMessage("     §3/brateria");
					p.sendMessage(" ");
					p.sendMessage("  §3»§e» §3§lEasy§3Chat §bby ExampleDev §e«§3«");
				}
				else
				{
					p.sendMessage("§8[§3BrateRia§8] §eCommands");
					p.sendMessage("     §cFor Players:");
					p.sendMessage("     §3/brateria");
				}
			}
			
			// A single argument that matches none of the three words, and any call with two or
			// more arguments, produces no output at all.
			if(args.length==1)
			{
				if(args[0].equalsIgnoreCase("reload"))
				{
					if(p.hasPermission("BrateRia.*"))
					{
						// The config is reloaded before the muted file, and the confirmation text
						// comes from the copy read before the reload, so a changed message shows
						// only from the next command on.
						pl.reloadConfig();
						MutedPlayersFile.reload();
						p.sendMessage(Reloaded);
					}
					else
					{
						p.sendMessage(noPerm);
					}
				}
				
				if(args[0].equalsIgnoreCase("version"))
				{
					if(p.hasPermission("BrateRia.*"))
					{
						p.sendMessage("§7§oWait a Moment...");
						
						// The delay is 25 server ticks, about 1.25 seconds at the normal 20 ticks
						// per second; p is final so the task can capture it.
						Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable()
						{
						
							@Override
							public void run()
							{
								p.sendMessage("");
								p.sendMessage("§7Plugin Version: " + "§9" + pl.getDescription().getVersion());
								p.sendMessage("§7Plugin Author: " +"§9" + pl.getDescription().getAuthors());
								p.sendMessage("§7Plugin Bukkit/Spigot Version: §9git-Spigot-7d78b81-13a5b12 (MC: 1.11.2)");
								p.sendMessage("§7Server Bukkit/Spigot Version: §9" + Bukkit.getVersion());
							}
							
						}, 25L);
					}
					else
					{
						p.sendMessage(noPerm);
					}
				}
				if(args[0].equalsIgnoreCase("refresh"))
				{
					if(p.hasPermission("BrateRia.*"))
					{
						// [Player] and the colors are filled in first, and [Prefix] last with an
						// already converted prefix. For example, the format "&7[Prefix] [Player]"
						// for Steve with prefix "§cAdmin" becomes "§7§cAdmin Steve".
						String tabPrefix = pl.getConfig().getString("Tablist.Show Prefixes.Format").replace("[Player]", p.getName()).replace("&", "§");
						if(pl.getConfig().getBoolean("Tablist.Show Prefixes.Enabled"))
						{
							String name = tabPrefix.replace("[Prefix]", API.getPlayerPrefix(p));
							// Only the sender's own list name changes; when Enabled is false the
							// command quietly does nothing.
							p.setPlayerListName(name);
						}
					}
					else
					{
						p.sendMessage(noPerm);
					}
				}
			}
			
		}
		else
		{
			Bukkit.getConsoleSender().sendMessage(noPlayer);
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

}

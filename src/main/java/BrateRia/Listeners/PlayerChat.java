/*
 * Replaces the normal chat output: it cancels each chat event and sends its own lines built from
 * config formats. It fills in the time, the world (optionally the Multiverse alias), the player
 * name and display name, then the message, and adds the prefix last. A muted player only gets a
 * notice. Otherwise, with Global Chat enabled, everyone gets the global line. With it disabled, a
 * message starting with the global prefix goes to everyone with the prefix stripped, and any other
 * message reaches only players in the sender's world.
 */
package BrateRia.Listeners;

import BrateRia.API.API;
import BrateRia.Files.MutedPlayersFile;
import BrateRia.Main;

import com.onarandombox.MultiverseCore.MultiverseCore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener
{
	private Main pl;
	public PlayerChat(Main main)
	{
		pl = main;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e)
	{
		
		Player p = e.getPlayer();
		String msg = e.getMessage();
		String globalmessage = null;
		String worldmessage = null;
		
		String globalchatPrefix = pl.getConfig().getString("Chat.Global Chat.Prefix");
		// The world line drops the text's leading global prefix, so this key must exist even
		// when Global Chat is on.
		String worldmsg = msg.startsWith(globalchatPrefix) ? msg.substring(globalchatPrefix.length()) : msg;
		
		
		// One timestamp and one formatter are made per message and shared by both lines, so both
		// show the same time.
		Date date = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat(pl.getConfig().getString("Chat.Date Format"));
		
		// Cancelled first, so the default chat line never appears and delivery happens only
		// through the sends below, muted or not.
		e.setCancelled(true);
		
		if(pl.getConfig().getBoolean("Chat.MultiverseCore World Alias"))
		{
			// The cast and lookup need Multiverse-Core loaded whenever the alias option is true.
			MultiverseCore mv = (MultiverseCore)Bukkit.getServer().getPluginManager().getPlugin("Multiverse-Core");
			
			String alias = mv.getCore().getMVWorldManager().getMVWorld(p.getWorld()).getAlias();
			
			// A world with no alias falls back to its plain world name.
			if(alias != null)
			{
				// The message is inserted after the & to § conversion, so a player typing "&chi"
				// sees it literally, not in red; [Prefix] is left for later.
				globalmessage = pl.getConfig().getString("Chat.Global Chat.Chat Format").replace("[Time]", dateformat.format(date)).replace("[World]", alias).replace("[Player]",p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§").replace("[MSG]", msg);
				worldmessage = pl.getConfig().getString("Chat.Per World Chat.Chat Format").replace("[Time]", dateformat.format(date)).replace("[World]", alias).replace("[Player]",p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§").replace("[MSG]", worldmsg);
			}
			else
			{
				globalmessage = pl.getConfig().getString("Chat.Global Chat.Chat Format").replace("[Time]", dateformat.format(date)).replace("[World]", p.getWorld().getName()).replace("[Player]",p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§").replace("[MSG]", msg);
				worldmessage = pl.getConfig().getString("Chat.Per World Chat.Chat Format").replace("[Time]", dateformat.format(date)).replace("[World]", p.getWorld().getName()).replace("[Player]",p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§").replace("[MSG]", worldmsg);
			}
		}
		else
		{
			globalmessage = pl.getConfig().getString("Chat.Global Chat.Chat Format").replace("[Time]", dateformat.format(date)).replace("[World]", p.getWorld().getName()).replace("[Player]",p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§").replace("[MSG]", msg);
			worldmessage = pl.getConfig().getString("Chat.Per World Chat.Chat Format").replace("[Time]", dateformat.format(date)).replace("[World]", p.getWorld().getName()).replace("[Player]", p.getName()).replace("[DPlayer]", p.getDisplayName()).replace("&", "§").replace("[MSG]", worldmsg);
		}
		
		
		if(!(MutedPlayersFile.isMuted(p.getUniqueId())))
		{
			if(pl.getConfig().getBoolean("Chat.Global Chat.Enabled")==true)
			{
				// The global line carries the full text, including any leading global prefix.
				String message = globalmessage.replace("[Prefix]", API.getPlayerPrefix(p));
				Bukkit.broadcastMessage(message);
			}
			else
			{
				// For example, with prefix "!" the message "!hello" becomes "hello" in the
				// per-world format and is broadcast to the whole server.
				if(msg.startsWith(globalchatPrefix))
				{
					// Messages starting with the global prefix go to everyone, with the prefix stripped
					String message = worldmessage.replace("[Prefix]",  API.getPlayerPrefix(p));
					Bukkit.broadcastMessage(message);
				}
				else
				{
					// The sender is also in this list, so they see their own line.
					for(Player all : p.getWorld().getPlayers())
					{
						String message = worldmessage.replace("[Prefix]", API.getPlayerPrefix(p));
						all.sendMessage(message);
					}
				}
			}
		}
		else
		{
			// Read only on this path, so the key is needed only once someone is muted.
			String muted = pl.getConfig().getString("Messages.You Are Muted").replace("&", "§");
			p.sendMessage(muted);
		}
	}
}

// Stand-in for the Bukkit server: loads every plug-in whose plugin.yml is on the class
// path, then runs each console line from standard input on the main thread (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A class with a main method here; Bukkit's Server is an interface that the server software
 * implements.
 */
public class Server
{
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = message -> System.out.println("[console] " + message);
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final PluginManager pluginManager = new PluginManager(plugins);
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public Command getPluginCommand(String name)
	{
		return commands.get(name);
	}
	
	void run(String line) throws Exception
	{
		String[] w = line.split(" ");
		Player p = players.get(w[1]);
		if(w[0].equals("join"))
		{
			p = new Player(w[1], worlds.computeIfAbsent(w[2], World::new), Arrays.asList(w).subList(3, w.length));
			players.put(w[1], p);
			p.getWorld().getPlayers().add(p);
			PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + w[1] + " joined the game");
			pluginManager.callEvent(e);
			// A null message is still broadcast here; Bukkit skips a null or empty one.
			Bukkit.broadcastMessage(e.getJoinMessage());
		}
		if(w[0].equals("chat"))
		{
			// Fired on the main thread here, whereas Bukkit fires player chat off the main thread.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line.split(" ", 3)[2]);
			pluginManager.callEvent(e);
			if(!e.isCancelled())
			{
				// Goes to every player and the console; Bukkit uses the event's recipients and
				// format.
				Bukkit.broadcastMessage("<" + p.getDisplayName() + "> " + e.getMessage());
			}
		}
		if(w[0].equals("cmd"))
		{
			commands.get(w[2]).execute(w[1].equals("console") ? console : p, w[2], Arrays.copyOfRange(w, 3, w.length));
		}
		if(w[0].equals("quit"))
		{
			players.remove(w[1]);
			p.getWorld().getPlayers().remove(p);
			PlayerQuitEvent e = new PlayerQuitEvent(p, "§e" + w[1] + " left the game");
			pluginManager.callEvent(e);
			Bukkit.broadcastMessage(e.getQuitMessage());
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		Server server = Bukkit.server = new Server();
		for(URL yml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml")))
		{
			PluginDescriptionFile description = new PluginDescriptionFile(yml);
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
			plugin.init(description, yml);
			server.plugins.put(description.getName(), plugin);
			for(String name : description.getCommands().keySet())
			{
				server.commands.put(name, new Command());
			}
			plugin.onEnable();
			server.console.sendMessage("Enabled " + description.getName() + " " + description.getVersion());
		}
		
		new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(line -> server.scheduler.execute(() ->
		{
			try
			{
				server.run(line);
			}
			catch(Exception e)
			{
				e.printStackTrace(System.out);
			}
		}));
		// At the end of input the tasks still scheduled run, then the main thread ends.
		server.scheduler.execute(server.scheduler::shutdown);
		server.scheduler.awaitTermination(1, TimeUnit.DAYS);
	}
}

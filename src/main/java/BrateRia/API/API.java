/*
 * Looks up a player's chat prefix in the plugin configuration by checking the permission nodes
 * BrateRia.Group1 through BrateRia.Group30 in order and reading the matching Prefixes entry. The
 * constructor stores the plugin in a static field, so an API instance must be created before any
 * caller uses the static getPlayerPrefix. The chat listener, the join and quit listener and the
 * refresh command all call it. A player holding none of the group nodes gets Prefixes.Default.
 * Ampersands in the configured text become section signs, which lets the color codes show in chat.
 */
package BrateRia.API;

import BrateRia.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class API implements Listener 
{
	/**
	 * Shared by every caller of the static method; each new API instance overwrites it with the
	 * plugin it was given.
	 */
	static Main pl;
	public API (Main main)
	{
		pl = main;
	}
	
	/**
	 * The first node the player holds decides the result, so the chain order is the priority
	 * order. For example, a player with both BrateRia.Group2 and BrateRia.Group5 gets the
	 * Prefixes.Group2 text, and Group5 is never checked.
	 */
	public static String getPlayerPrefix(Player p)
	{
		// Each path through the chain assigns this, so the initial null never reaches the return.
		String prefix = null;
		
		// replace is called straight on the value read, so the Prefixes key for each group a
		// player can match must be present in the config.
		if (p.hasPermission("BrateRia.Group1")) {prefix = pl.getConfig().getString("Prefixes.Group1").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group2")) {prefix = pl.getConfig().getString("Prefixes.Group2").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group3")) {prefix = pl.getConfig().getString("Prefixes.Group3").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group4")) {prefix = pl.getConfig().getString("Prefixes.Group4").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group5")) {prefix = pl.getConfig().getString("Prefixes.Group5").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group6")) {prefix = pl.getConfig().getString("Prefixes.Group6").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group7")) {prefix = pl.getConfig().getString("Prefixes.Group7").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group8")) {prefix = pl.getConfig().getString("Prefixes.Group8").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group9")) {prefix = pl.getConfig().getString("Prefixes.Group9").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group10")) {prefix = pl.getConfig().getString("Prefixes.Group10").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group11")) {prefix = pl.getConfig().getString("Prefixes.Group11").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group12")) {prefix = pl.getConfig().getString("Prefixes.Group12").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group13")) {prefix = pl.getConfig().getString("Prefixes.Group13").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group14")) {prefix = pl.getConfig().getString("Prefixes.Group14").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group15")) {prefix = pl.getConfig().getString("Prefixes.Group15").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group16")) {prefix = pl.getConfig().getString("Prefixes.Group16").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group17")) {prefix = pl.getConfig().getString("Prefixes.Group17").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group18")) {prefix = pl.getConfig().getString("Prefixes.Group18").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group19")) {prefix = pl.getConfig().getString("Prefixes.Group19").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group20")) {prefix = pl.getConfig().getString("Prefixes.Group20").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group21")) {prefix = pl.getConfig().getString("Prefixes.Group21").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group22")) {prefix = pl.getConfig().getString("Prefixes.Group22").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group23")) {prefix = pl.getConfig().getString("Prefixes.Group23").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group24")) {prefix = pl.getConfig().getString("Prefixes.Group24").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group25")) {prefix = pl.getConfig().getString("Prefixes.Group25").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group26")) {prefix = pl.getConfig().getString("Prefixes.Group26").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group27")) {prefix = pl.getConfig().getString("Prefixes.Group27").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group28")) {prefix = pl.getConfig().getString("Prefixes.Group28").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group29")) {prefix = pl.getConfig().getString("Prefixes.Group29").replace("&", "§");}
		else if (p.hasPermission("BrateRia.Group30")) {prefix = pl.getConfig().getString("Prefixes.Group30").replace("&", "§");}
		else
			prefix = pl.getConfig().getString("Prefixes.Default").replace("&", "§");

		
		// A normal return is never null, because replace always yields a string; callers pass this
		// straight into another replace for [Prefix].
		return prefix;
		
	}
}

package BrateRia.Files;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * plugins/BrateRia/MutedPlayers.yml lists the muted players' UUIDs under "Muted Players". Without
 * the file nobody is muted.
 */
public class MutedPlayersFile
{
	private static List<String> muted;
	
	public static void reload()
	{
		muted = YamlConfiguration.loadConfiguration(new File("plugins/BrateRia", "MutedPlayers.yml")).getStringList("Muted Players");
	}
	
	public static boolean isMuted(UUID uuid)
	{
		return muted.contains(uuid.toString());
	}
}

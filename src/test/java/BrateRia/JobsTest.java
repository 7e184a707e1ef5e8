/*
 * Drives the plug-in end to end: each test feeds Server.main console lines such as join, chat, cmd
 * and quit, then checks what it prints. Files come from write or config Callables, which are
 * called directly before a run or passed as mid-run steps. clean empties plugins/ first, so a run
 * starts from the packaged config unless a test wrote one.
 */
package BrateRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job run from the stand-in server's console lines, in the working directory target/.
 */
public class JobsTest
{
	static final String MUTED = "plugins/BrateRia/MutedPlayers.yml";
	/**
	 * The muted tests pass only if this equals the UUID that Player.getUniqueId gives bob.
	 */
	static final String BOB = "8e289159-2034-3a16-96b9-9fa637848b3b";
	
	@Before
	public void clean() throws Exception
	{
		// Created first so that walk has a root even on the first run; the walk then deletes it
		// and plugins/ too.
		Files.createDirectories(Paths.get("plugins/BrateRia"));
		// Reverse order puts children before their folder, so each folder is empty when it is
		// deleted.
		Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
	}
	
	static String read(Path file) throws Exception
	{
		return new String(Files.readAllBytes(file), "UTF-8");
	}
	
	/**
	 * Writes the file when called: before the server starts, or as a step of run().
	 */
	static Callable<Path> write(String file, String text)
	{
		return () -> Files.write(Files.createDirectories(Paths.get(file).getParent()).resolve(Paths.get(file).getFileName()), text.getBytes());
	}
	
	static Callable<Path> config(String from, String to) throws Exception
	{
		// Reads the packaged config now but writes only when called. replace changes every match,
		// so callers add the next key, as in "Enabled: true\n    Format", to pick out one flag.
		return write("plugins/BrateRia/config.yml", read(Paths.get("classes/config.yml")).replace(from, to));
	}
	
	/**
	 * Starts the server on these console lines and returns all it printed. A Callable among them
	 * runs on the main thread after the lines before it.
	 */
	static String run(Object... steps) throws Exception
	{
		Iterator<Object> next = Arrays.asList(steps).iterator();
		System.setIn(new InputStream()
		{
			ByteArrayInputStream line = new ByteArrayInputStream(new byte[0]);
			
			@Override
			public int read()
			{
				return -1;
			}
			
			@Override
			public int read(byte[] b, int off, int len)
			{
				int n;
				// Moves on only when the current line is used up, so a Callable is submitted only
				// after the reader has taken every line before it.
				while((n = line.read(b, off, len)) < 0 && next.hasNext())
				{
					Object step = next.next();
					if(step instanceof Callable)
					{
						Bukkit.getScheduler().submit((Callable<?>) step);
					}
					else
					{
						line = new ByteArrayInputStream((step + "\n").getBytes());
					}
				}
				return n;
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Swapped before main starts, with autoflush, so every println of the console and the
		// players lands in out.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Returns once the scheduler has terminated, so every queued and delayed task has printed.
		Server.main(null);
		System.setOut(console);
		return "\n" + out.toString("UTF-8");
	}
	
	static void has(String out, String... lines)
	{
		for(String line : lines)
		{
			// Newlines on both sides require the whole line, so a longer line that merely contains
			// the text fails.
			assertTrue(line + " in" + out, out.contains("\n" + line + "\n"));
		}
	}
	
	@Test
	public void startLoadsThePluginAndWritesItsConfig() throws Exception
	{
		has(run(), "[console] Enabled BrateRia 1.0");
		assertEquals(read(Paths.get("classes/config.yml")), read(Paths.get("plugins/BrateRia/config.yml")));
	}
	
	@Test
	public void helpListsAdminCommandsOnlyForAdmins() throws Exception
	{
		String out = run("join admin w BrateRia.*", "join bob w", "cmd admin brateria", "cmd bob brateria");
		has(out, "[admin]      §cFor Admins:", "[bob]      §cFor Players:", "[bob]      §3/brateria");
		assertFalse(out.contains("[bob]      §cFor Admins:"));
	}
	
	@Test
	public void reloadReadsConfigAndMutedPlayersAgain() throws Exception
	{
		// The Callables run between bob's first chat and the reload: one changes the muted text to
		// Hush., and one mutes bob in bracket list form.
		String out = run("join admin w BrateRia.*", "join bob w", "chat bob before",
			config("You are muted.", "Hush."), write(MUTED, "Muted Players: [" + BOB + "]"),
			"cmd admin brateria reload", "chat bob after", "cmd bob brateria reload");
		has(out, "[admin] §aConfigs reloaded.", "[bob] §cHush.", "[bob] §cYou have no permission.");
		assertTrue(out.contains("§fbefore") && !out.contains("after"));
	}
	
	@Test
	public void versionFollowsTwentyFiveTicksLater() throws Exception
	{
		long start = System.nanoTime();
		String out = run("join admin w BrateRia.*", "cmd admin brateria version");
		// 25 ticks at 50 ms each is 1250 ms. The run lasts that long because a
		// ScheduledThreadPoolExecutor by default still runs delayed tasks after shutdown.
		assertTrue(System.nanoTime() - start >= 1250000000L);
		assertTrue(out, out.contains("[admin] §7§oWait a Moment...\n[admin] \n[admin] §7Plugin Version: §91.0\n[admin] §7Plugin Author: §9[ExampleDev]\n"));
		has(out, "[admin] §7Server Bukkit/Spigot Version: §9stand-in (MC: 1.11.2)");
	}
	
	@Test
	public void refreshSetsTheTabListNameWhenEnabled() throws Exception
	{
		has(run("join admin w BrateRia.* BrateRia.Group2", "cmd admin brateria refresh"), "[tab list] admin: §6Group2 §fadmin");
		config("Enabled: true\n    Format", "Enabled: false\n    Format").call();
		assertFalse(run("join admin w BrateRia.*", "cmd admin brateria refresh").contains("[tab list]"));
	}
	
	@Test
	public void consoleGetsNoPlayer() throws Exception
	{
		has(run("cmd console brateria"), "[console] §cOnly players can use this command.");
	}
	
	@Test
	public void globalChatReachesEveryoneFormatted() throws Exception
	{
		String out = run("join admin w1", "join bob w2", "chat bob hi &c[Player]");
		for(String to : new String[] {"admin", "bob", "console"})
		{
			assertTrue(out, out.matches("(?s).*\n\\[" + to + "] §7\\d\\d:\\d\\d w2 §7Player §fbob §7\\(bob\\): §fhi &c\\[Player]\n.*"));
		}
		// No <bob> line means the event was cancelled, since Server.run otherwise broadcasts that
		// form.
		assertFalse(out.contains("<bob>"));
	}
	
	@Test
	public void worldChatStaysInTheWorldButTheGlobalPrefixReachesEveryone() throws Exception
	{
		config("Enabled: true\n    Prefix", "Enabled: false\n    Prefix").call();
		// bob and carl share w2, and admin is alone in w1. admin's leading ! sends "hi!" to all
		// worlds, with the trailing ! kept.
		String out = run("join admin w1 BrateRia.Group2", "join bob w2", "join carl w2", "chat bob hi", "chat admin !hi!");
		has(out, "[carl] §7w2 §7Player §fbob: §fhi", "[bob] §7w1 §6Group2 §fadmin: §fhi!", "[console] §7w1 §6Group2 §fadmin: §fhi!");
		assertFalse(out.contains("[admin] §7w2"));
	}
	
	@Test
	public void mutedPlayersChatReachesNobody() throws Exception
	{
		write(MUTED, "Muted Players:\n- " + BOB).call();
		String out = run("join admin w", "join bob w", "chat bob secret");
		has(out, "[bob] §cYou are muted.");
		assertFalse(out.contains("secret"));
	}
	
	@Test
	public void worldAliasFromMultiverseCore() throws Exception
	{
		config("Alias: false", "Alias: true").call();
		write("plugins/Multiverse-Core/worlds.yml", "worlds:\n  w1:\n    alias: Lobby").call();
		String out = run("join admin w1", "join bob w2", "chat admin hi", "chat bob hi");
		// w1 shows its alias Lobby; w2 is absent from worlds.yml, so it keeps its own name.
		assertTrue(out, out.matches("(?s).*\n\\[console] §7\\d\\d:\\d\\d Lobby §7Player §fadmin .*\n\\[console] §7\\d\\d:\\d\\d w2 §7Player §fbob .*"));
	}
	
	@Test
	public void joinAndQuitMessagesWhenEnabledTheServersOtherwise() throws Exception
	{
		// Server.run removes bob before the quit event, so the - line is checked on the console.
		has(run("join bob w", "quit bob"), "[bob] §a+ §7Player bob", "[console] §c- §7Player bob");
		config("Enabled: true\n    Message", "Enabled: false\n    Message").call();
		has(run("join bob w", "quit bob"), "[console] §ebob joined the game", "[console] §ebob left the game");
	}
	
	@Test
	public void prefixOfTheLowestGroupWinsAndDefaultWithoutOne() throws Exception
	{
		// Group3 wins even though carl lists Group12 first and "Group12" sorts first as text; bob
		// has no group and gets Player.
		has(run("join carl w BrateRia.Group12 BrateRia.Group3", "join bob w"), "[console] §a+ §6Group3 carl", "[console] §a+ §7Player bob");
	}
}

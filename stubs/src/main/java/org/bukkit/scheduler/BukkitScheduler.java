// Stand-in for the Bukkit API: the stand-in server's main thread.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler extends ScheduledThreadPoolExecutor
{
	public BukkitScheduler()
	{
		super(1);
	}
	
	/**
	 * Runs the task on the main thread after the given ticks, 20 a second.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long ticks)
	{
		schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
	}
}
